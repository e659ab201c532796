/*
 * Vertical LinearLayoutManager bound to a ViewPager2 that widens layout by the pager's offscreen
 * page limit, returns false from every p0 call, and hands X and k0 on to the base class.
 */
package androidx.pager.helpers;

import C.n_2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.U_2;
import androidx.recyclerview.widget.Y_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager {
	public final ViewPager2 pager;
	public PagerLayoutManager(final ViewPager2 pager) {
        super(RecyclerView.VERTICAL);
        this.pager = pager;
	}	
	
    @Override
    public final void F0(final Y_2 state, final int[] extraLayoutSpace) {
        // At the default limit the base class decides; otherwise each side gets pageSize times
        // limit pixels, so a page size of 1080 with limit 2 lays out 2160 extra pixels on both
        // ends.
        final int offscreenPageLimit = pager.getOffscreenPageLimit();
        if (offscreenPageLimit == ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            super.F0(state, extraLayoutSpace);
            return;
        }
        final int pageSize = pager.getPageSize();
        final int offscreenSpace = pageSize * offscreenPageLimit;
        extraLayoutSpace[0] = offscreenSpace;
        extraLayoutSpace[1] = offscreenSpace;
    }

    @Override
    public final boolean p0(final RecyclerView parent, final View child, final Rect rect, final boolean immediate, final boolean focused) {
        // Returns false without calling the base implementation.
        return false;
    }
    
    @Override
    public final void X(final U_2 recycler, final Y_2 state,
            final n_2 info) {
        super.X(recycler, state, info);
        pager.D.getClass();
    }
    
    @Override
    public final boolean k0(final U_2 recycler, final Y_2 state,
            final int action, final Bundle args) {
        pager.D.getClass();
        return super.k0(recycler, state, action, args);
    }

}
