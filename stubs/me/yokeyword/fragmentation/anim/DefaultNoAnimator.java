// Stand-in for Fragmentation's DefaultNoAnimator (me.yokeyword.fragmentation, not served).
package me.yokeyword.fragmentation.anim;

public class DefaultNoAnimator extends FragmentAnimator {
}
