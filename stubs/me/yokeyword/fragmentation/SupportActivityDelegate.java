// Stand-in for Fragmentation's SupportActivityDelegate (me.yokeyword.fragmentation, not served):
// loads the root fragment through the activity's FragmentManager and dispatches back presses.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;
    private FragmentAnimator animator;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onCreate(Bundle savedInstanceState) {
        animator = support.onCreateFragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        return animator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment)
                .commitAllowingStateLoss();
    }

    /** The top fragment, then each of its parents, may take the back press; else the activity does. */
    public void onBackPressed() {
        for (Fragment f = (Fragment) activeFragment(activity.getSupportFragmentManager()); f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        support.onBackPressedSupport();
    }

    /** Pops the nearest stack under the top fragment that holds a started fragment, else ends the activity. */
    public void onBackPressedSupport() {
        for (Fragment f = (Fragment) activeFragment(activity.getSupportFragmentManager()); f != null; f = f.getParentFragment()) {
            if (f.getParentFragmentManager().getBackStackEntryCount() > 0) {
                f.getParentFragmentManager().popBackStack();
                return;
            }
        }
        ActivityCompat.finishAfterTransition(activity);
    }

    /** The deepest resumed, shown fragment: the last added one of each level, then its children. */
    static ISupportFragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden()) {
                ISupportFragment child = activeFragment(f.getChildFragmentManager());
                return child != null ? child : (ISupportFragment) f;
            }
        }
        return null;
    }
}
