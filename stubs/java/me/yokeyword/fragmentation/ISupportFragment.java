/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: ISupportFragment, the contract ui.base.SupportFragment implements; each method is forwarded by the fragment to its delegate SupportFragmentDelegate, which also calls the callback ones. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportFragment {
    /** The fragment's delegate. */
    SupportFragmentDelegate getSupportDelegate();

    /** A handle for extra transaction options. */
    ExtraTransaction extraTransaction();

    /** Runs the action (the project's implementation ignores it). */
    void enqueueAction(Runnable action);

    /** Posts the action (the project's implementation ignores it). */
    void post(Runnable action);

    /** Stores a bundle that a later start in single-top/single-task mode hands to the existing instance. */
    void putNewBundle(Bundle data);

    /** Callback: an existing instance was started again and receives the new bundle. */
    void onNewBundle(Bundle newBundle);

    /** Callback: the fragment became visible for the first time since its view was created (lazy init). */
    void onLazyInitView(Bundle savedInstanceState);

    /** Callback: the fragment's enter transition has ended (no animations are run, so right after onActivityCreated). */
    void onEnterAnimationEnd(Bundle savedInstanceState);

    /** Callback: the fragment became visible to the user. */
    void onSupportVisible();

    /** Callback: the fragment stopped being visible to the user. */
    void onSupportInvisible();

    /** Whether the fragment is visible to the user now. */
    boolean isSupportVisible();

    /** Creates the default animator. */
    FragmentAnimator onCreateFragmentAnimator();

    /** The current animator. */
    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    /** Sets the result this fragment hands back. */
    void setFragmentResult(int resultCode, Bundle data);

    /** Callback: a fragment started for a result has finished. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);

    /** Back press; true when the fragment consumed it. */
    boolean onBackPressedSupport();
}
