// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation, not served): the
// animation set a screen asks for. The stand-in runs fragment changes without animation.
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
