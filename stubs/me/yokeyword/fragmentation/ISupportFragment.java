// Stand-in for Fragmentation's ISupportFragment (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    SupportFragmentDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    FragmentAnimator onCreateFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    void post(Runnable runnable);

    /** True when the fragment took the back press. */
    boolean onBackPressedSupport();

    void onNewBundle(Bundle bundle);

    void putNewBundle(Bundle newBundle);

    void onEnterAnimationEnd(Bundle savedInstanceState);

    void onLazyInitView(Bundle savedInstanceState);

    /** Called when the fragment becomes shown to the user: resumed, not hidden, parent shown. */
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    void setFragmentResult(int resultCode, Bundle bundle);
}
