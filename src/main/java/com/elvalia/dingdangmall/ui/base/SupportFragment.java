/*
 * Fragment base that joins RxFragment's lifecycle with the Fragmentation library's
 * ISupportFragment behaviour by handing callbacks and navigation calls to one
 * SupportFragmentDelegate built for this fragment. Lifecycle overrides call super and the delegate
 * in a fixed order: on the way up super runs first, while in onDestroyView and onDestroy the
 * delegate runs first. The navigation helpers start, replace and pop fragments through the
 * delegate, and the lookup helpers search this fragment's own or child FragmentManager through
 * SupportHelper.
 */
package com.elvalia.dingdangmall.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;

public class SupportFragment extends RxFragment implements ISupportFragment {
    /**
     * Created together with the fragment, so it exists before any lifecycle callback arrives; the
     * forwarding methods below all share this one delegate.
     */
    final SupportFragmentDelegate mDelegate = new SupportFragmentDelegate(this);
    /**
     * Set in onAttach from the delegate, so it stays null until the fragment is attached.
     */
    protected FragmentActivity mActivity;

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return mDelegate;
    }

    @Override
    public me.yokeyword.fragmentation.ExtraTransaction extraTransaction() {
        return mDelegate.extraTransaction();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The delegate hears of the attach only after the framework has handled it, and mActivity
        // is then read back from the delegate rather than taken from the parameter.
        mDelegate.onAttach(activity);
        mActivity = mDelegate.getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // super is not called here, so the delegate's animation is the only one returned to the
        // framework.
        return mDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    public void onDestroyView() {
        // Teardown reverses the order used on the way up: the delegate handles the event before
        // super tears down the view.
        mDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Same reversed order as onDestroyView: the delegate goes first, then the fragment itself
        // is destroyed.
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden and user-visible changes are passed on after super so the delegate sees the
        // updated fragment state.
        mDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onNewBundle(Bundle newState) {
        mDelegate.onNewBundle(newState);
    }

    @Override
    public void putNewBundle(@Nullable Bundle data) {
        mDelegate.putNewBundle(data);
    }

    @Override
    public void onSupportVisible() {
        mDelegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        mDelegate.onSupportInvisible();
    }

    /**
     * Declared final so subclasses cannot replace the visibility answer, which comes only from the
     * delegate.
     */
    @Override
    public final boolean isSupportVisible() {
        return mDelegate.isSupportVisible();
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return mDelegate.getFragmentAnimator();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Subclasses override this to consume back presses; the default answer is the delegate's.
        return mDelegate.onBackPressedSupport();
    }

    @Override
    public void setFragmentResult(int requestCode, Bundle data) {
        // requestCode and data pass unchanged to the delegate, which pairs them with
        // onFragmentResult below.
        mDelegate.setFragmentResult(requestCode, data);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        mDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onLazyInitView(Bundle data) {
        mDelegate.onLazyInitView(data);
    }

    @Override
    public void onEnterAnimationEnd(Bundle data) {
        mDelegate.onEnterAnimationEnd(data);
    }

    /**
     * These two Runnable methods are empty, so calling them has no effect.
     */
    @Override
    public void enqueueAction(Runnable runnable) {
    }

    @Override
    public void post(Runnable runnable) {
    }

    protected void lazyInit() {
        mDelegate.l();
    }

    protected void initView(View view) {
        mDelegate.a(view);
    }

    /**
     * Puts toFragment into the container with containerId as its root; the longer overload lets
     * the caller choose back-stack use and animation.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBack, boolean allowAnimation) {
        mDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnimation);
    }

    /**
     * Adds several root fragments to one container and shows the one at showPosition, an index
     * into toFragments; for example, with three tabs and showPosition 0 the first tab is shown.
     */
    public void loadMultipleRootFragments(int containerId, int showPosition, ISupportFragment... toFragments) {
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * start3 opens toFragment on top of this one; startWithSource does the same from an explicitly
     * given source fragment.
     */
    public void start3(ISupportFragment toFragment) {
        mDelegate.start(toFragment);
    }

    public void startWithSource(ISupportFragment fromFragment, ISupportFragment toFragment) {
        mDelegate.start(fromFragment, toFragment);
    }

    /**
     * The startWithPop variants start toFragment and pop this fragment; the launchMode variants
     * pass the int mode straight to the delegate.
     */
    public void startWithPop(ISupportFragment toFragment) {
        mDelegate.startWithPop(toFragment);
    }

    public void startWithLaunchMode(ISupportFragment toFragment, int launchMode) {
        mDelegate.start(toFragment, launchMode);
    }

    public void startWithPopLaunchMode(ISupportFragment toFragment, int launchMode) {
        mDelegate.startWithPop(toFragment, launchMode);
    }

    /**
     * Swaps in toFragment through the delegate; the two-argument overload below also chooses
     * whether the swap goes onto the back stack.
     */
    public void replaceFragment(ISupportFragment toFragment) {
        mDelegate.replaceFragment(toFragment);
    }

    /**
     * Pops back to the fragment of targetFragmentClass before starting toFragment;
     * includeTargetFragment decides whether that target is popped too.
     */
    public void startWithPopTo(ISupportFragment toFragment,
                               Class<?> targetFragmentClass,
                               boolean includeTargetFragment) {
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        mDelegate.replaceFragment(toFragment, addToBackStack);
    }

    public void pop() {
        mDelegate.pop();
    }

    public void popToRoot() {
        mDelegate.n();
    }

    /**
     * Pops this fragment's stack back to targetFragmentClass; the longer overloads add a runnable
     * run after the pop transaction and a pop animation resource.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * Same as the popTo overloads, but working on this fragment's child stack.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public ISupportFragment getTopFragment() {
        // Reads the top fragment of the manager this fragment lives in; getTopChildFragment reads
        // the child manager instead.
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public ISupportFragment getTopParentFragment() {
        return SupportHelper.a(this);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the manager this fragment is in; findChildFragment searches only its child
        // manager.
        return SupportHelper.findFragment(getFragmentManager(), fragmentClass);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(), fragmentClass);
    }
}
