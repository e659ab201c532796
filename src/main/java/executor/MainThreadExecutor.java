/*
 * Process-wide singleton that reports whether the caller is on the main thread and posts Runnables
 * to the main Looper through the Handler kept on its DefaultTaskExecutor.
 */
package executor;

import app.platform.DirectExecutor;
import app.wrapper.WrapperBase;

import android.os.Looper;

public final class MainThreadExecutor extends WrapperBase {

    public static volatile MainThreadExecutor instance;
    public static final DirectExecutor ioExecutor = new DirectExecutor(1);
    public final DefaultTaskExecutor defaultExecutor = new DefaultTaskExecutor();

    /**
     * Double-checked locking on the class; because instance is volatile, a thread that sees it
     * non-null also sees it fully constructed.
     */
    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void postToMainThread(Runnable runnable) {
        DefaultTaskExecutor executor = defaultExecutor;
        // Lazily create the main-thread handler (double-checked locking)
        if (executor.mainHandler == null) {
            synchronized (executor.lock) {
                if (executor.mainHandler == null) {
                    executor.mainHandler = DefaultTaskExecutor.createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        // post only enqueues, so the runnable runs later on the main thread even when the caller
        // is already on it.
        executor.mainHandler.post(runnable);
    }
}
