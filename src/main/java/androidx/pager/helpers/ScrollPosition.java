package androidx.pager.helpers;

/**
 * Used to keep track of the scrolled position of a page
 */
public final class ScrollPosition {
    /**
     * position is the first visible page, and positionOffset is the fraction scrolled past it.
     */
    public int position;
    public float positionOffset;
    public int positionOffsetPixels;
}
