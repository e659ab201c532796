/*
 * Snap helper for a ViewPager2 that returns no snap view while the pager's ScrollTracker reports
 * snapDisabled, and otherwise uses the base lookup.
 */
package androidx.pager.helpers;

import android.view.View;

import androidx.recyclerview.widget.C_2;
import androidx.recyclerview.widget.N_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PageSnapHelper extends C_2 {
	public final ViewPager2 pager;
	public PageSnapHelper(final ViewPager2 pager) {
		this.pager = pager;
	}
    @Override
     public final View b(final N_2 layoutManager) {
         // No snap target while snapping is suppressed
         return ((ScrollTracker) this.pager.x.c)
                 .snapDisabled ? null : super.b(layoutManager);
     }
}
