/* Replacement of Fragmentation (me.yokeyword, not on Maven Central), written from this project's callers: SupportFragmentDelegate, the delegate of one support fragment (its owner, an ISupportFragment). It keeps the owner's visibility state and does the fragment navigation with the real support FragmentManager. */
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

public class SupportFragmentDelegate {
    /** Launch modes for start(ISupportFragment, int) / startWithPop(ISupportFragment, int). */
    public static final int STANDARD = 0;
    public static final int SINGLETOP = 1;
    public static final int SINGLETASK = 2;

    private static final String TAG = "Fragmentation";

    private final ISupportFragment owner;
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

    public SupportFragmentDelegate(ISupportFragment owner) {
        this.owner = owner;
        this.ownerFragment = SupportHelper.asFragment(owner);
    }

    // ------------------------------------------------------------------ lifecycle (forwarded)

    public void onAttach(Activity attachedActivity) {
        // Fragmentation throws here when the activity does not implement ISupportActivity; this
        // stub never requires that interface and leaves activity null for an activity that is not
        // a FragmentActivity.
        if (attachedActivity instanceof FragmentActivity) {
            activity = (FragmentActivity) attachedActivity;
        }
    }

    /** The activity the owner is attached to. */
    public FragmentActivity getActivity() {
        return activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        // Fragmentation restores hidden from the state it wrote in onSaveInstanceState; here it is
        // read back from the fragment itself, since nothing is saved.
        hidden = ownerFragment.isHidden();
        userVisibleHint = ownerFragment.getUserVisibleHint();
    }

