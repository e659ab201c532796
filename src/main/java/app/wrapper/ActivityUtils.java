/*
 * Static wrappers that set an activity's show-when-locked flag and build a
 * DelegateLastClassLoader; the third method is empty.
 */
package app.wrapper;

import android.app.Activity;

import dalvik.system.DelegateLastClassLoader;

public abstract class ActivityUtils {
  public static void showWhenLocked(Activity activity) {
    activity.setShowWhenLocked(true);
  }

  /**
   * The DelegateLastClassLoader constructor takes the path first and the parent second, the
   * reverse of this method's parameter order.
   */
  public static DelegateLastClassLoader createClassLoader(ClassLoader parent, String path) {
    return new DelegateLastClassLoader(path, parent);
  }

  public static void noOp() {}
}
