package com.elvalia.dingdangmall.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;

import com.trello.rxlifecycle2.components.support.RxFragment;

import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.e;
import me.yokeyword.fragmentation.g;
import me.yokeyword.fragmentation.h;

/**
 * Every lifecycle callback and navigation call is forwarded to mDelegate, so the fragment keeps no
 * navigation state of its own; the delegate is built with this fragment as its owner.
 */
public class SupportFragment extends RxFragment implements e {
    final g mDelegate = new g(this);
    protected FragmentActivity mActivity;

    @Override
    public g q() {
        return mDelegate;
    }

    @Override
    public me.yokeyword.fragmentation.b_2 r() {
        return mDelegate.a();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mDelegate.a(activity);
        mActivity = mDelegate.q();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDelegate.a(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return mDelegate.a(transit, enter, nextAnim);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDelegate.c(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mDelegate.b(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mDelegate.b();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDelegate.c();
    }

    @Override
    public void onDestroyView() {
        mDelegate.d();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mDelegate.e();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mDelegate.a(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mDelegate.b(isVisibleToUser);
    }

    @Override
    public void b(Bundle newState) {
        mDelegate.d(newState);
    }

    @Override
    public void a(@Nullable Bundle data) {
        mDelegate.e(data);
    }

    @Override
    public void j() {
        mDelegate.f();
    }

    @Override
    public void s() {
        mDelegate.g();
    }

    @Override
    public final boolean t() {
        return mDelegate.h();
    }

    @Override
    public FragmentAnimator u() {
        return mDelegate.i();
    }

    @Override
    public FragmentAnimator v() {
        return mDelegate.j();
    }

    @Override
    public void a(FragmentAnimator fragmentAnimator) {
        mDelegate.a(fragmentAnimator);
    }

    @Override
    public boolean w() {
        return mDelegate.k();
    }

    @Override
    public void a(int requestCode, Bundle data) {
        mDelegate.a(requestCode, data);
    }

    @Override
    public void a(int requestCode, int resultCode, Bundle data) {
        mDelegate.a(requestCode, resultCode, data);
    }

    @Override
    public void c(Bundle data) {
        mDelegate.f(data);
    }

    @Override
    public void d(Bundle data) {
        mDelegate.g(data);
    }

    /**
     * These two Runnable overloads are empty, so calling them has no effect.
     */
    @Override
    public void a(Runnable runnable) {
    }

    @Override
    public void b(Runnable runnable) {
    }

    /**
     * Subclasses call this to reach the delegate's lazy initialisation; it adds no work of its
     * own.
     */
    protected void lazyInit() {
        mDelegate.l();
    }

    protected void initView(View view) {
        mDelegate.a(view);
    }

    public void loadRootFragment(int containerId, e toFragment) {
        mDelegate.a(containerId, toFragment);
    }

    public void loadRootFragment(int containerId, e toFragment, boolean addToBack, boolean allowAnimation) {
        mDelegate.a(containerId, toFragment, addToBack, allowAnimation);
    }

    /**
     * toFragments is a varargs array, and showPosition picks which of them is shown.
     */
    public void loadMultipleRootFragments(int containerId, int showPosition, e... toFragments) {
        mDelegate.a(containerId, showPosition, toFragments);
    }

    public void start3(e toFragment) {
        mDelegate.a(toFragment);
    }

    public void startWithSource(e fromFragment, e toFragment) {
        mDelegate.a(fromFragment, toFragment);
    }

    public void startWithPop(e toFragment) {
        mDelegate.b(toFragment);
    }

    public void startWithLaunchMode(e toFragment, int launchMode) {
        mDelegate.a(toFragment, launchMode);
    }

    public void startWithPopLaunchMode(e toFragment, int launchMode) {
        mDelegate.b(toFragment, launchMode);
    }

    public void replaceFragment(e toFragment) {
        mDelegate.c(toFragment);
    }

    /**
     * includeTargetFragment decides whether the fragment of targetFragmentClass is popped too, or
     * kept as the new top.
     */
    public void startWithPopTo(e toFragment,
                               Class<?> targetFragmentClass,
                               boolean includeTargetFragment) {
        mDelegate.a(toFragment, targetFragmentClass, includeTargetFragment);
    }

    public void replaceFragment(e toFragment, boolean addToBackStack) {
        mDelegate.a(toFragment, addToBackStack);
    }

    public void pop() {
        mDelegate.m();
    }

    public void popToRoot() {
        mDelegate.n();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.a(targetFragmentClass, includeTargetFragment);
    }

    /**
     * afterPopTransactionRunnable is handed to the delegate along with the pop request.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.a(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.a(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * The popToChild variants act on this fragment's child stack, while popTo acts on the stack
     * this fragment is in.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        mDelegate.b(targetFragmentClass, includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        mDelegate.b(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        mDelegate.b(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * Top and find lookups run on the manager that holds this fragment; the Child variants use
     * getChildFragmentManager instead.
     */
    public e getTopFragment() {
        return h.a(getFragmentManager());
    }

    public e getTopChildFragment() {
        return h.a(getChildFragmentManager());
    }

    public e getTopParentFragment() {
        return h.a(this);
    }

    public <T extends e> T findFragment(Class<T> fragmentClass) {
        return h.a(getFragmentManager(), fragmentClass);
    }

    public <T extends e> T findChildFragment(Class<T> fragmentClass) {
        return h.a(getChildFragmentManager(), fragmentClass);
    }
}
