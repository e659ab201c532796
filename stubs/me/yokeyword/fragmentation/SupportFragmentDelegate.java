// Stand-in for Fragmentation's SupportFragmentDelegate (me.yokeyword.fragmentation, not served):
// starts, pops, shows and hides fragments through androidx FragmentManagers and tells the fragment
// when it becomes visible (resumed, not hidden, parent visible) or stops being so.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportFragmentDelegate {
    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator animator;
    private boolean visible;
    /** The fragment this one was started from (hidden under it), and the result it is owed. */
    private Fragment startedFrom;
    private int requestCode;
    private int resultCode;
    private Bundle result;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public FragmentAnimator getFragmentAnimator() {
        return animator;
    }

    /** The activity's animator, unless the fragment gives its own. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return ((ISupportActivity) activity).getFragmentAnimator();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        animator = fragmentAnimator;
    }

    public void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Adds toFragment over this one in the same container, hiding this one, on the back stack. */
    public void start(ISupportFragment toFragment) {
        toFragment.getSupportDelegate().startedFrom = fragment;
        fragment.getParentFragmentManager().beginTransaction()
                .hide(fragment)
                .add(fragment.getId(), (Fragment) toFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** As start; when toFragment is popped, this one's onFragmentResult gets requestCode and its result. */
    public void start(ISupportFragment toFragment, int requestCode) {
        toFragment.getSupportDelegate().requestCode = requestCode;
        start(toFragment);
    }

    /** Pops this fragment, then starts toFragment from the one under it. */
    public void startWithPop(ISupportFragment toFragment) {
        pop();
        ((ISupportFragment) startedFrom).getSupportDelegate().start(toFragment);
    }

    public void pop() {
        fragment.getParentFragmentManager().popBackStack();
    }

    /** Adds the fragments to the container in this fragment; all but the one at showPosition hidden. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            transaction.add(containerId, (Fragment) toFragments[i]);
            if (i != showPosition) {
                transaction.hide((Fragment) toFragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        fragment.getChildFragmentManager().beginTransaction()
                .show((Fragment) showFragment)
                .hide((Fragment) hideFragment)
                .commitAllowingStateLoss();
    }

    public void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void onNewBundle(Bundle bundle) {
    }

    public void putNewBundle(Bundle newBundle) {
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public void onAttach() {
        activity = fragment.requireActivity();
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        animator = support.onCreateFragmentAnimator();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            dispatchVisible(false);
        } else if (fragment.isResumed() && parentVisible()) {
            dispatchVisible(true);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.result = bundle;
    }

    /** Fragment changes run without animation. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public void onResume() {
        if (!fragment.isHidden() && parentVisible()) {
            dispatchVisible(true);
        }
    }

    public void onPause() {
        dispatchVisible(false);
    }

    public void onDestroy() {
        if (requestCode != 0 && startedFrom instanceof ISupportFragment) {
            ((ISupportFragment) startedFrom).onFragmentResult(requestCode, resultCode, result);
        }
    }

    public void onDestroyView() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    /** Tells the fragment, then its shown children, that it became visible or invisible. */
    private void dispatchVisible(boolean nowVisible) {
        if (visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        if (nowVisible) {
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ISupportFragment && !child.isHidden() && (!nowVisible || child.isResumed())) {
                ((ISupportFragment) child).getSupportDelegate().dispatchVisible(nowVisible);
            }
        }
    }
}