    /** No transition animations are run. */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Fragmentation builds enter and exit animations from the FragmentAnimator; this stub
        // never applies that animator, so every transaction runs without animation.
        return null;
    }

    /** The view exists; with no animation the enter transition is over at once. */
    public void onActivityCreated(Bundle savedInstanceState) {
        viewReady = true;
        owner.onEnterAnimationEnd(savedInstanceState);
        updateVisibility();
    }

    /** The support library keeps the hidden state itself. */
    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
        resumed = true;
        updateVisibility();
    }

    public void onPause() {
        resumed = false;
        updateVisibility();
    }

    /** A new view gets a new lazy init. */
    public void onDestroyView() {
        viewReady = false;
        updateVisibility();
        lazyInitDone = false;
    }

    public void onDestroy() {
        resumed = false;
        viewReady = false;
        visible = false;
    }

    public void onHiddenChanged(boolean isHidden) {
        hidden = isHidden;
        updateVisibility();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
        updateVisibility();
    }

    /** Default body of the new-bundle callback: nothing to do. */
    public void onNewBundle(Bundle newState) {
    }

    /** Stores the bundle handed to an existing instance by a single-top/single-task start. */
    public void putNewBundle(Bundle data) {
        newBundle = data;
    }

    /** Default body of the became-visible callback: nothing to do. */
    public void onSupportVisible() {
    }

    /** Default body of the became-invisible callback: nothing to do. */
    public void onSupportInvisible() {
    }

    /** Whether the owner is visible to the user. */
    public boolean isSupportVisible() {
        return visible;
    }

    /** Default animator: none. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Current animator, created by the owner on first use. */
    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = owner.onCreateFragmentAnimator();
            if (fragmentAnimator == null) {
                fragmentAnimator = new FragmentAnimator();
            }
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator animator) {
        fragmentAnimator = animator;
    }

    /** Default back press: not consumed. */
    public boolean onBackPressedSupport() {
        return false;
    }

    /** Sets the result this fragment hands back (nothing reads it: no fragment is started for a result). */
    public void setFragmentResult(int code, Bundle data) {
    }

    /** Default body of the result callback: nothing to do. */
    public void onFragmentResult(int requestCode, int code, Bundle data) {
    }

    /** Default body of the lazy-init callback: nothing to do. */
    public void onLazyInitView(Bundle savedInstanceState) {
    }

    /** Default body of the enter-transition-ended callback: nothing to do. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Runs the lazy-init callback now if it has not run for the current view. */
    public void l() {
        if (!lazyInitDone) {
            lazyInitDone = true;
            owner.onLazyInitView(savedState);
        }
    }

    /** The owner's view was set up; nothing is kept from it. */
    public void a(View view) {
    }

    /** The extra-transaction handle. */
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    private void updateVisibility() {
        boolean now = viewReady && resumed && !hidden && userVisibleHint && parentVisible();
        if (now == visible) {
            return;
        }
        visible = now;
        if (now) {
            l();
            owner.onSupportVisible();
        } else {
            owner.onSupportInvisible();
        }
        dispatchToChildren();
    }

    private boolean parentVisible() {
        Fragment parent = ownerFragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    /** Hiding or showing a parent does not reach its children by itself. */
    private void dispatchToChildren() {
        if (!ownerFragment.isAdded()) {
            return;
        }
        List<Fragment> children = ownerFragment.getChildFragmentManager().getFragments();
        for (Fragment child : children) {
            if (child instanceof ISupportFragment) {
                SupportFragmentDelegate childDelegate = ((ISupportFragment) child).getSupportDelegate();
                if (childDelegate != null) {
                    childDelegate.updateVisibility();
                }
            }
        }
    }

    // ------------------------------------------------------------------ navigation (names called by SupportFragment)

    /** Loads toFragment as the root of containerId in the owner's child manager. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        SupportHelper.loadRootFragment(childManager(), containerId, toFragment, false);
    }

    /**
     * allowAnimation is ignored here; in Fragmentation it decides whether the root enters with its
     * animation.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnimation) {
        SupportHelper.loadRootFragment(childManager(), containerId, toFragment, addToBackStack);
    }

    /** Adds all fragments to containerId in the owner's child manager, showing only showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        SupportHelper.loadMultipleRootFragments(childManager(), containerId, showPosition, toFragments);
    }

    /**
     * Starts toFragment on top of the owner: added to the owner's container in the owner's
     * manager, the owner hidden, on the back stack. A fragment that is already held by some manager
     * (for example one loaded by loadMultipleRootFragments) is shown instead, its siblings hidden.
     */
    public void start(ISupportFragment toFragment) {
        Fragment to = SupportHelper.asFragment(toFragment);
        if (to.getFragmentManager() != null) {
            SupportHelper.showHideFragment(to.getFragmentManager(), toFragment, null);
            return;
        }
        startFrom(ownerManager(), containerOf(ownerFragment), ownerFragment, to, true);
    }

    /** Starts toFragment on top of fromFragment, in fromFragment's manager and container. */
    public void start(ISupportFragment fromFragment, ISupportFragment toFragment) {
        Fragment from = SupportHelper.asFragment(fromFragment);
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            throw new IllegalStateException(from + " is not added to a FragmentManager");
        }
        startFrom(fm, containerOf(from), from, SupportHelper.asFragment(toFragment), true);
    }

    /** Starts toFragment and takes the owner off the stack. */
    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fm = ownerManager();
        int container = containerOf(ownerFragment);
        Fragment to = SupportHelper.asFragment(toFragment);
        int count = fm.getBackStackEntryCount();
        String ownerTag = ownerFragment.getClass().getName();
        if (count > 0 && ownerTag.equals(fm.getBackStackEntryAt(count - 1).getName())) {
            fm.popBackStack();
            SupportHelper.executePending(fm);
            startFrom(fm, container, SupportHelper.topShownIn(fm, container), to, true);
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(ownerFragment);
            ft.add(container, to, to.getClass().getName());
            SupportHelper.commit(fm, ft);
        }
    }

    /** start with a launch mode (STANDARD, SINGLETOP, SINGLETASK). */
    public void start(ISupportFragment toFragment, int launchMode) {
        if (!reuseExisting(toFragment, launchMode)) {
            start(toFragment);
        }
    }

    /** startWithPop with a launch mode. */
    public void startWithPop(ISupportFragment toFragment, int launchMode) {
        if (!reuseExisting(toFragment, launchMode)) {
            startWithPop(toFragment);
        }
    }

    /** replaceFragment, not on the back stack. */
    public void replaceFragment(ISupportFragment toFragment) {
        replaceFragment(toFragment, false);
    }

    /** Pops to the fragment of targetFragmentClass, then starts toFragment on the new top. */
    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fm = ownerManager();
        int container = containerOf(ownerFragment);
        popTo(fm, targetFragmentClass, includeTargetFragment, null);
        startFrom(fm, container, SupportHelper.topShownIn(fm, container), SupportHelper.asFragment(toFragment), true);
    }

    /** Replaces the owner in its container, optionally on the back stack. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentManager fm = ownerManager();
        Fragment to = SupportHelper.asFragment(toFragment);
        String tag = to.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(containerOf(ownerFragment), to, tag);
        if (addToBackStack) {
            ft.addToBackStack(tag);
        }
        SupportHelper.commit(fm, ft);
    }

    /** Pops the top entry of the owner's manager. */
    public void pop() {
        FragmentManager fm = ownerManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            SupportHelper.executePending(fm);
        }
    }

    /** Pops every back-stack entry of the owner's manager. */
    public void n() {
        FragmentManager fm = ownerManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            SupportHelper.executePending(fm);
        }
    }

    /** Pops the owner's manager back to the fragment of the given class. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(ownerManager(), targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop) {
        popTo(ownerManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    /** popAnim is ignored: no animations are run. */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop, int popAnim) {
        popTo(ownerManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    /** The same on the owner's child manager. */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop) {
        popTo(childManager(), targetFragmentClass, includeTargetFragment, afterPop);
    }

    /**
     * popAnim is ignored here as well, where Fragmentation uses it as the animation of the pop.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPop, int popAnim) {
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
        SupportHelper.commit(fm, ft);
    }

    /**
     * SINGLETOP: the top fragment of the same class gets the new bundle instead of a new instance.
     * SINGLETASK: the stack is popped back to an existing instance, which gets the new bundle.
     */
    private boolean reuseExisting(ISupportFragment toFragment, int launchMode) {
        if (launchMode != SINGLETOP && launchMode != SINGLETASK) {
            return false;
        }
        FragmentManager fm = ownerManager();
        Class<?> cls = toFragment.getClass();
        ISupportFragment existing;
        if (launchMode == SINGLETOP) {
            ISupportFragment top = SupportHelper.getTopFragment(fm);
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
        SupportFragmentDelegate toDelegate = toFragment.getSupportDelegate();
        Bundle bundle = toDelegate != null && toDelegate.newBundle != null
                ? toDelegate.newBundle : SupportHelper.asFragment(toFragment).getArguments();
        existing.onNewBundle(bundle);
        return true;
    }

    private static ISupportFragment findByClass(FragmentManager fm, Class<?> cls) {
        SupportHelper.executePending(fm);
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.getClass() == cls) {
                return (ISupportFragment) f;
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
        SupportHelper.executePending(fm);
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
            SupportHelper.executePending(fm);
        } else {
            ISupportFragment root = findByClass(fm, target);
            if (root == null) {
                Log.w(TAG, "popTo: no fragment of " + name);
                return;
            }
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack(fm.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                SupportHelper.executePending(fm);
            }
            if (includeTarget) {
                SupportHelper.commit(fm, fm.beginTransaction().remove(SupportHelper.asFragment(root)));
            }
        }
        if (afterPop != null) {
            afterPop.run();
        }
    }
}
