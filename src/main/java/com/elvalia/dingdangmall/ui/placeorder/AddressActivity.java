/*
 * Shows the user's saved addresses and lets them add, edit, delete or pick one for an order.
 * initData reads the params map and launch type from the intent and asks the presenter for data.
 * The presenter answers through showAddresses and showKeeperLock. Tapping a row either carries the
 * address into params and goes on to CleaningTimeActivity, or first opens a "lockaddress" confirm
 * dialog. handleEvent receives the answer to that dialog and then binds the address through the
 * presenter or continues with the order.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.keeper.KeeperLockInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.AddressContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.AddressPresenter;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 地址列表
 */
public class AddressActivity extends BaseNormalActivity<AddressPresenter> implements AddressContract.AddressView {
    /**
     * Order fields from the launching intent; a row tap writes the chosen address into this same
     * map, which is then passed on to CleaningTimeActivity.
     */
    private Map<String, Object> params;

    private List<AddrInfo> addrList = new ArrayList<>();
    private CommonAdapter adapter;
    private String category;
    /**
     * Latest binding offer from the presenter; reset to null after a successful bind so the dialog
     * is not offered again until showKeeperLock supplies new data.
     */
    private KeeperLockInfo keeperLockInfo;
    /**
     * Launch mode from the "type" extra, defaulting to 2; 0 means the list only offers binding,
     * any other value means an address is being picked for an order.
     */
    private int type;
    /**
     * Index of the last tapped row, kept so the dialog answer in handleEvent can find its address.
     */
    private int position;
        
