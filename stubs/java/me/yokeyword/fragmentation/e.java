/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: the contract ui.base.SupportFragment implements; each method is forwarded by the fragment to its delegate g, which also calls the callback ones. */
package me.yokeyword.fragmentation;

import android.os.Bundle;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface e {
    /** The fragment's delegate. */
    g q();

    /** A handle for extra transaction options. */
    b_2 r();

    /** Runs the action (the project's implementation ignores it). */
    void a(Runnable action);

    /** Posts the action (the project's implementation ignores it). */
    void b(Runnable action);

    /** Stores a bundle that a later start in single-top/single-task mode hands to the existing instance. */
    void a(Bundle data);

    /** Callback: an existing instance was started again and receives the new bundle. */
    void b(Bundle newBundle);

    /** Callback: the fragment became visible for the first time since its view was created (lazy init). */
    void c(Bundle savedInstanceState);

    /** Callback: the fragment's enter transition has ended (no animations are run, so right after onActivityCreated). */
    void d(Bundle savedInstanceState);

    /** Callback: the fragment became visible to the user. */
    void j();

    /** Callback: the fragment stopped being visible to the user. */
    void s();

    /** Whether the fragment is visible to the user now. */
    boolean t();

    /** Creates the default animator. */
    FragmentAnimator u();

    /** The current animator. */
    FragmentAnimator v();

    void a(FragmentAnimator fragmentAnimator);

    /** Sets the result this fragment hands back. */
    void a(int resultCode, Bundle data);

    /** Callback: a fragment started for a result has finished. */
    void a(int requestCode, int resultCode, Bundle data);

    /** Back press; true when the fragment consumed it. */
    boolean w();
}
