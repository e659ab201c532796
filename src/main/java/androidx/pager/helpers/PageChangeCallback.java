package androidx.pager.helpers;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Callback for responding to changes of the selected page.
 */
public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {


	/**
     * Invoked when a new page becomes selected.
     * @param position Position index of the new selected page
     */
    public abstract void onPageSelected(int position);

    /**
     * Invoked when the current page is scrolled.
     * @param position  Position index of the first page currently being displayed.
     * @param positionOffset Offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Called when the scroll state changes.
     * @param state The new scroll state.
     */
    public void onPageScrollStateChanged(int state) {
    }
}
