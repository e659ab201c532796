/*
 * Process-wide holder of the active tab index, created lazily on the first getInstance call and
 * starting at 0; BottomTabFragment writes it and ExitFragment reads it.
 */
package app.tabs;

public final class TabSelection {
    public int index;
    public static TabSelection sInstance;

    public static TabSelection getInstance() {
        if (null == sInstance) {
            sInstance = new TabSelection();
            sInstance.setIndex(0);
        }
        return sInstance;
    }

    public void setIndex(int position) {
        this.index = position;
    }
}
