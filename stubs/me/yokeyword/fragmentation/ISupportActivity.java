// Stand-in for Fragmentation's ISupportActivity (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    void post(Runnable runnable);

    /** Back that no fragment took: pops the top fragment's stack, or ends the activity. */
    void onBackPressedSupport();
}