    @BindView(R.id.ll_address_add)
    LinearLayout mLlAddressAdd;
    @BindView(R.id.lv_address)
    MyMesureListView mLvAddress;
    @BindView(R.id.scroll)
    ScrollView mScroll;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        // The adapter holds addrList itself, so the list must be changed in place rather than
        // replaced.
        adapter = new CommonAdapter(this, R.layout.item_updoor_address, addrList) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                bindAddress(holder, (AddrInfo) item);
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
                onCheckedChanged(item, checked);
            }

            public void onCheckedChanged(String value, boolean isChecked) {

            }

            public String getEmptyValue() {
                return "";
            }

            @Override
            public String getData() {
                return getEmptyValue();
            }

            public void bindAddress(final ViewHolder holder, final AddrInfo addrInfo) {
                // Only the first row shows the radio icon.
                if (holder.getItemPosition() == 0) {
                    holder.setVisible(R.id.iv_address_radio, true);
                } else {
                    holder.setVisible(R.id.iv_address_radio, false);
                }
                holder.setText(R.id.tv_address_detail, addrInfo.getAddrDesc());
                holder.setText(R.id.tv_address_area, addrInfo.getAreaDesc());
                holder.setText(R.id.tv_address_phone, "电话：" + addrInfo.getPhone());
                if (addrInfo.getDiscount() < 10){//折扣小于10为已绑定地址
                    holder.setVisible(R.id.iv_keeper_all,true);
                    holder.setVisible(R.id.tv_binding,true);
                    holder.setImageUrl(R.id.iv_keeper_all,addrInfo.getLockIcon() , 84, 22);
                    holder.setText(R.id.tv_binding,addrInfo.getTitle());
                } else {
                    holder.setVisible(R.id.iv_keeper_all,false);
                    holder.setVisible(R.id.tv_binding,false);
                }
                holder.setOnClickListener(R.id.iv_address_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bound addresses open the editor with mode 1, all others with mode 0.
                        if (addrInfo.getDiscount() < 10){
                            AddressPlusActivity.startWithAddr(AddressActivity.this,addrInfo,category,1);
                        } else {
                            AddressPlusActivity.startWithAddr(AddressActivity.this,addrInfo,category,0);
                        }
                    }
                });
                holder.setOnClickListener(R.id.iv_address_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Bound rows are refused with a toast and never reach the presenter.
                        if (addrInfo.getDiscount() < 10){
                            ToastUtil.show(AddressActivity.this.mContext, "绑定地址无法删除");
                        } else {
                            presenter.saveAddress(addrInfo.getAddrId());
                        }
                    }
                });
                holder.setOnClickListener(R.id.ll_address, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored first so handleEvent can look up this row in addrList.
                        position = holder.getItemPosition();
                        if (type == 0){
                            // In bind mode the dialog appears only when the offer is active
                            // (status 1, slots left), the address is unbound (discount exactly 10)
                            // and it has a region; otherwise the tap does nothing.
                            if (keeperLockInfo != null && keeperLockInfo.getStatus() == 1 && keeperLockInfo.getNum() > 0 && addrInfo.getDiscount() == 10 && !addrInfo.getRegion_id().equals("")){
                                dialogFactory.showConfirmDialogWithTitle("lockaddress", "是否绑定地址", "您已购买了速洁管家卡，是否绑定此地址继续下单，您目前可绑定" + keeperLockInfo.getNum() + "个地址，绑定后不可修改，绑定地址可享受服务" + keeperLockInfo.getDiscount() + "折");
                            }
                        } else {
                            // An address without a service region cannot be used for an order; the
                            // toast asks the user to edit it first.
                            if (addrInfo.getRegion_id().equals("")) {
                                ToastUtil.show(AddressActivity.this.mContext, "该地址未选择服务区域，请修改后重试");
                            } else {
                                // Filled before the dialog check so both ways forward, going on
                                // directly or after declining to bind, hand on the same completed
                                // map.
                                params.put("address", addrInfo.getAreaDesc());
                                params.put("addressDetail", addrInfo.getAddrDesc());
                                params.put("addrLng", addrInfo.getAddrLng());
                                params.put("addrLat", addrInfo.getAddrLat());
                                params.put("orderContact", addrInfo.getName());
                                params.put("orderPhone", addrInfo.getPhone());
                                params.put("regionId", addrInfo.getRegion_id());
                                params.put("discount",addrInfo.getDiscount());
                                params.put("addressId",addrInfo.getAddrId());
                                if (keeperLockInfo != null && keeperLockInfo.getStatus() == 1 && keeperLockInfo.getNum() > 0 && addrInfo.getDiscount() == 10){
                                    dialogFactory.showConfirmDialogWithTitle("lockaddress", "是否绑定地址", "您已购买了速洁管家卡，是否绑定此地址继续下单，您目前可绑定" + keeperLockInfo.getNum() + "个地址，绑定后不可修改，绑定地址可享受服务" + keeperLockInfo.getDiscount() + "折");
                                    // Waits for the dialog; handleEvent takes over from here.
                                    return;
                                }
                                gotoCleaningTime();
                            }
                        }
                    }
                });
            }
        };
        mLvAddress.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // Unchecked cast of the map that start stored as a Serializable extra.
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");
        type = getIntent().getIntExtra("type",2);
        // Category is read from params only for order mode; bind mode passes an empty category to
        // AddressPlusActivity.
        if (type != 0){
            category = (String) params.get("category");
        } else {
            category = "";
        }
        presenter.loadAddresses();
        presenter.refreshAddresses();
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new AddressPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... params) {
        // params[0] is the dialog tag and params[1] the user's boolean answer.
        switch ((String) params[0]) {
            case "lockaddress":
                boolean istrue = (boolean) params[1];
                if (istrue){//绑定地址
                    // Uses the index saved on the row tap, so it refers to whatever addrList holds
                    // at that index now.
                    presenter.setDefaultAddress(addrList.get(position).getAddrId());
                } else {//不绑定地址
                    // Declining in bind mode just closes the dialog; in order mode the address
                    // already copied into params is used unbound.
                    if (type == 0) return;
                    gotoCleaningTime();
                }
                break;
        }
    }

    @OnClick({R.id.ll_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address_add:
                AddressPlusActivity.start(this,category,0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 23 with result code 1; any other result leaves the list
        // unchanged.
        if (requestCode == 23 && resultCode == 1){
            presenter.refresh();
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mScroll;
    }

    @Override
    public void showAddresses(List<AddrInfo> data) {
        // Clears and refills the shared list so the adapter sees the new rows.
        addrList.clear();
        addrList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showKeeperLock(KeeperLockInfo data) {
        this.keeperLockInfo = data;
    }

    @Override
    public void clearAddresses() {
        // Tells other listeners a binding was added, drops the offer and reloads the list.
        EventBus.getDefault().post("add_keeper_address");
        ToastUtil.show(mContext, "绑定成功");
        keeperLockInfo = null;
        presenter.refreshAddresses();
    }

    @Override
    public void onEventMainThread(String action) {
        super.onEventMainThread(action);
        switch (action) {
            // An order placed further along the flow closes this screen too.
            case "place_success"://下单成功
                finish();
                break;
        }
    }

    /**
     * The map is cast to Serializable, so a map type that is not serializable throws
     * ClassCastException here; the activity is started with request code 21.
     */
    public static void start(Activity activity, Map<String, Object> params, String skillId, int type) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("skillId",skillId);
        intent.putExtra("type",type);
        activity.startActivityForResult(intent, 21);
    }

    private void gotoCleaningTime() {
        // Reads type and skillId again from the intent, then finishes so Back does not return to
        // this list.
        CleaningTimeActivity.startWithParams(this,getIntent().getIntExtra("type",2), params, getIntent().getStringExtra("skillId"));
        finish();
    }

}
