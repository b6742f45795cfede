/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: the transition animations a fragment may carry; no animations are run, so it carries none. */
package me.yokeyword.fragmentation.anim;

/**
 * Empty here, unlike the library's class, which holds enter and exit animation resource ids.
 */
public class FragmentAnimator {
}
