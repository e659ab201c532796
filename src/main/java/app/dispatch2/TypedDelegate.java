/*
 * Bundles many unrelated Android and library callback interfaces in one class. The int kind, fixed
 * at construction, says which role the untyped target field plays, and each callback casts target
 * to the type it expects. Callers must pair a callback with a delegate whose target has the
 * matching type, or the cast throws ClassCastException. Among the callbacks, only d, k and
 * toString branch on kind; the rest assume the target type directly. getInstance lazily builds one
 * shared delegate through double-checked locking on the volatile instance field.
 */
package app.dispatch2;

import app.boundary.BoundaryProxy;
import app.check.Checks;
import app.compat.ObjectUtils;
import app.helper.SessionTracker;
import app.helper.TextViewHelper;
import app.holder.DispatchHolder;
import app.holder.TaskProvider;
import app.loader.AssetLoader;
import app.loader.BoundedCache;
import app.loader.CacheLoader;
import app.loader.DirectLoader;
import app.loader.LoaderCache;
import app.loader.SearchTextWatcher;
import app.message.WebMessageData;
import app.mode.ModeSet;
import app.popup.DrawerPostRunnable;
import app.port.PortHolder;
import app.status.StatusResult;

import android.animation.Animator;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder$Callback;
import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.j_2;
import androidx.appcompat.view.menu.n_2;
import androidx.appcompat.view.menu.p_2;
import androidx.appcompat.widget.B_2;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.solver.c_2;
import androidx.core.view.MenuProvider;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.Q_2;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.v0_2;
import androidx.core.view.z_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.webkit.WebViewCompat$WebMessageListener;
import androidx.webkit.internal.o_2;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.AssetUriLoader$AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader$LocalUriFetcherFactory;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.google.android.exoplayer2.drm.DefaultDrmSession$ReferenceCountListener;
import com.google.android.exoplayer2.drm.g;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.m_2;
import com.google.android.exoplayer2.upstream.H_2;
import com.google.android.exoplayer2.util.E_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.ViewOverlayImpl;
import com.google.android.material.internal.ViewUtils$OnApplyWindowInsetsListener;
import com.google.android.material.internal.d_2;
import com.google.android.material.resources.CancelableFontCallback$ApplyFont;
import com.google.android.material.shadow.ShadowViewDelegate;
import com.google.common.collect.C_2;
import com.google.common.collect.I_2;
import com.google.common.collect.J_2;
import com.google.common.collect.s_2;
import com.google.common.collect.u_2;
import com.google.common.collect.x_2;
import com.google.gson.internal.ObjectConstructor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

// Multi-purpose delegate: "kind" selects which role "target" plays for the implemented callbacks.
public final class TypedDelegate implements ObjectConstructor, AccessibilityViewCommand, Continuation, OnApplyWindowInsetsListener, MenuItemHoverListener, MenuBuilder$Callback, WebMessageListenerBoundaryInterface, RequestManagerTreeNode, DefaultDrmSession$ReferenceCountListener, DashSegmentIndex, ViewUtils$OnApplyWindowInsetsListener, ShadowViewDelegate, CancelableFontCallback$ApplyFont, ViewOverlayImpl, ModelLoaderFactory, AssetUriLoader$AssetFetcherFactory, Encoder, UriLoader$LocalUriFetcherFactory {
    /**
     * Shared delegate built by getInstance. It is volatile, so a thread that sees it non-null also
     * sees the target that was assigned before it was published.
     */
    public static volatile TypedDelegate instance;
    /**
     * Role selector, fixed at construction. d, k and toString switch on it; the other callbacks
     * ignore it and rely on target's type.
     */
    public final int kind;
    /**
     * Object the callbacks cast and act on. It is null for kinds the int constructor does not
     * handle, and it is public so it can be set after construction, as getInstance does.
     */
    public Object target;

    /**
     * Builds its own target for four kinds: 15 gets ModeSet(3), 22 the result of x_2.a(), 26 a
     * fresh LoaderCache, and 27 BoundedCache(500L). Any other kind starts with a null target,
     * which must be set before a callback casts it.
     */
    public TypedDelegate(int kind) {
        this.kind = kind;
        switch (kind) {
            case 15:
                target = new ModeSet(3);
                break;
            case 22:
                target = x_2.a();
                break;
            case 26:
                target = new LoaderCache();
                break;
            case 27:
                target = new BoundedCache(500L);
                break;
            default:
                target = null;
        }
    }

