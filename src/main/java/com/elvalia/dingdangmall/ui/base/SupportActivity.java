/*
 * Extends AppCompatActivity with two services: a lifecycle stream for RxJava and thin fragment
 * helpers. Each lifecycle callback pushes its ActivityEvent into a BehaviorSubject, and
 * getLifecycleTransformer hands that subject to RxLifecycle so bound streams end at the matching
 * event. The fragment methods pass the support fragment manager to SupportHelper and add nothing
 * of their own.
 */
package com.elvalia.dingdangmall.ui.base;

import android.support.v4.app.Fragment;

import com.elvalia.dingdangmall.callback.BaseView2;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.subjects.BehaviorSubject;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * Activity side of the fragment navigation that SupportFragment offers (through the helpers of
 * me.yokeyword.fragmentation.SupportHelper): root fragments in a container, showing one of
 * several, and finding one by class.
 */
public abstract class SupportActivity extends AppCompatActivity implements BaseView2 {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound after
     * onResume still learns that the activity is resumed.
     */
    private final BehaviorSubject<ActivityEvent> lifecycle = BehaviorSubject.create();

    @Override
    public void handleEvent(Object... objects) {
    }

    /** Called to retry what a screen failed to load. */
    public void onRetry() {
    }

    /** Ends a stream at the lifecycle event that matches the one it was bound in. */
    public <T> LifecycleTransformer<T> getLifecycleTransformer() {
        // A stream bound after CREATE ends at DESTROY, one bound after START ends at STOP, and one
        // bound after RESUME ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start-side events are pushed after the super call, so the activity is fully in that
        // state when streams react.
        lifecycle.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // End-side events are pushed before the super call, so bound streams stop while the
        // activity is still in its earlier state.
        lifecycle.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    public void loadRootFragment(int containerId, ISupportFragment fragment) {
        SupportHelper.loadRootFragment(getSupportFragmentManager(), containerId, fragment, false);
    }

    /** Adds every fragment to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragments(int containerId, int showPosition, ISupportFragment... fragments) {
        SupportHelper.loadMultipleRootFragments(getSupportFragmentManager(), containerId, showPosition, fragments);
    }

    public void showHideFragment(ISupportFragment show, ISupportFragment hide) {
        SupportHelper.showHideFragment(getSupportFragmentManager(), show, hide);
    }

    /** Shows a fragment already loaded into its container and hides the others there. */
    public void startFragment(Fragment fragment) {
        // The cast requires the fragment to implement ISupportFragment, or ClassCastException is
        // thrown; null is passed as the fragment to hide.
        SupportHelper.showHideFragment(getSupportFragmentManager(), (ISupportFragment) fragment, null);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
