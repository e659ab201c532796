/*
 * Page-change callback that works in one of three modes picked by kind. Mode 2, from the
 * no-argument constructor, keeps an ArrayList of PageChangeCallback and forwards each event to
 * every entry in list order. Modes 0 and 1 keep a ViewPager2 and change its state on page events.
 * The callbacks field is cast per mode on each event, so kind and the stored object must agree or
 * dispatch throws ClassCastException. A structural change to the list that the iterator detects
 * during forwarding is rethrown as IllegalStateException.
 */
package androidx.pager.helpers;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CompositePageCallback extends PageChangeCallback {

	public final Object callbacks;
    public final int kind;	
    
    /**
     * Stores the pager for modes 0 and 1; any other kind here would make the list branches cast
     * the pager to ArrayList.
     */
    public CompositePageCallback(final ViewPager2 pager, final int kind) {
    	this.kind = kind;
    	this.callbacks = pager;
    }
    
    /**
     * Starts empty with room for three, so events reach no one until callbacks are added to the
     * list.
     */
    public CompositePageCallback() {
    	this.kind = 2;
        this.callbacks = new ArrayList<PageChangeCallback>(3);
    }
    
    @Override
    public void onPageScrolled(final int a, final float b, final int c) {
    	switch(kind) {
    	case 2:
	        try {
	            for (final PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.callbacks) {
	                callback.onPageScrolled(a, b, c);
	            }
	        } catch (final ConcurrentModificationException ex) {
	            throw new IllegalStateException(
	                    "Adding and removing callbacks during dispatch to callbacks is not" + " supported", ex);
	        }
    		break;
		}
    }

    @Override
    public final void onPageSelected(final int p) {
    	switch(kind) {
    	default:
	        try {
	            for (final PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.callbacks) {
	                callback.onPageSelected(p);
	            }
	        } catch (final ConcurrentModificationException ex) {
	            throw new IllegalStateException(
	                    "Adding and removing callbacks during dispatch to callbacks is not" + " supported", ex);
	        }
    		break;
    	case 0:	
	    	final ViewPager2 pager = (ViewPager2) this.callbacks;
            // Writes p only when it differs from the stored f, so D.x() runs once per actual
            // change; reselecting the same page does nothing.
            if (pager.f != p) {
                pager.f = p;
                pager.D.x();
            }
    	break;
    	case 1:
    	final ViewPager2 pager1 = (ViewPager2) this.callbacks;
        // Clears focus first, and focus is handed to t with argument 2 only if the pager still
        // holds focus afterwards.
        pager1.clearFocus();
        if (pager1.hasFocus()) {
        	pager1.t.requestFocus(2);
        }
    	break;	
    	}
    }

    @Override
    public void onPageScrollStateChanged(final int s) {
    	switch(kind) {
    	case 2:
		    try {
		        for (final PageChangeCallback callback : (ArrayList<PageChangeCallback>) this.callbacks) {
		            callback.onPageScrollStateChanged(s);
		        }
		    } catch (final ConcurrentModificationException ex) {
		        throw new IllegalStateException(
		                "Adding and removing callbacks during dispatch to callbacks is not" + " supported", ex);
		    }
		break;
    	case 0:
			// Mode 0 calls e() only for state 0; other states, and mode 1, do nothing here.
			if (s == 0) {
                ((ViewPager2) this.callbacks).e();
            }
		break;
    	}
    }
}
