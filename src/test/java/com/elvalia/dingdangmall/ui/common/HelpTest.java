package com.elvalia.dingdangmall.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.elvalia.dingdangmall.AppTest;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.home.HomeFragment;

import org.junit.Test;

public class HelpTest extends AppTest {

    @Test
    public void advert() {
        UserMainActivity main = launch(UserMainActivity.class);
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = (HomeFragment) f;
        }
        final ViewPager banner = home.getView().findViewById(R.id.pager_banner);
        waitFor(() -> banner.getChildCount() > 0);
        System.out.println("BANNER " + banner.getChildCount() + " cur " + banner.getCurrentItem() + " count " + banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        AdvertActivity advert = next(main, AdvertActivity.class);
        WebView web = advert.findViewById(R.id.advert_web);
        System.out.println("URL " + shadowOf(web).getLastLoadedUrl() + " " + texts(advert.getWindow().getDecorView()));
    }
}
