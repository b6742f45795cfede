/*
 * Builds PopupWindows for the owning activity without showing them; the caller decides where and
 * when each one appears. Three builders produce the same full-screen photo viewer, a swipeable
 * pager of zoomable images with a back button and an n/total counter, and they differ only in how
 * each reads an image URI from its list element type. A fourth builds a small list of plan-change
 * choices, reports the tapped row through the logger callback and then dismisses itself. All
 * inflation and dp conversion go through the stored activity.
 */
package com.elvalia.dingdangmall.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.callback.BaseView2;
import com.elvalia.dingdangmall.model.ImageInfo;
import com.elvalia.dingdangmall.model.SquareInfo;
import com.elvalia.dingdangmall.model.TaocanChange;
import com.elvalia.dingdangmall.view.zoomable.ZoomTapListener;
import com.elvalia.dingdangmall.view.zoomable.ZoomableDraweeView;

import java.util.List;

public class PopupFactory {

    /**
     * Source of every LayoutInflater and dp conversion here, and passed to ImageUtils for each
     * image request.
     */
    private Activity activity;
    /**
     * Receives selection events from the plan-change popup; the photo viewers never call it.
     */
    private BaseView2 logger;

    public PopupFactory(Activity activity, BaseView2 logger) {
        this.activity = activity;
        this.logger = logger;
    }