    /**
     * The first null check skips the lock once the delegate exists. The second check, inside the
     * lock, stops two racing threads from each building a delegate. The candidate gets its
     * DrawerHelper(0) target before it is stored, so no thread sees it without a target.
     */
    public static TypedDelegate getInstance() {
        if (instance == null) {
            synchronized (TypedDelegate.class) {
                if (instance == null) {
                    TypedDelegate created = new TypedDelegate(0, false);
                    created.target = new DrawerHelper(0);
                    instance = created;
                }
            }
        }
        return instance;
    }

    /**
     * Returns 1 whatever the two arguments are.
     */
    @Override
    public long B(long first, long second) {
        return 1L;
    }

    /**
     * Builds a new object through the Constructor held in target. Passing null to newInstance is
     * treated by reflection as no arguments. A failure inside the constructor body is rethrown as
     * a RuntimeException carrying the body's own exception rather than the
     * InvocationTargetException wrapper. Access failures become AssertionError.
     */
    @Override
    public Object C() {
        Constructor constructor = (Constructor) target;
        try {
            return constructor.newInstance(null);
        } catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException("Failed to invoke " + constructor + " with no args", e.getTargetException());
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * When enabled is true, value is added to the ModeSet target. When it is false, getClass only
     * forces a NullPointerException on a null target and the set is left unchanged, so calling
     * with false never removes a mode.
     */
    public void setMode(int value, boolean enabled) {
        ModeSet modes = (ModeSet) target;
        if (!enabled) {
            modes.getClass();
            return;
        }
        modes.add(value);
    }

    /**
     * Copies the multimap in target into a J_2, keeping only keys whose I_2.m copy of the values
     * is non-empty, and totals the kept values. An empty entry set returns the shared C_2.j
     * without building anything. Example: a→[x, y] and b→[] keep only a, with total 2.
     */
    public J_2 toImmutableMap() {
        Set entrySet = ((x_2) target).entrySet();
        if (((AbstractCollection) entrySet).isEmpty()) {
            return C_2.j;
        }
        u_2 entries = (u_2) entrySet;
        B_2 builder = new B_2(entries.c.size());
        int total = 0;
        // The builder was sized from entries.c.size(), so keys dropped here only leave spare
        // capacity.
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            Object key = entry.getKey();
            AbstractCollection values = I_2.m((Collection) entry.getValue());
            if (!values.isEmpty()) {
                builder.f(key, values);
                total += values.size();
            }
        }
        return new J_2(builder.b(), total);
    }

    /**
     * Appends value under key and creates an ArrayList the first time the key is seen. Values for
     * one key therefore keep insertion order, and duplicates are kept. s_2.b runs on both
     * arguments before anything is stored.
     */
    public void addValue(String key, String value) {
        s_2.b(key, value);
        x_2 multimap = (x_2) target;
        Collection collection = (Collection) multimap.get(key);
        if (collection == null) {
            collection = new ArrayList();
            multimap.put(key, collection);
        }
        collection.add(value);
    }

    /**
     * Returns second unchanged and ignores first.
     */
    @Override
    public long a(long first, long second) {
        return second;
    }

    /**
     * Returns 0 for any value.
     */
    @Override
    public long b(long value) {
        return 0L;
    }

    /**
     * A null drawable is ignored; any other drawable goes to FloatingActionButton.c along with the
     * button held in target.
     */
    @Override
    public void c(Drawable drawable) {
        if (drawable != null) {
            FloatingActionButton.c((FloatingActionButton) target, drawable);
        }
    }

