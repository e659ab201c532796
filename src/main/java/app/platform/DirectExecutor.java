/*
 * Executor whose mode picks where tasks run: mode 0 runs each task at once on the calling thread,
 * and any other mode hands it to the shared TaskExecutors delegate executor.
 */
package app.platform;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

  public final int mode;

  public DirectExecutor(int mode) {
    this.mode = mode;
  }

  @Override
  public final void execute(Runnable runnable) {
    switch (mode) {
      case 0:
        runnable.run();
        break;
      default:
        app.executor.TaskExecutors.getInstance().delegate.executor.execute(runnable);
        break;
    }
  }

}
