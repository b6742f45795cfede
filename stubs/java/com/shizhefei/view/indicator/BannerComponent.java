/* Replacement of shizhefei ViewPagerIndicator (not on Maven Central), written from this project's callers: BannerComponent, an indicator-bound ViewPager that turns its pages by itself. */
package com.shizhefei.view.indicator;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * BannerComponent: as IndicatorViewPager, plus setAutoPlayTime(ms) sets the auto-play interval
 * and startAutoPlay() starts auto-play, which moves to the next page (wrapping to the first)
 * every interval while the ViewPager is attached to a window. Auto-play stops when another
 * binding takes over the pager.
 */
public class BannerComponent extends IndicatorViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long autoPlayTime = 3000L;
    private boolean playing;
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
            }
            schedule();
        }
    };
    private final View.OnAttachStateChangeListener attachListener =
            new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    schedule();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    handler.removeCallbacks(nextPage);
                }
            };

    public BannerComponent(Indicator indicator, ViewPager viewPager, boolean indicatorClickable) {
        super(indicator, viewPager, indicatorClickable);
        viewPager.addOnAttachStateChangeListener(attachListener);
    }

    public void setAutoPlayTime(long autoPlayTime) {
        this.autoPlayTime = autoPlayTime;
        schedule();
    }

    public void startAutoPlay() {
        playing = true;
        schedule();
    }

    @Override
    void unbind() {
        super.unbind();
        playing = false;
        handler.removeCallbacks(nextPage);
        viewPager.removeOnAttachStateChangeListener(attachListener);
    }

    private void schedule() {
        handler.removeCallbacks(nextPage);
        if (playing && viewPager.getWindowToken() != null) {
            handler.postDelayed(nextPage, autoPlayTime);
        }
    }
}
