/*
 * Runs the recharge tab: purchasable cards, privileges and welfare items, plus a panel with the
 * user's balance. initView builds the three adapters and the payment handler, and initData asks
 * the presenter for options and the balance, which come back through showRechargeOptions and
 * showMyRecharge. Tapping a card records selectedIndex and opens a pay dialog; a "pay" event in
 * handleEvent then sends that card to the Alipay or WeChat submit call. Alipay results return
 * through the handler, WeChat results through a PayEvent of type 5, and both refresh the balance
 * on success.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.keeper.KeeperPrivilege;
import com.elvalia.dingdangmall.model.keeper.KeeperRecharge;
import com.elvalia.dingdangmall.model.keeper.KeeperRechargeAll;
import com.elvalia.dingdangmall.model.keeper.KeeperRechargeMy;
import com.elvalia.dingdangmall.model.keeper.KeeperWelfare;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.RechargeContract;
import com.elvalia.dingdangmall.ui.keeper.presenter.RechargePresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeeperRechargeFragment extends BaseMvpFragment<RechargePresenter> implements RechargeContract.View2 {

    @BindView(R.id.lv_card)
    MyMesureListView mLvCard;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.iv_keeper_all)
    SimpleDraweeView mIvKeeperAll;
    @BindView(R.id.tv_name_null)
    TextView mTvNameNull;
    @BindView(R.id.tv_amount_use)
    TextView mTvAmountUse;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_amount)
    LinearLayout mLlAmount;
    @BindView(R.id.tv_amount_save)
    TextView mTvAmountSave;
    @BindView(R.id.tv_history)
    TextView mTvHistory;
    @BindView(R.id.ll_amount_save)
    LinearLayout mLlAmountSave;
    @BindView(R.id.gv_privilege)
    MyMesureGridView mGvPrivilege;
    @BindView(R.id.gv_welfare)
    MyMesureGridView mGvWelfare;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    /**
     * Position of the card last tapped; handleEvent reads it after the pay dialog closes, so it
     * must stay valid until then.
     */
    private int selectedIndex;
    /**
     * Receives Alipay results posted from the payment thread; it is created in initView and must
     * exist before showAlipayOrder runs.
     */
    private BaseMvpActivity.ActivityHandler handler;

    /**
     * These three lists are shared with their adapters, so they are cleared and refilled in place
     * rather than replaced.
     */
    private List<KeeperPrivilege> privileges = new ArrayList<>();//特权
    private List<KeeperWelfare> welfares = new ArrayList<>();//福利
    private List<KeeperRecharge> recharges = new ArrayList<>();//充值

    private CommonAdapter privilegeAdapter;
    private CommonAdapter welfareAdapter;
    private CommonAdapter rechargeAdapter;

    /**
     * Builds a fragment with an empty argument bundle; nothing here reads arguments.
     */
    public static KeeperRechargeFragment getRefreshLayout2() {
        KeeperRechargeFragment fragment = new KeeperRechargeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Runs first so the handler is ready before any card can be paid for.
        initHandler();
        privilegeAdapter = new CommonAdapter<KeeperPrivilege>(activity, R.layout.item_keeper_privilege, privileges) {
            @Override
            public void convert(ViewHolder holder, KeeperPrivilege item) {
                holder.setImageUrl(R.id.iv_keeper_privilege, item.getImg(), 36, 36);
                holder.setText(R.id.tv_keeper_privilege_name, item.getStr());
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean retry) {

            }
        };
        mGvPrivilege.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A privilege tap opens the detail dialog only when its info text is not empty; an
                // empty entry does nothing.
                if (!privileges.get(position).getInfo().equals("")){
                    activityHelper.showKeeperPrivilegeDialog("privilege",privileges.get(position).getInfo());
                }
            }
        });
        welfareAdapter = new CommonAdapter<KeeperWelfare>(activity, R.layout.item_keeper_welfare, welfares) {
            @Override
            public void convert(ViewHolder holder, KeeperWelfare item) {
                holder.setText(R.id.tv_welfare_name, item.getStr());
                holder.setText(R.id.tv_welfare_content, item.getRow());
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean retry) {

            }
        };

        rechargeAdapter = new CommonAdapter<KeeperRecharge>(activity, R.layout.item_keeper_card, recharges) {
            @Override
            public void convert(final ViewHolder holder, final KeeperRecharge recharge) {
                // Card style follows position parity: positions 0, 2, 4 get white text and the
                // first background, positions 1, 3 get the recharge color and the second
                // background.
                holder.setText(R.id.tv_keeper_card_btn, "立即开通");
                holder.setText(R.id.tv_keeper_card_price, recharge.getAmount());
                holder.setText(R.id.tv_keeper_card_discount, recharge.getStr());
                if (holder.getItemPosition() % 2 == 0) {
                    holder.setTextColorRes(R.id.tv_keeper_card_price, R.color.white);
                    holder.setTextColorRes(R.id.tv_keeper_card_discount, R.color.white);
                    holder.setTextColorRes(R.id.tv_keeper_card_btn, R.color.white);
                    holder.setTextColorRes(R.id.tv_keeper_card_rmb, R.color.white);
                    holder.setBackgroundRes(R.id.ll_keeper_card, R.drawable.bg_keeper_recharge1);
                } else {
                    holder.setTextColorRes(R.id.tv_keeper_card_price, R.color.recharge);
                    holder.setTextColorRes(R.id.tv_keeper_card_discount, R.color.recharge);
                    holder.setTextColorRes(R.id.tv_keeper_card_btn, R.color.recharge);
                    holder.setTextColorRes(R.id.tv_keeper_card_rmb, R.color.recharge);
                    holder.setBackgroundRes(R.id.ll_keeper_card, R.drawable.bg_keeper_recharge2);
                }
                // A tap by a user who fails the session check opens login; otherwise it stores
                // this row's position for handleEvent and opens the pay dialog with the card
                // amount.
                holder.setOnClickListener(R.id.ll_keeper_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserSession.isSkillAvailable(appContext)) {
                            LoginActivity.start(activity);
                        } else {
                            selectedIndex = holder.getItemPosition();
                            activityHelper.showCardDiscountPayDialog("pay", recharge.getAmount());
                        }
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String s, boolean retry) {

            }
        };
        // Paints the placeholder text with a vertical gradient from y 0 to the text size, clamped
        // past that height; invalidate forces a redraw with the new shader.
        LinearGradient mLinearGradient = new LinearGradient(0, 0, 0, mTvNameNull.getPaint().getTextSize(),
                Color.parseColor("#FFE5DE"), Color.parseColor("#FFFFFF"), Shader.TileMode.CLAMP);
        mTvNameNull.getPaint().setShader(mLinearGradient);
        mTvNameNull.invalidate();


    }

    @Override
    public void initData() {
        // Options load for everyone, while refreshStatus loads the balance only for a user who
        // passes the session check.
        presenter.loadRechargeOptions();
        refreshStatus();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keeper_recharge;
    }

    @Nullable
    @Override
    public BasePresenter createPresenter() {
        return new RechargePresenter(appContext);
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] is the event name; for "pay", args[1] must be an Integer picking the method: 0
        // is Alipay, 1 is WeChat, and any other value submits nothing.
        switch ((String) args[0]) {
            case "pay":
                Map<String, Object> params = new HashMap<>();
                params.put("loginUserId", UserSession.getLoginUserId(appContext));
                // The card comes from recharges at selectedIndex, so the list must not have been
                // refilled shorter between the tap and this event.
                params.put("prePayCardId", recharges.get(selectedIndex).getId());
                params.put("amount", recharges.get(selectedIndex).getAmount());
                params.put("discount", recharges.get(selectedIndex).getDiscount());
                switch ((int) args[1]) {
                    case 0:
                        presenter.submitAlipayRecharge(params);
                        break;
                    case 1:
                        presenter.submitWechatRecharge(params);
                        break;
                }
                break;
        }
    }

    @Override
    public ViewGroup getRechargeContainer() {
        return mLlAll;
    }

    @Override
    public void showRechargeOptions(KeeperRechargeAll page) {
        // Each list is refilled and then its adapter is set again, which makes the view rebuild
        // from the new contents.
        recharges.clear();
        recharges.addAll(page.getData());
        mLvCard.setAdapter(rechargeAdapter);
        privileges.clear();
        privileges.addAll(page.getMembership());
        mGvPrivilege.setAdapter(privilegeAdapter);
        welfares.clear();
        welfares.addAll(page.getPresent());
        mGvWelfare.setAdapter(welfareAdapter);
    }


    @Override
    public void showMyRecharge(KeeperRechargeMy my) {
        // The balance string is parsed as a float: "0.00" gives 0 and shows the empty state, "50"
        // shows the panel; a non-numeric string throws NumberFormatException.
        if (Float.parseFloat(my.getAmount()) > 0) {
            showAmountPanel();
            mIvKeeperAll.setController(ImageUtils.buildDraweeController(appContext, mIvKeeperAll, Uri.parse(my.getIcon()), 84, 22));
            mTvAmount.setText(my.getAmount());
            mTvAmountUse.setText(my.getUsed());
            mTvAmountSave.setText(my.getLess_amount());
            // A flag of 1 keeps the card list visible next to the balance; any other value hides
            // it.
            if (my.getLess_than_A() == 1) {
                mLlCard.setVisibility(View.VISIBLE);
            } else {
                mLlCard.setVisibility(View.GONE);
            }
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onEmptyRecord() {
        showEmptyState();
    }

    @Override
    public void showPrepayId(String wechatOrder) {
        // Type 5 matches the PayEvent type checked in onEventMainThread, so the WeChat result is
        // routed back here; the request is prepared before it is sent.
        WXPayEntryActivity.payType = 5;
        showMessage("支付中...");
        activity.preparePayRequest(wechatOrder);
        activity.sendPayRequest();
    }

    @Override
    public void showAlipayOrder(final String order) {
        // payV2 blocks until Alipay finishes, so it runs on a new thread, and the result map is
        // posted to the handler with what 1 to be read on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);//构造PayTask 对象
                Map<String, String> result = alipay.payV2(order, true);//调用支付接口，获取支付结果
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Only type 5 events belong to this screen; code 0 counts as success and any other code as
        // failure.
        if (event.getType() == 5) {
            hideLoading();
            if (event.getCode() == 0) {
                ToastUtil.show(appContext, "支付成功");
                reloadRecharge();
            } else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }

    private void initHandler() {
        handler = new BaseMvpActivity.ActivityHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                // what 1 carries the Alipay result map built by showAlipayOrder.
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            reloadRecharge();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                    // A what of -1 must carry a String in obj, which is shown as it stands.
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                }
            }
        };
    }

    /**
     * Refreshes only the balance; the card, privilege and welfare lists are left as loaded.
     */
    private void reloadRecharge() {
        refreshStatus();
    }

    private void showAmountPanel() {
        mTvNameNull.setVisibility(View.GONE);
        mLlAmount.setVisibility(View.VISIBLE);
        mLlAmountSave.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the placeholder, hides both amount panels, keeps the card list visible, and sets the
     * icon from a fixed resource URI instead of a downloaded one.
     */
    private void showEmptyState() {
        mTvNameNull.setVisibility(View.VISIBLE);
        mLlAmount.setVisibility(View.GONE);
        mLlAmountSave.setVisibility(View.GONE);
        mLlCard.setVisibility(View.VISIBLE);
        mIvKeeperAll.setImageURI(Uri.parse("res://app.example/2131231055"));
    }

    /**
     * A user who fails the session check gets the empty state with no request made.
     */
    private void refreshStatus() {
        if (UserSession.isSkillAvailable(appContext)) {
            presenter.loadMyRecharge();
        } else {
            showEmptyState();
        }
    }

    @Override
    public void onEventMainThread(String action) {
        super.onEventMainThread(action);
        // "user_info" and "login" reload options and balance, "tab_keeper" reloads only the
        // balance, "logout" resets to empty, and other actions reach only the parent.
        switch (action) {
            case "user_info":
            case "login":
                initData();
                break;
            case "tab_keeper":
                refreshStatus();
                break;
            case "logout":
                showEmptyState();
                break;
        }
    }

    @OnClick(R.id.tv_history)
    public void onViewClicked() {
        KeeperRechargeHistoryActivity.start(activity);
    }
}
