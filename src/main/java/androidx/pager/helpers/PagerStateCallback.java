/*
 * H_2 subclass in which a() and b(int) run one action chosen by kind: kind 0 sets the pager's i
 * and v.l flags to true, and any other kind calls x() on a c_2 target.
 */
package androidx.pager.helpers;

import androidx.recyclerview.widget.H_2;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerStateCallback extends H_2 {
    public final int kind;
    public final Object target;
    
    public PagerStateCallback(final Object target, final int kind) {
    	this.kind = kind;
    	this.target = target;
    }
    
    @Override
    public final void a() {
        switch(kind) {
        	case 0:
            	final ViewPager2 pager = (ViewPager2) this.target;
                pager.i = true;
                pager.v.l = true;
        	break;
        	default:
            	final androidx.constraintlayout.solver.c_2 sessionHost = (androidx.constraintlayout.solver.c_2) this.target;
                sessionHost.x();
        	break;
        }
    }

    @Override
    public final void b(int s) {
        // The int argument is ignored.
        a();
    }
}