    /**
     * Shows pictures by their big-picture path. cur picks the page shown first; ViewPager clamps
     * an out-of-range value to the first or last page.
     */
    public PopupWindow createPhotoPopup(final List<SquareInfo.PictureInfo> pictures, int cur) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_photo, null);
        // MATCH_PARENT in both directions makes the viewer cover the window, and the true flag
        // makes the popup focusable so it receives key events such as back.
        final PopupWindow popupWindow = new PopupWindow(view
                , LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT
                , true);
        // A non-null background is what lets a PopupWindow be dismissed by back or an outside
        // touch on older platform versions; black also serves as the viewer's backdrop.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        ImageView imageBack = (ImageView)view.findViewById(R.id.pop_photo_back);
        final TextView position = (TextView)view.findViewById(R.id.pop_photo_position);
        ViewPager viewPager = (ViewPager)view.findViewById(R.id.pop_photo_pager);
        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.pop_photo_top_rl);
        // Below API 21 the top bar gets a 20dp top margin, and from 21 on it keeps its inflated
        // margins. The cast assumes the bar's parent in pop_photo is a RelativeLayout.
        if(Build.VERSION.SDK_INT < 21){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
            params.setMargins(0, DensityUtils.dp2px(activity,20f),0,0);
            layout.setLayoutParams(params);
        }
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Starts at 1 because setCurrentItem fires onPageSelected only when the page actually
        // changes; for a cur of 0 no callback arrives, so this text must already be correct.
        position.setText("1/" + pictures.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_photo, null);
                ZoomableDraweeView img = (ZoomableDraweeView)view.findViewById(R.id.pop_photo_image);
                img.setAllowTouchInterceptionWhileZoomed(true);
                img.setIsLongpressEnabled(false);
                img.setTapListener(new ZoomTapListener(img));
                // The fixed 360 and 640 arguments are shared by all three viewers; the element's
                // path is parsed as a URI exactly as stored.
                img.setController(ImageUtils.buildDraweeController(activity, img, Uri.parse(pictures.get(position).getBigPicturePath()), 360, 640));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                // page is zero-based, so with five pictures, swiping to page 2 shows 3/5.
                position.setText((page + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Runs after the listener is attached so that opening at cur 2 of 5 moves the counter to
        // 3/5; swapping these two steps would leave it showing 1/5.
        viewPager.setCurrentItem(cur);
        return popupWindow;
    }

    /**
     * Same viewer as createPhotoPopup, but each list element is itself the image URI string.
     */
    public PopupWindow createStringPhotoPopup(final List<String> pictures, int cur) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_photo, null);
        final PopupWindow popupWindow = new PopupWindow(view
                , LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT
                , true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        ImageView imageBack = (ImageView)view.findViewById(R.id.pop_photo_back);
        final TextView position = (TextView)view.findViewById(R.id.pop_photo_position);
        ViewPager viewPager = (ViewPager)view.findViewById(R.id.pop_photo_pager);
        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.pop_photo_top_rl);
        if(Build.VERSION.SDK_INT < 21){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
            params.setMargins(0, DensityUtils.dp2px(activity,20f),0,0);
            layout.setLayoutParams(params);
        }
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        position.setText("1/" + pictures.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_photo, null);
                ZoomableDraweeView img = (ZoomableDraweeView)view.findViewById(R.id.pop_photo_image);
                img.setAllowTouchInterceptionWhileZoomed(true);
                img.setIsLongpressEnabled(false);
                img.setTapListener(new ZoomTapListener(img));
                img.setController(ImageUtils.buildDraweeController(activity, img, Uri.parse(pictures.get(position)), 360, 640));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                position.setText((page + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(cur);
        return popupWindow;
    }

    /**
     * Same viewer again, reading each URI from the element's image path.
     */
    public PopupWindow createImageInfoPopup(final List<com.elvalia.dingdangmall.model.ImageInfo> pictures, int cur) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_photo, null);
        final PopupWindow popupWindow = new PopupWindow(view
                , LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.MATCH_PARENT
                , true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        ImageView imageBack = (ImageView)view.findViewById(R.id.pop_photo_back);
        final TextView position = (TextView)view.findViewById(R.id.pop_photo_position);
        ViewPager viewPager = (ViewPager)view.findViewById(R.id.pop_photo_pager);
        RelativeLayout layout = (RelativeLayout)view.findViewById(R.id.pop_photo_top_rl);
        if(Build.VERSION.SDK_INT < 21){
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layout.getLayoutParams();
            params.setMargins(0, DensityUtils.dp2px(activity,20f),0,0);
            layout.setLayoutParams(params);
        }
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        position.setText("1/" + pictures.size());
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_pop_photo, null);
                ZoomableDraweeView img = (ZoomableDraweeView)view.findViewById(R.id.pop_photo_image);
                img.setAllowTouchInterceptionWhileZoomed(true);
                img.setIsLongpressEnabled(false);
                img.setTapListener(new ZoomTapListener(img));
                img.setController(ImageUtils.buildDraweeController(activity, img, Uri.parse(pictures.get(position).getImgPath()), 360, 640));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View)object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int page) {
                position.setText((page + 1) + "/" + pictures.size());
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(cur);
        return popupWindow;
    }

    /**
     * Lists the given changes by name in a wrap-content popup. position is passed through
     * unchanged in the event so the receiver knows which item the choice applies to, and the
     * tapped row's index is sent alongside it.
     */
    public PopupWindow createTaocanChangePopup(List<TaocanChange> changes, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_taocan_change, null);
        final PopupWindow popupWindow = new PopupWindow(view
                , LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT
                , true);
        // An empty ColorDrawable gives the popup a transparent background while still giving it
        // the non-null background that back and outside-touch dismissal rely on.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        ListView listView = (ListView)view.findViewById(R.id.lv_change);
        listView.setAdapter(new CommonAdapter<TaocanChange>(activity, R.layout.item_taocan_change, changes) {
            @Override
            public void convert(ViewHolder viewHolder, TaocanChange taocanChange) {
                viewHolder.setText(R.id.tv_taocan_change, taocanChange.getName());
            }

            // The adapter's two remaining hooks have no role in this list, so one does nothing and
            // the other returns null.
            @Override
            public void notifyDataChanged(String extra, boolean flag) {
            }

            @Override
            public String getData() {
                return null;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos is the tapped row's index into changes; the popup dismisses itself only
                // after the event has been reported.
                logger.handleEvent("taocan_change", position, pos);
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }
}
