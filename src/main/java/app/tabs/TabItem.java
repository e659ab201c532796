/*
 * Mutable holder for one tab's label text; equality is by identity.
 */
package app.tabs;

public final class TabItem {
    public String title;

    public TabItem(String title) {
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
