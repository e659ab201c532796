/*
 * Fragment base that returns a plain FragmentAnimator instead of the delegate's, with an empty
 * onReload.
 */
package base;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public abstract class DefaultFragment extends BaseFragment {


    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    @Override
    public void onReload() {
    }

}
