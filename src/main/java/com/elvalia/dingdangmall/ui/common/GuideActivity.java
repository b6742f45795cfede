/*
 * Shows a swipeable guide of three image pages, one GuideFragment per drawable in guideImages,
 * each given its image and index. initView makes the status bar translucent and, from Android M
 * on, paints it white with dark status icons. initData builds the fragments and hands them through
 * MyFragmentAdapter to the pager.
 */
package com.elvalia.dingdangmall.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.MyFragmentAdapter;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseMvpActivity {

    @BindView(R.id.guide_pager)
    ViewPager mGuidePager;

    private MyFragmentAdapter pagerAdapter;

    /**
     * The order of this array is the page order, and each array index is passed to its fragment
     * along with the drawable.
     */
    private int[] guideImages = new int[]{
            R.mipmap.bg_guide_1 ,
            R.mipmap.bg_guide_2 ,
            R.mipmap.bg_guide_3
    };

    private List<Fragment> fragments = new ArrayList<>();

    public static void start(Activity from) {
        from.startActivity(new Intent(from, GuideActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Dark status bar icons need API 23, so the whole white-bar block runs only from that
        // level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();//获取window的对象
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.white));
            //设置状态栏文字为深色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initData() {
        for (int i = 0; i < guideImages.length; i++) {
            fragments.add(GuideFragment.newInstance(guideImages[i] ,i));
        }
        pagerAdapter = new MyFragmentAdapter(getSupportFragmentManager(), fragments);
        mGuidePager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the three pages, so every page stays alive once it has been created
        // instead of being released when it is off screen.
        mGuidePager.setOffscreenPageLimit(4);
    }

    @Override
    public void handleEvent(Object... args) {
    }
    @Nullable
    @Override
    public BasePresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
