/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: the delegate of one support fragment (its owner, an e). It keeps the owner's visibility state and does the fragment navigation with the real support FragmentManager. */
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class g {
    /** Launch modes for a(e, int) / b(e, int). */
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    private static final String TAG = "Fragmentation";

    private final e owner;
    private final Fragment ownerFragment;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedState;
    private Bundle newBundle;

    private boolean resumed;
    private boolean hidden;
    private boolean userVisibleHint = true;
    private boolean viewReady;
    private boolean visible;
    private boolean lazyInitDone;

    public g(e owner) {
        this.owner = owner;
        this.ownerFragment = h.asFragment(owner);
    }

    // ------------------------------------------------------------------ lifecycle (forwarded)

    /** onAttach. */
    public void a(Activity attachedActivity) {
        if (attachedActivity instanceof FragmentActivity) {
            activity = (FragmentActivity) attachedActivity;
        }
    }

    /** The activity the owner is attached to. */
    public FragmentActivity q() {
        return activity;
    }

    /** onCreate. */
    public void a(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        hidden = ownerFragment.isHidden();
        userVisibleHint = ownerFragment.getUserVisibleHint();
    }

    /** onCreateAnimation: no transition animations are run. */
    public Animation a(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** onActivityCreated: the view exists; with no animation the enter transition is over at once. */
    public void c(Bundle savedInstanceState) {
        viewReady = true;
        owner.d(savedInstanceState);
        updateVisibility();
    }

    /** onSaveInstanceState: the support library keeps the hidden state itself. */
    public void b(Bundle outState) {
    }

    /** onResume. */
    public void b() {
        resumed = true;
        updateVisibility();
    }

    /** onPause. */
    public void c() {
        resumed = false;
        updateVisibility();
    }

    /** onDestroyView: a new view gets a new lazy init. */
    public void d() {
        viewReady = false;
        updateVisibility();
        lazyInitDone = false;
    }

    /** onDestroy. */
    public void e() {
        resumed = false;
        viewReady = false;
        visible = false;
    }

    /** onHiddenChanged. */
    public void a(boolean isHidden) {
        hidden = isHidden;
        updateVisibility();
    }

    /** setUserVisibleHint. */
    public void b(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
        updateVisibility();
    }

    /** Default body of the new-bundle callback: nothing to do. */
    public void d(Bundle newState) {
    }

    /** Stores the bundle handed to an existing instance by a single-top/single-task start. */
    public void e(Bundle data) {
        newBundle = data;
    }

    /** Default body of the became-visible callback: nothing to do. */
    public void f() {
    }

    /** Default body of the became-invisible callback: nothing to do. */
    public void g() {
    }

    /** Whether the owner is visible to the user. */
    public boolean h() {
        return visible;
    }

    /** Default animator: none. */
    public FragmentAnimator i() {
        return new FragmentAnimator();
    }

    /** Current animator, created by the owner on first use. */
    public FragmentAnimator j() {
        if (fragmentAnimator == null) {
            fragmentAnimator = owner.u();
            if (fragmentAnimator == null) {
                fragmentAnimator = new FragmentAnimator();
            }
        }
        return fragmentAnimator;
    }

    public void a(FragmentAnimator animator) {
        fragmentAnimator = animator;
    }

    /** Default back press: not consumed. */
    public boolean k() {
        return false;
    }

    /** Sets the result this fragment hands back (nothing reads it: no fragment is started for a result). */
    public void a(int code, Bundle data) {
    }

    /** Default body of the result callback: nothing to do. */
    public void a(int requestCode, int code, Bundle data) {
    }

    /** Default body of the lazy-init callback: nothing to do. */
    public void f(Bundle savedInstanceState) {
    }

    /** Default body of the enter-transition-ended callback: nothing to do. */
    public void g(Bundle savedInstanceState) {
    }

    /** Runs the lazy-init callback now if it has not run for the current view. */
    public void l() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            owner.c(savedState);
        }
    }

    /** The owner's view was set up; nothing is kept from it. */
    public void a(View view) {
    }

    /** The extra-transaction handle. */
    public b_2 a() {
        return new b_2();
    }

    private void updateVisibility() {
        boolean now = viewReady && resumed && !hidden && userVisibleHint && parentVisible();
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            l();
            owner.j();
        } else {
            owner.s();
        }
        dispatchToChildren();
    }

    private boolean parentVisible() {
        Fragment parent = ownerFragment.getParentFragment();
        return !(parent instanceof e) || ((e) parent).t();
    }

    /** Hiding or showing a parent does not reach its children by itself. */
    private void dispatchToChildren() {
        if (!ownerFragment.isAdded()) {
            return;
        }
        List<Fragment> children = ownerFragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof e) {
                g childDelegate = ((e) child).q();
                if (childDelegate != null) {
                    childDelegate.updateVisibility();
                }
            }
        }
    }

    // ------------------------------------------------------------------ navigation (names called by SupportFragment)

    /** loadRootFragment: loads toFragment as the root of containerId in the owner's child manager. */
    public void a(int containerId, e toFragment) {
        h.loadRootFragment(childManager(), containerId, toFragment, false);
    }

    public void a(int containerId, e toFragment, boolean addToBackStack, boolean allowAnimation) {
        h.loadRootFragment(childManager(), containerId, toFragment, addToBackStack);
    }

    /** loadMultipleRootFragments: adds all fragments to containerId in the owner's child manager, showing only showPosition. */
    public void a(int containerId, int showPosition, e... toFragments) {
        h.loadMultipleRootFragments(childManager(), containerId, showPosition, toFragments);
    }

    /**
     * start: starts toFragment on top of the owner: added to the owner's container in the owner's
     * manager, the owner hidden, on the back stack. A fragment that is already held by some manager
     * (for example one loaded by loadMultipleRootFragments) is shown instead, its siblings hidden.
     */
    public void a(e toFragment) {
        Fragment to = h.asFragment(toFragment);
        if (to.getFragmentManager() != null) {
            h.showHideFragment(to.getFragmentManager(), toFragment, null);
            return;
        }
        startFrom(ownerManager(), containerOf(ownerFragment), ownerFragment, to, true);
    }

    /** Starts toFragment on top of fromFragment, in fromFragment's manager and container. */
    public void a(e fromFragment, e toFragment) {
        Fragment from = h.asFragment(fromFragment);
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException(from + " is not added to a FragmentManager");
        }
        startFrom(fm, containerOf(from), from, h.asFragment(toFragment), true);
    }

    /** startWithPop: starts toFragment and takes the owner off the stack. */
    public void b(e toFragment) {
        FragmentManager fm = ownerManager();
        int container = containerOf(ownerFragment);
        Fragment to = h.asFragment(toFragment);
        int count = fm.getBackStackEntryCount();
        String ownerTag = ownerFragment.getClass().getName();
        if (count > 0 && ownerTag.equals(fm.getBackStackEntryAt(count - 1).getName())) {
            fm.popBackStack();
            h.executePending(fm);
            startFrom(fm, container, h.topShownIn(fm, container), to, true);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(ownerFragment);
            ft.add(container, to, to.getClass().getName());
            h.commit(fm, ft);
        }
    }

    /** start with a launch mode (STANDARD, SINGLETOP, SINGLETASK). */
    public void a(e toFragment, int launchMode) {
        if (!reuseExisting(toFragment, launchMode)) {
            a(toFragment);
        }
    }

    /** startWithPop with a launch mode. */
    public void b(e toFragment, int launchMode) {
        if (!reuseExisting(toFragment, launchMode)) {
            b(toFragment);
        }
    }

    /** replaceFragment, not on the back stack. */
    public void c(e toFragment) {
        a(toFragment, false);
    }

    /** Pops to the fragment of targetFragmentClass, then starts toFragment on the new top. */
    public void a(e toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = ownerManager();
        int container = containerOf(ownerFragment);
        popTo(fm, targetFragmentClass, includeTargetFragment, null);
        startFrom(fm, container, h.topShownIn(fm, container), h.asFragment(toFragment), true);
    }

    /** replaceFragment: replaces the owner in its container, optionally on the back stack. */
    public void a(e toFragment, boolean addToBackStack) {
        FragmentManager fm = ownerManager();
        Fragment to = h.asFragment(toFragment);
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerOf(ownerFragment), to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        h.commit(fm, ft);
    }

    /** pop: pops the top entry of the owner's manager. */
    public void m() {
        FragmentManager fm = ownerManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            h.executePending(fm);
        }
    }

    /** Pops every back-stack entry of the owner's manager. */
    public void n() {
        FragmentManager fm = ownerManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            h.executePending(fm);
        }
    }

    /** popTo: pops the owner's manager back to the fragment of the given class. */
    public void a(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(ownerManager(), targetFragmentClass, includeTargetFragment, null);
    }

    public void a(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop) {
        popTo(ownerManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    /** popAnim is ignored: no animations are run. */
    public void a(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop, int popAnim) {
        popTo(ownerManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    /** popToChild: the same on the owner's child manager. */
    public void b(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, null);
    }

    public void b(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    public void b(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop, int popAnim) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    // ------------------------------------------------------------------ internals

    private FragmentManager ownerManager() {
        FragmentManager fm = ownerFragment.getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException(ownerFragment + " is not added to a FragmentManager");
        }
        return fm;
    }

    private FragmentManager childManager() {
        return ownerFragment.getChildFragmentManager();
    }

    private static int containerOf(Fragment fragment) {
        int id = fragment.getId();
        if (id == 0) {
            throw new IllegalStateException(fragment + " has no container view");
        }
        return id;
    }

    /** Adds to on top of hideMe (may be null) in the container. */
    private static void startFrom(FragmentManager fm, int containerId, Fragment hideMe, Fragment to, boolean addToBackStack) {
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(containerId, to, tag);
        if (hideMe != null && hideMe != to) {
            ft.hide(hideMe);
        }
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        h.commit(fm, ft);
    }

    /**
     * SINGLETOP: the top fragment of the same class gets the new bundle instead of a new instance.
     * SINGLETASK: the stack is popped back to an existing instance, which gets the new bundle.
     */
    private boolean reuseExisting(e toFragment, int launchMode) {
        if (launchMode != SINGLETOP && launchMode != SINGLETASK) {
            return false;
        }
        FragmentManager fm = ownerManager();
        Class<?> cls = toFragment.getClass();
        e existing;
        if (launchMode == SINGLETOP) {
            e top = h.getTopFragment(fm);
            existing = top != null && top.getClass() == cls ? top : null;
        } else {
            existing = findByClass(fm, cls);
            if (existing != null) {
                popTo(fm, cls, false, null);
            }
        }
        if (existing == null) {
            return false;
        }
        g toDelegate = toFragment.q();
        Bundle bundle = toDelegate != null && toDelegate.newBundle != null
                ? toDelegate.newBundle : h.asFragment(toFragment).getArguments();
        existing.b(bundle);
        return true;
    }

    private static e findByClass(FragmentManager fm, Class<?> cls) {
        h.executePending(fm);
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof e && f.getClass() == cls) {
                return (e) f;
            }
        }
        return null;
    }

    /**
     * Back-stack entries are named after the class of the fragment they put on top. A target that is
     * not on the back stack but held by the manager is a root: everything above it is popped (and the
     * root removed too when includeTarget).
     */
    private static void popTo(FragmentManager fm, Class<?> target, boolean includeTarget, Runnable afterPop) {
        h.executePending(fm);
        String name = target.getName();
        boolean onStack = false;
        for (int i = fm.getBackStackEntryCount() - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                onStack = true;
                break;
            }
        }
        if (onStack) {
            fm.popBackStack(name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
            h.executePending(fm);
        } else {
            e root = findByClass(fm, target);
            if (root == null) {
                Log.w(TAG, "popTo: no fragment of " + name);
                return;
            }
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                h.executePending(fm);
            }
            if (includeTarget) {
                h.commit(fm, fm.beginTransaction().remove(h.asFragment(root)));
            }
        }
        if (afterPop != null) {
            afterPop.run();
        }
    }
}
