/*
 * Holds a four-thread pool and a main-thread Handler that stays null until first needed and is set
 * under lock, plus a factory for Handlers on a given Looper. createAsyncHandler delegates to f_2.b
 * on API 28 and above; below that it reflectively calls the Handler(Looper, Callback, boolean)
 * constructor with true, and falls back to a plain Handler(looper) if any reflection step fails.
 */
package executor;

import app.wrapper.WrapperBase;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.os.f_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DefaultTaskExecutor extends WrapperBase {
    public final Object lock = new Object();

    public final ExecutorService diskIOExecutor = Executors.newFixedThreadPool(
            4, new DefaultThreadFactory());

    /**
     * Volatile so that a handler written under lock by one thread is seen fully built by threads
     * that check it without locking.
     */
    public volatile Handler mainHandler;

    public static Handler createAsyncHandler(@NonNull Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return f_2.b(looper);
        }
        Handler handler = null;
        try {
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(
                    Looper.class, Handler.Callback.class, boolean.class);
            handler = constructor.newInstance(looper, null, true);
        } catch (IllegalAccessException ignored) {
        } catch (InstantiationException ignored) {
        } catch (NoSuchMethodException ignored) {
        } catch (InvocationTargetException ignored) {
        }
        return handler != null ? handler : new Handler(looper);
    }
}
