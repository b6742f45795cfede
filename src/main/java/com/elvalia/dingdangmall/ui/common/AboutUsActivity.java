/*
 * Shows a static layout with no presenter, bound views or data setup. start opens it from any
 * activity. Every hook here is empty and createPresenter returns null, so everything on screen
 * comes from activity_about_us.
 */
package com.elvalia.dingdangmall.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;

public class AboutUsActivity extends BaseNormalActivity {

	public static void start(Activity from){
		from.startActivity(new Intent(from, AboutUsActivity.class));
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_about_us;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void handleEvent(Object... args) {

	}

	@Nullable
	@Override
	public BasePresenter createPresenter() {
		return null;
	}
}
