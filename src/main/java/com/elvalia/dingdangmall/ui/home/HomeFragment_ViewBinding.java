/*
 * Copies views from a HomeFragment layout into the fragment's fields and wires seven of them (the
 * title text, the search icon, the booking row, the three package tiles and the share-more row) so
 * that clicking any of them calls the fragment's single onViewClicked handler. The constructor
 * does every lookup and listener attachment at once. unbind later reverses this: it sets all
 * thirty view fields to null and detaches the seven listeners, using the View references the
 * binding keeps for itself. The two calls pair up: one constructor, then at most one unbind.
 */
package com.elvalia.dingdangmall.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.view.indicator.FixedIndicatorView;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how unbind tells that the
     * bindings were already cleared.
     */
    private HomeFragment target;

    /**
     * Every lookup here is required, so if the layout lacks an id, or has it on a view of another
     * type, Butter Knife throws and the fragment's views never bind at all; the quoted description
     * string is what that error message names.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.mLvHome = Utils.findRequiredViewAsType(source, R.id.lv_home, "field 'mLvHome'", ListView.class);
        target.mPagerBanner = Utils.findRequiredViewAsType(source, R.id.pager_banner, "field 'mPagerBanner'", ViewPager.class);
        target.mIndicatorBanner = Utils.findRequiredViewAsType(source, R.id.indicator_banner, "field 'mIndicatorBanner'", FixedIndicatorView.class);
        // Reused for each clickable view in turn: found untyped first so the same object can be
        // cast into the field, saved for unbind and given a listener.
        View view;
        // The description names both the field and the handler method, so an error for a missing
        // id explains both uses of this view.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Held separately because unbind nulls target.mTvTitle before it detaches listeners, and
        // it still needs this reference to do so.
        viewTvTitle = view;
        // The anonymous listener captures the final target, so the view keeps the fragment
        // reachable until unbind removes the listener; doClick forwards the clicked view itself,
        // and onViewClicked tells the seven sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain fields with no listener get a single typed lookup; only the clickable views need
        // the separate find, cast and save steps.
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.mPagerService = Utils.findRequiredViewAsType(source, R.id.pager_service, "field 'mPagerService'", ViewPager.class);
        target.mIndicatorService = Utils.findRequiredViewAsType(source, R.id.indicator_service, "field 'mIndicatorService'", FixedIndicatorView.class);
        target.mRbApplianceSingle = Utils.findRequiredViewAsType(source, R.id.rb_appliance_single, "field 'mRbApplianceSingle'", RadioButton.class);
        target.mRbApplianceSet = Utils.findRequiredViewAsType(source, R.id.rb_appliance_set, "field 'mRbApplianceSet'", RadioButton.class);
        target.mRgAppliance = Utils.findRequiredViewAsType(source, R.id.rg_appliance, "field 'mRgAppliance'", RadioGroup.class);
        target.mRvApplianceSingle = Utils.findRequiredViewAsType(source, R.id.rv_appliance_single, "field 'mRvApplianceSingle'", RecyclerView.class);
        target.mRvApplianceSet = Utils.findRequiredViewAsType(source, R.id.rv_appliance_set, "field 'mRvApplianceSet'", RecyclerView.class);
        // The booking row follows the same find, cast, save and listen sequence as the title, and
        // it shares the same handler.
        view = Utils.findRequiredView(source, R.id.ll_taocan_yuyue, "field 'mLlTaocanYuyue' and method 'onViewClicked'");
        target.mLlTaocanYuyue = Utils.castView(view, R.id.ll_taocan_yuyue, "field 'mLlTaocanYuyue'", LinearLayout.class);
        viewLlTaocanYuyue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each package tile binds an image, a name text and a type text, and then its clickable
        // container; tiles 2 and 3 repeat this pattern with their own ids.
        target.mIvTaocan1 = Utils.findRequiredViewAsType(source, R.id.iv_taocan_1, "field 'mIvTaocan1'", SimpleDraweeView.class);
        target.mTvTaocanName1 = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name_1, "field 'mTvTaocanName1'", TextView.class);
        target.mTvTaocanType1 = Utils.findRequiredViewAsType(source, R.id.tv_taocan_type_1, "field 'mTvTaocanType1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_taocan_1, "field 'mRlTaocan1' and method 'onViewClicked'");
        target.mRlTaocan1 = Utils.castView(view, R.id.rl_taocan_1, "field 'mRlTaocan1'", RelativeLayout.class);
        viewRlTaocan1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTaocan2 = Utils.findRequiredViewAsType(source, R.id.iv_taocan_2, "field 'mIvTaocan2'", SimpleDraweeView.class);
        target.mTvTaocanName2 = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name_2, "field 'mTvTaocanName2'", TextView.class);
        target.mTvTaocanType2 = Utils.findRequiredViewAsType(source, R.id.tv_taocan_type_2, "field 'mTvTaocanType2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_taocan_2, "field 'mRlTaocan2' and method 'onViewClicked'");
        target.mRlTaocan2 = Utils.castView(view, R.id.rl_taocan_2, "field 'mRlTaocan2'", RelativeLayout.class);
        viewRlTaocan2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvTaocan3 = Utils.findRequiredViewAsType(source, R.id.iv_taocan_3, "field 'mIvTaocan3'", SimpleDraweeView.class);
        target.mTvTaocanName3 = Utils.findRequiredViewAsType(source, R.id.tv_taocan_name_3, "field 'mTvTaocanName3'", TextView.class);
        target.mTvTaocanType3 = Utils.findRequiredViewAsType(source, R.id.tv_taocan_type_3, "field 'mTvTaocanType3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_taocan_3, "field 'mRlTaocan3' and method 'onViewClicked'");
        target.mRlTaocan3 = Utils.castView(view, R.id.rl_taocan_3, "field 'mRlTaocan3'", RelativeLayout.class);
        viewRlTaocan3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Both grids use the project's MyMesureGridView class, so the layout must declare that
        // exact class or castView fails.
        target.mGvHome = Utils.findRequiredViewAsType(source, R.id.gv_home, "field 'mGvHome'", MyMesureGridView.class);
        view = Utils.findRequiredView(source, R.id.ll_share_more, "field 'mLlShareMore' and method 'onViewClicked'");
        target.mLlShareMore = Utils.castView(view, R.id.ll_share_more, "field 'mLlShareMore'", LinearLayout.class);
        viewLlShareMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mGvShare = Utils.findRequiredViewAsType(source, R.id.gv_share, "field 'mGvShare'", MyMesureGridView.class);
        // The scroll view is bound last, but order does not matter here because each lookup
        // depends only on source.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    }

    /**
     * Must be called at most once, after the constructor; it leaves the fragment with null view
     * fields and the views with no click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind finds this.target already null and throws rather than touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so if anything below throws, a retry still reports
        // the bindings as cleared instead of running half of them twice.
        this.target = null;

        target.mLvHome = null;
        target.mPagerBanner = null;
        target.mIndicatorBanner = null;
        target.mTvTitle = null;
        target.mIvSearch = null;
        target.mRlTitle = null;
        target.mPagerService = null;
        target.mIndicatorService = null;
        target.mRbApplianceSingle = null;
        target.mRbApplianceSet = null;
        target.mRgAppliance = null;
        target.mRvApplianceSingle = null;
        target.mRvApplianceSet = null;
        target.mLlTaocanYuyue = null;
        target.mIvTaocan1 = null;
        target.mTvTaocanName1 = null;
        target.mTvTaocanType1 = null;
        target.mRlTaocan1 = null;
        target.mIvTaocan2 = null;
        target.mTvTaocanName2 = null;
        target.mTvTaocanType2 = null;
        target.mRlTaocan2 = null;
        target.mIvTaocan3 = null;
        target.mTvTaocanName3 = null;
        target.mTvTaocanType3 = null;
        target.mRlTaocan3 = null;
        target.mGvHome = null;
        target.mLlShareMore = null;
        target.mGvShare = null;
        target.mScroll = null;

        // Listeners are removed through the saved references because the target fields were nulled
        // above; removing them also drops each listener's captured reference to the fragment.
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewLlTaocanYuyue.setOnClickListener(null);
        viewLlTaocanYuyue = null;
        viewRlTaocan1.setOnClickListener(null);
        viewRlTaocan1 = null;
        viewRlTaocan2.setOnClickListener(null);
        viewRlTaocan2 = null;
        viewRlTaocan3.setOnClickListener(null);
        viewRlTaocan3 = null;
        viewLlShareMore.setOnClickListener(null);
        viewLlShareMore = null;
    }

    /**
     * Keeps the seven clickable views only so unbind can detach their listeners; each stays null
     * before the constructor runs and is null again after unbind.
     */
    private View viewTvTitle;
    private View viewIvSearch;
    private View viewLlTaocanYuyue;
    private View viewRlTaocan1;
    private View viewRlTaocan2;
    private View viewRlTaocan3;
    private View viewLlShareMore;
}