    /**
     * For kind 2, target is a DrawerLayout. When DrawerLayout.k(view) holds and g(view) is not 2,
     * the method calls b(view, true) and returns true; otherwise it returns false. Every other
     * kind moves the pager in target's i field to the current item of view minus one, but only
     * when that pager's B flag is set. It returns true either way. Example: current item 3 gives
     * d(2, true).
     */
    @Override
    public boolean d(View view) {
        switch (this.kind) {
            case 2:
                boolean closed;
                DrawerLayout drawerLayout = (DrawerLayout) this.target;
                drawerLayout.getClass();
                if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
                    drawerLayout.b(view, true);
                    closed = true;
                } else {
                    closed = false;
                }
                return closed;
            default:
                ViewPager2 viewPager2 = (ViewPager2) view;
                int currentItem = viewPager2.getCurrentItem() - 1;
                ViewPager2 pager = (ViewPager2) ((c_2) this.target).i;
                if (pager.B) {
                    pager.d(currentItem, true);
                }
                return true;
        }
    }

    /**
     * Clears every pending callback on popup.m, then looks for menu among the entries of popup.s,
     * matching each entry's b by identity. If menu is not listed, the method returns. Otherwise it
     * posts an h_2 carrying the next entry, or null when menu is the last, due 200 ms after
     * uptimeMillis. The post uses menu as its token, so v can cancel it. Example: with three
     * entries and menu at index 2, the next entry is null.
     */
    @Override
    public void e(n_2 menu, p_2 item) {
        j_2 popup = (j_2) target;
        popup.m.removeCallbacksAndMessages(null);
        ArrayList infos = popup.s;
        int size = infos.size();
        int index = 0;
        // Linear search; index becomes -1 when the end is reached without a match.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            } else if (menu == ((i_2) infos.get(index)).b) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        int nextIndex = index + 1;
        h_2 runnable = new h_2(this, nextIndex < infos.size() ? (i_2) infos.get(nextIndex) : null, item, menu);
        long uptimeMillis = SystemClock.uptimeMillis() + 200;
        popup.m.postAtTime(runnable, menu, uptimeMillis);
    }

    /**
     * Returns 0 for any pair of arguments.
     */
    @Override
    public long f(long first, long second) {
        return 0L;
    }

    /**
     * Reports the u flag of the FloatingActionButton held in target.
     */
    @Override
    public boolean g() {
        return ((FloatingActionButton) target).u;
    }

    /**
     * Returns the two feature names this listener declares, in a new array on each call.
     */
    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Returns the same fixed constant whatever the arguments are.
     */
    @Override
    public long h(long first, long second) {
        return 0x8000000000000001L;
    }

    /**
     * Returns target for any value.
     */
    @Override
    public com.google.android.exoplayer2.source.dash.manifest.j_2 i(long value) {
        return (com.google.android.exoplayer2.source.dash.manifest.j_2) target;
    }

    /**
     * Forwards to the Toolbar's b0_3 callback, and returns false when no callback is set.
     */
    @Override
    public boolean j(n_2 menu, MenuItem menuItem) {
        MenuBuilder$Callback callback = ((Toolbar) target).b0_3;
        return callback != null && callback.j(menu, menuItem);
    }

    /**
     * Kind 25 gives an AssetLoader over target as an AssetManager, with this delegate. Kind 26
     * gives a CacheLoader over target as a LoaderCache. Any other kind gives a DirectLoader
     * wrapping this.
     */
    @Override
    public ModelLoader k(SearchTextWatcher factory) {
        switch (this.kind) {
            case 25:
                return new AssetLoader((AssetManager) target, this, 0);
            case 26:
                return new CacheLoader((LoaderCache) this.target, 1);
            default:
                return new DirectLoader(this);
        }
    }

    /**
     * Stores inset values in the BottomAppBar only for the flags that are on: a() for t0, b() for
     * u0 and c() for v0. Only a change in the b() or c() value triggers a refresh. Example: u0 on,
     * C0 was 10 and insets.b() is 24, so firstChanged is true. The insets are returned unchanged.
     */
    @Override
    public v0_2 l(View view, v0_2 insets, H_2 padding) {
        BottomAppBar bottomAppBar = (BottomAppBar) target;
        if (bottomAppBar.t0) {
            bottomAppBar.A0 = insets.a();
        }
        boolean firstEnabled = bottomAppBar.u0;
        boolean secondChanged = false;
        boolean firstChanged;
        if (firstEnabled) {
            firstChanged = bottomAppBar.C0 != insets.b();
            bottomAppBar.C0 = insets.b();
        } else {
            firstChanged = false;
        }
        boolean secondEnabled = bottomAppBar.v0;
        if (secondEnabled) {
            if (bottomAppBar.B0 != insets.c()) {
                secondChanged = true;
            }
            bottomAppBar.B0 = insets.c();
        }
        if (firstChanged || secondChanged) {
            Animator animator = bottomAppBar.k0;
            if (animator != null) {
                animator.cancel();
            }
            Animator animator2 = bottomAppBar.j0;
            if (animator2 != null) {
                animator2.cancel();
            }
            bottomAppBar.J();
            bottomAppBar.I();
        }
        return insets;
    }

    /**
     * Returns 0 for any pair of arguments.
     */
    @Override
    public long m(long first, long second) {
        return 0L;
    }

    /**
     * Reacts to a change in a session's reference count through the g held in target. The last
     * step, g(), runs in every case, including counts other than 0 and 1.
     */
    @Override
    public void n(com.google.android.exoplayer2.drm.c_2 session, int newCount) {
        g manager = (g) target;
        // Count 1 with y_2 above 0 and u not equal to -9223372036854775807L adds the session to x.
        // It then posts a DrawerPostRunnable(session, 12) on D, due u milliseconds from now, with
        // the session as its token.
        if (newCount == 1 && manager.y_2 > 0 && manager.u != -9223372036854775807L) {
            manager.x.add(session);
            Handler handler = manager.D;
            handler.getClass();
            handler.postAtTime(new DrawerPostRunnable(session, 12), session, SystemClock.uptimeMillis() + manager.u);
        } else if (newCount == 0) {
            manager.v.remove(session);
            if (manager.A == session) {
                manager.A = null;
            }
            if (manager.B == session) {
                manager.B = null;
            }
            SessionTracker tracker = manager.n;
            HashSet sessions = (HashSet) tracker.sessions;
            sessions.remove(session);
            // When the removed session was the tracker's active one, another remaining session is
            // promoted, picked by HashSet iteration order. That session gets a fresh request from
            // next.b.c(), stored in next.x and sent as message 0 on its handler with a new id from
            // m_2.b.getAndIncrement(). With no sessions left, active stays null.
            if (((com.google.android.exoplayer2.drm.c_2) tracker.active) == session) {
                tracker.active = null;
                if (!sessions.isEmpty()) {
                    com.google.android.exoplayer2.drm.c_2 next = (com.google.android.exoplayer2.drm.c_2) sessions.iterator().next();
                    tracker.active = next;
                    com.google.android.exoplayer2.drm.u_2 request = next.b.c();
                    next.x = request;
                    Handler sessionHandler = next.r;
                    int sdkLevel = E_2.a_3;
                    request.getClass();
                    sessionHandler.getClass();
                    sessionHandler.obtainMessage(0, new com.google.android.exoplayer2.drm.b_2(m_2.b.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)).sendToTarget();
                }
            }
            // Cancels the delayed work posted at count 1, matching by the session token, and drops
            // the session from x.
            if (manager.u != -9223372036854775807L) {
                Handler handler = manager.D;
                handler.getClass();
                handler.removeCallbacksAndMessages(session);
                manager.x.remove(session);
            }
        }
        manager.g();
    }

    /**
     * Hands the typeface to the d_2 in target, and calls i(false) only when o returns true.
     */
    @Override
    public void o(Typeface typeface) {
        d_2 helper = (d_2) target;
        if (helper.o(typeface)) {
            helper.i(false);
        }
    }

    /**
     * Rebuilds the incoming boundary message as WebMessageData and passes it to the
     * WebViewCompat$WebMessageListener held in target. The reply handler is turned into a peer
     * through getOrCreatePeer.
     */
    @Override
    public void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean mainFrame, InvocationHandler replyHandler) {
        WebMessageBoundaryInterface webMessageBoundaryInterface = (WebMessageBoundaryInterface) BoundaryProxy.castTo(WebMessageBoundaryInterface.class, messageHandler);
        InvocationHandler[] ports = webMessageBoundaryInterface.getPorts();
        PortHolder[] portHolders = new PortHolder[ports.length];
        // Each port handler is cast to the port boundary interface and wrapped in its own
        // PortHolder(9, false), keeping the original order.
        for (int i = 0; i < ports.length; i++) {
            InvocationHandler portHandler = ports[i];
            PortHolder holder = new PortHolder(9, false);
            holder.value = (WebMessagePortBoundaryInterface) BoundaryProxy.castTo(WebMessagePortBoundaryInterface.class, portHandler);
            portHolders[i] = holder;
        }
        WebMessageData message = null;
        // When o_2.a.c() holds, the payload type picks the form: 0 gives a string and 1 an array
        // buffer. Any other type leaves message null, so the listener is not called. When it does
        // not hold, getData() is used.
        if (o_2.a.c()) {
            WebMessagePayloadBoundaryInterface webMessagePayloadBoundaryInterface = (WebMessagePayloadBoundaryInterface) BoundaryProxy.castTo(WebMessagePayloadBoundaryInterface.class, webMessageBoundaryInterface.getMessagePayload());
            int type = webMessagePayloadBoundaryInterface.getType();
            if (type != 0) {
                if (type == 1) {
                    message = new WebMessageData(webMessagePayloadBoundaryInterface.getAsArrayBuffer(), portHolders);
                }
            } else {
                message = new WebMessageData(webMessagePayloadBoundaryInterface.getAsString(), portHolders);
            }
        } else {
            message = new WebMessageData(webMessageBoundaryInterface.getData(), portHolders);
        }
        if (message != null) {
            JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface = (JsReplyProxyBoundaryInterface) BoundaryProxy.castTo(JsReplyProxyBoundaryInterface.class, replyHandler);
            ((WebViewCompat$WebMessageListener) target).onPostMessage(webView, message, uri, mainFrame, (androidx.webkit.internal.j_2) jsReplyProxyBoundaryInterface.getOrCreatePeer(new androidx.webkit.internal.i_2(jsReplyProxyBoundaryInterface)));
        }
    }

    /**
     * Keeps the raw padding in v, then applies padding enlarged by s on every side. Example: left
     * 4 with s 8 gives a left padding of 12.
     */
    @Override
    public void p(int left, int top, int right, int bottom) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) target;
        floatingActionButton.v.set(left, top, right, bottom);
        int extra = floatingActionButton.s;
        floatingActionButton.setPadding(left + extra, top + extra, right + extra, bottom + extra);
    }

    /**
     * Builds a fetcher over the ContentResolver held in target, for the given uri.
     */
    @Override
    public DataFetcher q(Uri uri) {
        return new com.bumptech.glide.load.data.h_2((ContentResolver) target, uri);
    }

    /**
     * When u is not -9223372036854775807L, drops the session from x and removes the delayed work
     * tokened by it on D, as the count-0 path of n does.
     */
    @Override
    public void r(com.google.android.exoplayer2.drm.c_2 session) {
        g manager = (g) target;
        if (manager.u != -9223372036854775807L) {
            manager.x.remove(session);
            Handler handler = manager.D;
            handler.getClass();
            handler.removeCallbacksAndMessages(session);
        }
    }

    /**
     * Returns true.
     */
    @Override
    public boolean s() {
        return true;
    }

    /**
     * Keeps the insets on the AppBarLayout only when z_2.b(appBarLayout) is true, and stores null
     * otherwise. When the stored value changes, drawing is enabled only if F_3 is set and the top
     * inset is positive, and a layout is requested. The insets are returned unchanged.
     */
    @Override
    public v0_2 t(View view, v0_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        appBarLayout.getClass();
        v0_2 applied = null;
        WeakHashMap weakHashMap = Q_2.a;
        if (z_2.b(appBarLayout)) {
            applied = insets;
        }
        if (!ObjectUtils.equal(appBarLayout.m, applied)) {
            appBarLayout.m = applied;
            appBarLayout.setWillNotDraw(!((appBarLayout.F_3 != null) && (appBarLayout.getTopInset() > 0)));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * Picks the task to return for a finished task. It passes through when task.d() or the i_2 d
     * field is true. A failure whose exception is a StatusResult is rerouted by code: 43001,
     * 43002, 43003 and 17 use the task from holder.second, while 43000 and 15 become new failed
     * tasks with a fixed message. Any other code, or any other exception, keeps the original task.
     */
    @Override
    public Object then(com.google.android.gms.tasks.c_2 task) {
        DispatchHolder holder = (DispatchHolder) target;
        com.google.android.gms.tasks.c_2 fixTask = task;
        if (!task.d() && !((com.google.android.gms.tasks.i_2) task).d) {
            Exception exception = task.a();
            if (exception instanceof StatusResult) {
                int code = ((StatusResult) exception).status.code;
                if (code != 43001 && code != 43002 && code != 43003 && code != 17) {
                    if (code == 43000) {
                        Exception internalError = new Exception("Failed to get app set ID due to an internal error. Please try again later.");
                        com.google.android.gms.tasks.i_2 failedTask = new com.google.android.gms.tasks.i_2();
                        failedTask.e(internalError);
                        fixTask = failedTask;
                    } else if (code == 15) {
                        Exception timeoutError = new Exception("The operation to get app set ID timed out. Please try again later.");
                        com.google.android.gms.tasks.i_2 failedTask = new com.google.android.gms.tasks.i_2();
                        failedTask.e(timeoutError);
                        fixTask = failedTask;
                    }
                } else {
                    fixTask = ((TaskProvider) holder.second).getTask();
                }
            }
        }
        return fixTask;
    }

    /**
     * Kind 14 appends the held target as the fragment; every other kind uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 14:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.h_2) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Builds a fetcher for path inside the given AssetManager; target is not used.
     */
    @Override
    public DataFetcher u(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.g(assetManager, path);
    }

    /**
     * Cancels the runnable that e posted for this menu, since e uses the menu as the token.
     */
    @Override
    public void v(n_2 menu, p_2 item) {
        ((j_2) target).m.removeCallbacksAndMessages(menu);
    }

    /**
     * Copies the InputStream into file through a 65536-byte buffer taken from the ArrayPool in
     * target. It returns true only when the whole stream is written and the file closes without
     * IOException. An IOException is logged at debug level, when the tag allows it, and gives
     * false. The finally block closes the file again, which has no effect once closed, and returns
     * the buffer to the pool even on failure.
     */
    @Override
    public boolean w(Object data, File file, com.bumptech.glide.load.j_2 options) {
        InputStream inputStream = (InputStream) data;
        Class<byte[]> bufferType = byte[].class;
        ArrayPool arrayPool = (ArrayPool) this.target;
        byte[] buffer = (byte[]) arrayPool.c(bufferType, 65536);
        boolean success = false;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // read returns -1 at end of stream; a short read writes only the bytes it filled.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            arrayPool.put(buffer);
        }
        return success;
    }

    /**
     * Returns 0.
     */
    @Override
    public long x() {
        return 0L;
    }

    /**
     * When the presenter at toolbar.b.D is missing, or its n() is false, every MenuProvider in
     * toolbar.Q.b gets b(). After that the Toolbar's own b0_3 callback, if set, receives the menu.
     */
    @Override
    public void y(n_2 menu) {
        Toolbar toolbar = (Toolbar) target;
        androidx.appcompat.widget.m_2 presenter = toolbar.b.D;
        if (!(presenter != null && presenter.n())) {
            for (MenuProvider provider : (CopyOnWriteArrayList<MenuProvider>) toolbar.Q.b) {
                provider.b();
            }
        }
        MenuBuilder$Callback callback = toolbar.b0_3;
        if (callback != null) {
            callback.y(menu);
        }
    }

    /**
     * Returns 1 for any value.
     */
    @Override
    public long z(long value) {
        return 1L;
    }

    /**
     * Sets only kind and leaves target null for the caller to fill, as getInstance does.
     */
    public TypedDelegate(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 3 wrapping a TextViewHelper. Checks.notNull is applied to view, with its message,
     * before the helper is built.
     */
    public TypedDelegate(TextView view) {
        this.kind = 3;
        Checks.notNull(view, "textView cannot be null");
        this.target = new TextViewHelper(view);
    }

    /**
     * Kind 13 holding an unmodifiable copy of the source's a map, so later changes to target.a are
     * not seen here.
     */
    public TypedDelegate(androidx.constraintlayout.motion.widget.c_2 target) {
        this.kind = 13;
        this.target = Collections.unmodifiableMap(new HashMap(target.a));
    }

    /**
     * Kind 21; target is the group's ViewOverlay.
     */
    public TypedDelegate(ViewGroup viewGroup) {
        this.kind = 21;
        this.target = viewGroup.getOverlay();
    }

    /**
     * Takes any target with any kind. The caller must keep the target's type consistent with the
     * callbacks that kind will use.
     */
    public TypedDelegate(Object target, int i) {
        this.kind = i;
        this.target = target;
    }
}
