/*
 * Merchant center screen that lists the merchant's services in two lists and shows the merchant's
 * name and avatar above them. initView builds one adapter over upList and one over downList, and
 * initData asks the presenter for industries and fills the header from the session user.
 * showServices later refills both lists in place and saves the up list back into the session user.
 * Tapping a row opens the detail screen, the radio area and shelf button forward to the presenter,
 * and the add entry needs a known location first.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.activity.ServiceAddActivity;
import com.elvalia.dingdangmall.activity.ServiceDetailActivity;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.ServiceAll;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.BusinessMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.account.IndustryPresenter;
import com.elvalia.dingdangmall.ui.my.contract.IndustryContract;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家中心页面
 */
public class MyShopActivity extends BaseNormalActivity<IndustryPresenter> implements IndustryContract.View2 {

    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.ll_user)
    LinearLayout mLlUser;
    @BindView(R.id.tv_up)
    TextView mTvUp;
    @BindView(R.id.lv_up)
    MyMesureListView mLvUp;
    @BindView(R.id.tv_down)
    TextView mTvDown;
    @BindView(R.id.lv_down)
    MyMesureListView mLvDown;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.ll_service)
    LinearLayout mLlService;
    @BindView(R.id.ll_null)
    LinearLayout mLlNull;

    /**
     * Both adapters hold references to upList and downList. Those lists are therefore only cleared
     * and refilled, never reassigned, because a new list object would leave the adapters drawing
     * the old one.
     */
    private CommonAdapter upAdapter, downAdapter;
    private List<IndustryInfo> upList = new ArrayList<>();
    private List<IndustryInfo> downList = new ArrayList<>();
    /**
     * Holds the last result passed to showServices and stays null until then, so the "location"
     * event in onEventMainThread does nothing before the first result arrives.
     */
    private ServiceAll serviceAll;
    /**
     * Session user read in initData; showServices writes the new up list into it and saves it, so
     * showServices relies on initData having set it.
     */
    private UserInfo userInfo;

    /**
     * Starts the screen with no extras, since it loads everything itself in initData.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyShopActivity.class));
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        // Row binder for the up list. It shows the radio area instead of the shelf button and
        // checks the radio when getIsDefault() is 0.
        upAdapter = new CommonAdapter<IndustryInfo>(this, R.layout.item_my_shop, upList) {
            @Override
            public void convert(ViewHolder holder, final IndustryInfo info) {
                holder.setText(R.id.service_name, info.getIndustryName());
                holder.setVisible(R.id.service_shelf, false);
                holder.setVisible(R.id.service_radio_ll, true);
                if (info.getIsDefault() == 0) {
                    holder.setChecked(R.id.service_radio, true);
                } else {
                    holder.setChecked(R.id.service_radio, false);
                }
                holder.setText(R.id.service_price, info.getPriceAndUnit());
                // The door type is read as three bit flags: 1 shows the up-door badge, 2 the shop
                // badge and 4 the net badge, so 3 shows up-door and shop and 7 shows all three.
                // Any other value, such as 0 or 8, hides all three. Every branch sets all three
                // views because a row view may be reused for another item and would otherwise keep
                // its old badges.
                switch (info.getDoorType()) {
                    default:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 1:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 2:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 3:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 4:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                    case 5:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                    case 6:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                    case 7:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                }
                holder.setText(R.id.service_introduce, info.getIndustryDesc());
                // Tapping the radio acts only for an item whose getIsDefault() is not 0, passing
                // its getUserInduRelId() to presenter.loadServices. Tapping the already checked
                // item therefore sends nothing.
                holder.setOnClickListener(R.id.service_radio_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (info.getIsDefault() != 0) {
                            presenter.loadServices(info.getUserInduRelId());
                        }
                    }
                });
            }

            // getData, notifyDataChanged and isEmpty are required by CommonAdapter and do nothing
            // here. isEmpty reports false whatever the list size.
            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String value, boolean checked) {
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        mLvUp.setAdapter(upAdapter);
        // Opens the detail screen with the tapped item under "info" and "type" set to 1; the
        // position indexes upList directly.
        mLvUp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyShopActivity.this, ServiceDetailActivity.class);
                intent.putExtra("info", (Serializable) upList.get(position));
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        // Row binder for the down list. It shows the shelf button and hides the radio area, and
        // its badge switch follows the same bit rule as the up list.
        downAdapter = new CommonAdapter<IndustryInfo>(this, R.layout.item_my_shop, downList) {
            @Override
            public void convert(ViewHolder holder, final IndustryInfo info) {
                holder.setText(R.id.service_name, info.getIndustryName());
                holder.setVisible(R.id.service_shelf, true);
                holder.setVisible(R.id.service_radio_ll, false);
                holder.setText(R.id.service_price, info.getPriceAndUnit());
                switch (info.getDoorType()) {
                    default:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 1:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 2:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 3:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, false);
                        break;
                    case 4:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                    case 5:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, false);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                    case 6:
                        holder.setVisible(R.id.service_updoor_ll, false);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                    case 7:
                        holder.setVisible(R.id.service_updoor_ll, true);
                        holder.setVisible(R.id.service_shop_ll, true);
                        holder.setVisible(R.id.service_net_ll, true);
                        break;
                }
                holder.setText(R.id.service_introduce, info.getIndustryDesc());
                // The shelf button hands the whole item to presenter.selectIndustry.
                holder.setOnClickListener(R.id.service_shelf, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.selectIndustry(info);
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String value, boolean checked) {
            }

            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        mLvDown.setAdapter(downAdapter);
        // Same as the up list but with "type" 2, so the detail screen can tell which list the item
        // came from.
        mLvDown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyShopActivity.this, ServiceDetailActivity.class);
                intent.putExtra("info", (Serializable) downList.get(position));
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The industries request goes out before userInfo is read from the session. The name and
        // avatar come from that session copy, with the avatar string parsed as a URI for the
        // drawee view.
        presenter.loadIndustries();
        userInfo = UserSession.getUserInfo(appContext);
        mTvName.setText(userInfo.getNickName());
        mIvHead.setImageURI(Uri.parse(userInfo.getSmallHeadIcon()));
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new IndustryPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... event) {

    }

    /**
     * ll_user opens the business info screen. The add button and the empty placeholder share one
     * path: with a known lastLocation the add screen opens at once, otherwise a location
     * permission request is made instead.
     */
    @OnClick({R.id.ll_user, R.id.tv_add, R.id.ll_null})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                BusinessInfoActivity.start(this);
                break;
            case R.id.tv_add:
            case R.id.ll_null:
                if (lastLocation != null) {
                    openServiceAdd();
                } else {
                    requestLocationPermission();
                }
                break;
        }
    }

    /**
     * Opens the add-service screen with "from" set to 0.
     */
    private void openServiceAdd() {
        Intent intent = new Intent(MyShopActivity.this, ServiceAddActivity.class);
        intent.putExtra("from", 0);
        startActivity(intent);
    }

    /**
     * "service_refresh" asks the presenter to reload. "location" opens the add screen, but only
     * once serviceAll is set, that is after showServices has run at least once.
     */
    @Override
    public void onEventMainThread(String s) {
        super.onEventMainThread(s);
        switch (s) {
            case "service_refresh":
                presenter.refresh();
                break;
            case "location":
                if (serviceAll != null) {
                    openServiceAdd();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showServices(ServiceAll services) {
        serviceAll = services;
        upList.clear();
        upList.addAll(services.getIng());
        upAdapter.notifyDataSetChanged();
        if (upList.size() == 0) {
            mTvUp.setVisibility(View.GONE);
        } else {
            mTvUp.setVisibility(View.VISIBLE);
        }
        // The new up list is set on the session user and saved through
        // UserSession.saveUserInfoAndNotify, so later reads of the session see the current list.
        userInfo.setIndustryList(upList);
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        downList.clear();
        downList.addAll(services.getDown());
        downAdapter.notifyDataSetChanged();
        if (downList.size() == 0) {
            mTvDown.setVisibility(View.GONE);
        } else {
            mTvDown.setVisibility(View.VISIBLE);
        }
        if (upList.size() + downList.size() == 0) {
            mLlService.setVisibility(View.GONE);
            mLlNull.setVisibility(View.VISIBLE);
        } else {
            mLlService.setVisibility(View.VISIBLE);
            mLlNull.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            BusinessMainActivity.start(this);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
