/*
 * Shows a top banner that is either a still image or a video player, chosen from the URLs passed
 * in newInstance. initData reads both URLs: an empty video URL loads the image into the drawee
 * view, and any other URL sets up the player with the image as its thumbnail. All video playback
 * is released whenever the fragment pauses.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PlaceDescribeTopFragment extends BaseMvpFragment {


    @BindView(R.id.iv_top)
    SimpleDraweeView mIvTop;
    @BindView(R.id.video)
    JzvdStd mVideo;

    private String imgUrl;
    private String videoUrl;

    /**
     * videoUrl must not be null, because initData calls equals on it; pass an empty string to get
     * image-only mode.
     */
    public static PlaceDescribeTopFragment newInstance(String imgUrl, String videoUrl) {
        Bundle args = new Bundle();
        PlaceDescribeTopFragment fragment = new PlaceDescribeTopFragment();
        args.putString("img", imgUrl);
        args.putString("video", videoUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_place_describe_top;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        imgUrl = getArguments().getString("img");
        videoUrl = getArguments().getString("video");

        // Only an exact empty string selects image mode; a blank string such as " " still goes to
        // the video player.
        if (videoUrl.equals("")) {
            mIvTop.setVisibility(View.VISIBLE);
            mVideo.setVisibility(View.GONE);
            mIvTop.setController(ImageUtils.buildDraweeController(appContext, mIvTop, Uri.parse(imgUrl), 375, 210));
        } else {
            mIvTop.setVisibility(View.GONE);
            mVideo.setVisibility(View.VISIBLE);
            mVideo.setUp(videoUrl, "", 0);
            // INVISIBLE hides the fullscreen button but keeps its space in the player's layout.
            mVideo.fullscreenButton.setVisibility(View.INVISIBLE);
            // Glide loads the same image URL as the video's thumbnail, showing the placeholder
            // until it arrives.
            Glide.with(this).load(Uri.parse(imgUrl)).placeholder(R.mipmap.default_img_sj).into(mVideo.thumbImageView);
        }


    }

    @Override
    public void handleEvent(Object... obj) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and releases every Jzvd player, so playback does not continue after the fragment
        // leaves the screen.
        Jzvd.releaseAllVideos();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }
}
