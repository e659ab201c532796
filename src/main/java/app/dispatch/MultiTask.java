/*
 * Runs one of several callbacks, picked by kind, on two stored objects, source and owner. It also
 * acts as an EventBus poster. Tasks and continuations hand their results, failures or completion
 * to listeners, often inside a lock taken from the owner. Other cases forward to connection and
 * sign-in coordinators, lifecycle and window calls, load layouts and surface listeners. The
 * EventBus constructor pairs a new PendingPostQueue in source with the bus in owner. enqueue()
 * adds a post and hands this object to the bus's j executor. Each such run polls exactly one post
 * and delivers it.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.Surface;
import android.view.Window;

import androidx.appcompat.app.M_2;
import androidx.core.app.ActivityRecreator;
import androidx.core.util.Consumer;

import app.apiclient.ChannelFragment;
import app.apiclient.ClientCallback;
import app.apiclient.ConnectionRequest;
import app.binding.BindingHolder;
import app.dispatch2.TypedDelegate;
import app.font.TypefaceCallback;
import app.holder.SignInResult;
import app.render.SurfaceWrapper;
import app.state.ConnectionResult;
import app.tasks.TaskHolder;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zacs;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.N_2;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.e_2;
import com.google.android.gms.tasks.f_2;
import com.google.android.gms.tasks.g;
import com.google.android.gms.tasks.h_2;
import com.google.android.gms.tasks.i_2;
import com.kingja.loadsir.core.LoadLayout;
import com.shuyu.gsyvideoplayer.render.view.listener.GLSurfaceListener;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.PendingPost;
import org.greenrobot.eventbus.PendingPostQueue;
import org.greenrobot.eventbus.Poster;
import org.greenrobot.eventbus.Subscription;

public final class MultiTask
        implements Runnable, Poster
{
    // Selects which action run() performs.
    public final int kind;

    /**
     * The first input of the action. Its expected type depends on kind, and run() casts it without
     * checks.
     */
    public final Object source;
    /**
     * The second input of the action, often the object that receives the result, such as a
     * listener wrapper, continuation or bus.
     */
    public final Object owner;

    /**
     * Takes the lock object in the owner's c field before reading its d field. A listener cleared
     * under the same lock is therefore either called fully or not at all.
     */
    private final void notifyFailure()
    {
        synchronized (((g) owner).c)
        {
            OnFailureListener onFailureListener = (OnFailureListener) ((g) owner).d;
            if (onFailureListener != null)
            {
                // A failed task is expected to carry an exception, which is checked before the
                // listener sees it.
                Exception exception = ((Task) this.source).getException();
                Preconditions.checkNotNull(exception);
                onFailureListener.onFailure(exception);
            }
        }
    }

    private final void notifySuccess()
    {
        synchronized (((g) owner).c)
        {
            // Same locking as notifyFailure(). getResult() is read inside the lock, so any
            // exception it throws reaches the caller of run().
            OnSuccessListener onSuccessListener = (OnSuccessListener) ((g) owner).d;
            if (onSuccessListener != null)
            {
                onSuccessListener.onSuccess(((Task) this.source).getResult());
            }
        }
    }

    /**
     * Stores target as source and body as owner. Kind must agree with the types that run() will
     * cast them to.
     */
    public MultiTask(Object target, Object body, int kind) {
        this.kind = kind;
        this.source = target;
        this.owner = body;
    }

    // Same as the three-argument form, with the two objects given in reverse order.
    public MultiTask(Object target, Object body, int kind, boolean holding) {
        this.kind = kind;
        this.owner = target;
        this.source = body;
    }

    @Override
    public void enqueue(Subscription subscription, Object event) {
        PendingPost pendingPost = PendingPost.obtainPendingPost(subscription, event);
        PendingPostQueue queue = (PendingPostQueue) this.source;
        queue.enqueue(pendingPost);
        ((EventBus) this.owner).j.execute(this);
    }

    /**
     * Kind 18 falls through to the default branch of run(), which drains one queued post per run.
     */
    public MultiTask(EventBus eventBus) {
        this.kind = 18;
        this.owner = eventBus;
        this.source = new PendingPostQueue();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TypedDelegate delegate = (TypedDelegate) this.source;
                // A null inner callback makes the typeface delivery a no-op.
                TypefaceCallback callback = (TypefaceCallback) delegate.target;
                if (callback != null) {
                    callback.onFontLoaded((Typeface) this.owner);
                }
                break;
            }
            case 1: {
                ((Consumer) this.source).accept(this.owner);
                break;
            }
            case 2: {
                int layoutFlag = LoadLayout.j;
                ((LoadLayout) this.owner).b((Class) this.source);
                break;
            }
            case 3: {
                Class cls = (Class) this.source;
                // A null class skips the update. The holder's layout field must hold a LoadLayout.
                if (cls != null) {
                    ((LoadLayout) ((BindingHolder) this.owner).layout).a(cls);
                }
                break;
            }
            case 4: {
                ConnectionRequest connectionRequest = (ConnectionRequest) this.owner;
                // When the manager no longer maps the request's key to a callback, the result is
                // dropped with nothing delivered.
                ClientCallback clientCallback = (ClientCallback) connectionRequest.manager.clientMap.get(connectionRequest.key);
                if (clientCallback == null) {
                    return;
                }
                ConnectionResult connectionResult = (ConnectionResult) this.source;
                // A zero code continues the connection. Any other code is passed to the callback
                // unchanged.
                if (connectionResult.c == 0) {
                    connectionRequest.signInRequested = true;
                    Api.Client client = connectionRequest.client;
                    // Clients that need sign-in wait for an account accessor and do nothing here
                    // while it is null. Other clients request the service at once with a null
                    // accessor and the client's a() value.
                    if (client.requiresSignIn()) {
                        if (connectionRequest.signInRequested) {
                            IAccountAccessor accountAccessor = connectionRequest.accountAccessor;
                            if (accountAccessor != null) {
                                client.getRemoteService(accountAccessor, connectionRequest.scopes);
                            }
                        }
                    } else {
                        try {
                            client.getRemoteService(null, client.a());
                        } catch (SecurityException e) {
                            // A SecurityException is logged, the client is disconnected, and the
                            // callback gets a new ConnectionResult built with code 10 in place of
                            // a crash.
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            client.disconnect("Failed to get service from broker.");
                            clientCallback.deliver(new ConnectionResult(10), null);
                        }
                    }
                    break;
                } else {
                    clientCallback.deliver(connectionResult, null);
                    break;
                }
            }
            case 5: {
                SignInResult signInResult = (SignInResult) this.source;
                ConnectionResult signInOutcome = signInResult.connectionResult;
                // A zero code in the sign-in result, and then in the nested resolve result, is
                // needed before an account accessor is built.
                boolean succeeded = signInOutcome.c == 0;
                ChannelFragment channelFragment = (ChannelFragment) this.owner;
                if (succeeded) {
                    com.google.android.gms.common.internal.t_2 resolveAccountResponse = signInResult.resolveResult;
                    Preconditions.checkNotNull(resolveAccountResponse);
                    ConnectionResult resolveOutcome = resolveAccountResponse.e;
                    if (resolveOutcome.c == 0) {
                        zacs callbacks = channelFragment.callbacks;
                        IBinder binder = resolveAccountResponse.c;
                        IAccountAccessor accountAccessor = null;
                        if (binder != null) {
                            int stubMarker = com.google.android.gms.common.internal.a_2.b;
                            // queryLocalInterface returns an in-process implementation when one
                            // exists. Otherwise the binder is wrapped in N_2 under the same
                            // descriptor. A null binder passes a null accessor on.
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof IAccountAccessor) {
                                accountAccessor = (IAccountAccessor) localInterface;
                            } else {
                                accountAccessor = new N_2(binder, "com.google.android.gms.common.internal.IAccountAccessor");
                            }
                        }
                        callbacks.b(accountAccessor, channelFragment.scopes);
                    } else {
                        String valueOf = String.valueOf(resolveOutcome);
                        // The exception is made only so the log entry carries a stack trace. It is
                        // never thrown.
                        Exception exc = new Exception();
                        StringBuilder sb = new StringBuilder();
                        sb.append("Sign-in succeeded with resolve account failure: ");
                        sb.append(valueOf);
                        Log.wtf("SignInCoordinator", sb.toString(), exc);
                        channelFragment.callbacks.c(resolveOutcome);
                    }
                } else {
                    channelFragment.callbacks.c(signInOutcome);
                }
                // Runs on every path, success or either failure, once the outcome has been handed
                // to the callbacks.
                channelFragment.apiClient.disconnect();
                break;
            }
            case 6: {
                ((TaskHolder) this.source).accept((com.google.android.gms.tasks.d_2) this.owner);
                break;
            }
            case 7: {
                ((androidx.core.app.f_2) this.source).b = this.owner;
                break;
            }
            case 8: {
                ((Application) this.source).unregisterActivityLifecycleCallbacks((androidx.core.app.f_2) this.owner);
                break;
            }
            case 9: {
                try {
                    Method method = ActivityRecreator.d;
                    Object token = this.owner;
                    Object activityThread = this.source;
                    if (method != null) {
                        // The three-argument method d is preferred when it was found. Otherwise e
                        // is called with only the token and false.
                        method.invoke(activityThread, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                    } else {
                        ActivityRecreator.e.invoke(activityThread, new Object[]{token, Boolean.FALSE});
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and other messages are silently dropped, and
                    // non-runtime throwables are logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                break;
            }
            case 10: {
                try {
                    Window window = ((Activity) this.source).getWindow();
                    // A missing window skips the change. Any exception, including a bad cast of
                    // owner to Integer, is swallowed.
                    if (window != null) {
                        window.setSoftInputMode(((Integer) this.owner).intValue());
                    }
                } catch (Exception ignored) {
                }
                break;
            }
            case 11: {
                Task task = (Task) this.source;
                // When the task's d flag is set, the continuation is not run and the owner's
                // target gets g() in its place.
                if (((i_2) task).d) {
                    ((f_2) this.owner).d.g();
                } else {
                    Object result;
                    try {
                        result = ((f_2) this.owner).c.then(task);
                    } catch (RuntimeExecutionException e) {
                        // A RuntimeExecutionException is unwrapped so the target receives its
                        // cause when that cause is an Exception. Otherwise the wrapper itself is
                        // passed. The breaks keep f() from running after a failure.
                        if (e.getCause() instanceof Exception) {
                            ((f_2) this.owner).d.e((Exception) e.getCause());
                        } else {
                            ((f_2) this.owner).d.e(e);
                        }
                        break;
                    } catch (Exception e) {
                        ((f_2) this.owner).d.e(e);
                        break;
                    }
                    ((f_2) this.owner).d.f(result);
                }
                break;
            }
            case 12: {
                f_2 continuation = (f_2) this.owner;
                Task nextTask;
                try {
                    nextTask = (Task) continuation.c.then((Task) this.source);
                } catch (RuntimeExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        continuation.d.e((Exception) e.getCause());
                    } else {
                        continuation.d.e(e);
                    }
                    break;
                } catch (Exception e) {
                    continuation.d.e(e);
                    break;
                }
                // A continuation must return a task. Null becomes a NullPointerException sent
                // through the continuation's own failure path.
                if (nextTask == null) {
                    continuation.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    M_2 executor = e_2.b;
                    i_2 nextTaskImpl = (i_2) nextTask;
                    // The continuation is registered as success, failure and cancel listener on
                    // the returned task, all on executor e_2.b. nextTaskImpl.i() is called after
                    // each registration.
                    g successListener = new g(executor, (OnSuccessListener) continuation);
                    h_2 listenerQueue = nextTaskImpl.b;
                    listenerQueue.a(successListener);
                    nextTaskImpl.i();
                    listenerQueue.a(new g((Executor) executor, (OnFailureListener) continuation));
                    nextTaskImpl.i();
                    listenerQueue.a(new g(executor, (OnCanceledListener) continuation));
                    nextTaskImpl.i();
                }
                break;
            }
            case 13: {
                // Same locking pattern as notifyFailure(), but for completion, so it fires
                // whatever the task's outcome.
                synchronized (((g) this.owner).c) {
                    OnCompleteListener onCompleteListener = (OnCompleteListener) ((g) this.owner).d;
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete((Task) this.source);
                    }
                }
                break;
            }
            case 14: {
                notifyFailure();
                break;
            }
            case 15: {
                notifySuccess();
                break;
            }
            case 16: {
                i_2 taskImpl = (i_2) this.source;
                try {
                    // Any Exception from the callable goes to e(). Other throwables, such as
                    // errors, are wrapped in RuntimeException so e() always receives an Exception.
                    taskImpl.f(((Callable) this.owner).call());
                } catch (Exception e) {
                    taskImpl.e(e);
                } catch (Throwable t) {
                    taskImpl.e(new RuntimeException(t));
                }
                break;
            }
            case 17: {
                GLSurfaceListener gLSurfaceListener = ((SurfaceWrapper) this.owner).listener;
                if (gLSurfaceListener != null) {
                    // Without a listener on the wrapper, the surface is not announced.
                    gLSurfaceListener.onSurfaceAvailable((Surface) this.source);
                }
                break;
            }
            default: {
                // Each run takes exactly one post, matching one enqueue. An empty queue means a
                // run without a matching post, which is reported as an IllegalStateException.
                PendingPost pendingPost = ((PendingPostQueue) this.source).poll();
                if (pendingPost == null) {
                    throw new IllegalStateException("No pending post available");
                } else {
                    ((EventBus) this.owner).invokeSubscriber(pendingPost);
                }
                break;
            }
        }
    }
}
