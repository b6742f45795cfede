/*
 * Shows the membership card screen: purchasable cards with their privilege and welfare items for
 * everyone, plus the card icon, expiry, total discount, an optional upgrade offer and bound
 * addresses for a logged-in member. The presenter delivers data through showCardAll and showMyAll,
 * which refill the four backing lists in place and re-attach each adapter. Buying a card or
 * upgrading opens a pay-method dialog whose choice comes back through handleEvent; that records
 * actionType and payType and asks the presenter for an order. The order reply starts Alipay on a
 * worker thread or WeChat Pay through the activity. Both success routes, payHandler and the
 * PayEvent subscriber, end in onPaySuccess, which opens the success screen and reloads member
 * data.
 */
package com.elvalia.dingdangmall.ui.keeper;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.PayEvent;
import com.elvalia.dingdangmall.model.PayResult;
import com.elvalia.dingdangmall.model.WechatPay;
import com.elvalia.dingdangmall.model.keeper.KeeperCard;
import com.elvalia.dingdangmall.model.keeper.KeeperCardAll;
import com.elvalia.dingdangmall.model.keeper.KeeperMyAll;
import com.elvalia.dingdangmall.model.keeper.KeeperPrivilege;
import com.elvalia.dingdangmall.model.keeper.KeeperWelfare;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.ui.base.BaseMvpFragment;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.KeeperPayContract;
import com.elvalia.dingdangmall.ui.keeper.presenter.KeeperPayPresenter;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.ui.placeorder.AddressPlusActivity;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.elvalia.dingdangmall.wxapi.WXPayEntryActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 把我的卡 和可以购买的卡放在一起处理
 */
public class KeeperDiscountFragment extends BaseMvpFragment<KeeperPayPresenter> implements KeeperPayContract.View2 {

    /**
     * Creates the fragment with an empty argument Bundle; nothing in this class reads its
     * arguments.
     */
    public static KeeperDiscountFragment getRefreshLayout2() {
        KeeperDiscountFragment fragment = new KeeperDiscountFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.lv_card)
    MyMesureListView mLvCard;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.iv_keeper_all)
    SimpleDraweeView mIvKeeperAll;
    @BindView(R.id.tv_name_null)
    TextView mTvNameNull;
    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.ll_amount)
    LinearLayout mLlAmount;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_upgrade)
    TextView mTvUpgrade;
    @BindView(R.id.tv_upgrade_info)
    TextView mTvUpgradeInfo;
    @BindView(R.id.tv_upgrade_before)
    TextView mTvUpgradeBefore;
    @BindView(R.id.tv_upgrade_after)
    TextView mTvUpgradeAfter;
    @BindView(R.id.ll_upgrade)
    LinearLayout mLlUpgrade;
    @BindView(R.id.lv_address)
    MyMesureListView mLvAddress;
    @BindView(R.id.tv_address_add_num)
    TextView mTvAddressAddNum;
    @BindView(R.id.tv_address_add)
    TextView mTvAddressAdd;
    @BindView(R.id.ll_address_add)
    LinearLayout mLlAddressAdd;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.gv_privilege)
    MyMesureGridView mGvPrivilege;
    @BindView(R.id.gv_welfare)
    MyMesureGridView mGvWelfare;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;


    /**
     * The adapters are built once in initView over the lists below, so each list is refilled in
     * place rather than replaced.
     */
    private CommonAdapter privilegeAdapter;
    private CommonAdapter welfareAdapter;
    private CommonAdapter cardAdapter;
    private CommonAdapter addressAdapter;

    private KeeperCardAll cardAll;
    /**
     * Member data from the last showMyAll; onViewClicked and handleEvent read upInfo entry 4 from
     * it as the upgrade amount.
     */
    private KeeperMyAll myAll;
    private BaseMvpActivity.ActivityHandler payHandler;

    /**
     * Each adapter holds a reference to its list, so the show methods clear and refill these lists
     * and never assign new ones.
     */
    private List<KeeperPrivilege> privilegeList = new ArrayList<>();
    private List<KeeperWelfare> welfareList = new ArrayList<>();
    private List<KeeperCard> cardList = new ArrayList<>();
    private List<AddrInfo> addressList = new ArrayList<>();

    /**
     * Position of the last tapped card. handleEvent reads only args[0] and args[1], so the "pay"
     * branch finds the card's id and amount again through this index.
     */
    private int selectedCardIndex;
    /**
     * Set in handleEvent and read again when the order reply arrives, so the same channel that
     * created the order also starts the payment.
     */
    private int payType;//支付方式 0支付宝 1微信
    /**
     * 支付类型 0提交订单 1升级充值
     */
    private int actionType;

    /**
     * Text from the recharge reply; onPaySuccess passes it on only in the upgrade branch.
     */
    private String payInfo = "";

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        initPayHandler();

        // Each privilege cell shows an image loaded at 36 by 36 and a name; the getData and
        // notifyDataChanged overrides do nothing here.
        privilegeAdapter = new CommonAdapter<KeeperPrivilege>(activity, R.layout.item_keeper_privilege, privilegeList) {

            @Override
            public void convert(ViewHolder holder, KeeperPrivilege keeperPrivilege) {
                holder.setImageUrl(R.id.iv_keeper_privilege, keeperPrivilege.getImg(), 36, 36);
                holder.setText(R.id.tv_keeper_privilege_name, keeperPrivilege.getStr());
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String extra, boolean flag) {
            }

        };

        welfareAdapter = new CommonAdapter<KeeperWelfare>(activity, R.layout.item_keeper_welfare, welfareList) {

            @Override
            public void convert(ViewHolder holder, KeeperWelfare keeperWelfare) {
                holder.setText(R.id.tv_welfare_name, keeperWelfare.getStr());
                holder.setText(R.id.tv_welfare_content, keeperWelfare.getRow());
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String extra, boolean flag) {
            }
        };

        cardAdapter = new CommonAdapter<KeeperCard>(activity, R.layout.item_keeper_card, cardList) {

            @Override
            public void convert(final ViewHolder holder, final KeeperCard keeperCard) {
                holder.setText(R.id.tv_keeper_card_btn, "立即充值");
                // The price is amount followed directly by unit, e.g. "100" and "元" give "100元".
                holder.setText(R.id.tv_keeper_card_price, keeperCard.getAmount() + keeperCard.getUnit());
                holder.setText(R.id.tv_keeper_card_discount, keeperCard.getInfo());

                // Rows alternate style: positions 0, 2, 4 use the discount color with
                // bg_keeper_discount1, positions 1, 3, 5 use white with bg_keeper_discount2.
                if (holder.getItemPosition() % 2 == 0) {//偶数
                    holder.setTextColorRes(R.id.tv_keeper_card_price, R.color.discount);
                    holder.setTextColorRes(R.id.tv_keeper_card_discount, R.color.discount);
                    holder.setTextColorRes(R.id.tv_keeper_card_btn, R.color.discount);
                    holder.setTextColorRes(R.id.tv_keeper_card_rmb, R.color.discount);
                    holder.setBackgroundRes(R.id.ll_keeper_card, R.drawable.bg_keeper_discount1);
                } else {
                    holder.setTextColorRes(R.id.tv_keeper_card_price, R.color.white);
                    holder.setTextColorRes(R.id.tv_keeper_card_discount, R.color.white);
                    holder.setTextColorRes(R.id.tv_keeper_card_btn, R.color.white);
                    holder.setTextColorRes(R.id.tv_keeper_card_rmb, R.color.white);
                    holder.setBackgroundRes(R.id.ll_keeper_card, R.drawable.bg_keeper_discount2);
                }

                holder.setOnClickListener(R.id.ll_keeper_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user who is not logged in is sent to login, and selectedCardIndex
                        // keeps its previous value.
                        if (!UserSession.isSkillAvailable(appContext)) {
                            LoginActivity.start(activity);
                            return;
                        }
                        selectedCardIndex = holder.getItemPosition();
                        // The "pay" name tags the dialog's answer so handleEvent takes the card
                        // branch.
                        activityHelper.showCardDiscountPayDialog("pay", keeperCard.getAmount());
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String extra, boolean flag) {
            }
        };

        addressAdapter = new CommonAdapter<AddrInfo>(activity, R.layout.item_keeper_address, addressList) {


            @Override
            public void convert(ViewHolder holder, final AddrInfo addrInfo) {
                holder.setText(R.id.tv_detail, addrInfo.getAddrDesc());
                holder.setText(R.id.tv_area, addrInfo.getAreaDesc());
                holder.setText(R.id.tv_phone, "电话：" + addrInfo.getPhone());
                holder.setText(R.id.tv_name, addrInfo.getName());
                holder.setText(R.id.tv_binding, addrInfo.getTitle());

                holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AddressPlusActivity.startWithAddr(activity, addrInfo, "", 1);
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String extra, boolean flag) {
            }
        };

        // The shader is a vertical gradient from y 0 to the text size, #BF631B at the top to
        // #E8A774 at the bottom, with CLAMP holding the end colors beyond that. invalidate redraws
        // the text with it.
        LinearGradient lg = new LinearGradient(0, 0, 0, mTvNameNull.getPaint().getTextSize(), Color.parseColor("#BF631B"), Color.parseColor("#E8A774"), Shader.TileMode.CLAMP);
        mTvNameNull.getPaint().setShader(lg);
        mTvNameNull.invalidate();
    }

    @Override
    public void initData() {
        // The card list is requested in every state; member data is requested only when
        // loadKeeperData sees a logged-in user.
        presenter.loadCardList();
        loadKeeperData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keeper_discount;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new KeeperPayPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] picks the flow: "pay" comes from the card dialog and "upgrade" from the upgrade
        // dialog. args[1] is the chosen payType, and any other name is ignored.
        switch ((String) args[0]) {

            case "pay":
                actionType = 0;
                payType = (int) args[1];
                switch (payType) {
                    case 0://支付宝
                        // payType 0 sends channel "21" and payType 1 sends "11"; any other payType
                        // submits nothing, so no order and no payment follow.
                        presenter.submitOrder(cardList.get(selectedCardIndex).getId(), "21", cardList.get(selectedCardIndex).getAmount());
                        break;
                    case 1://微信支付
                        presenter.submitOrder(cardList.get(selectedCardIndex).getId(), "11", cardList.get(selectedCardIndex).getAmount());
                        break;
                }

                break;
            case "upgrade":
                // actionType 1 makes onPaySuccess open the success screen in mode 2 with payInfo.
                actionType = 1;
                payType = (int) args[1];
                switch (payType) {
                    case 0://支付宝
                        // upInfo entry 4 is the same value the upgrade dialog was opened with in
                        // onViewClicked.
                        presenter.submitRecharge(myAll.getUpInfo().get(4), "21");
                        break;
                    case 1://微信支付
                        // This WeChat channel code matches "11" in the card order path above.
                        presenter.submitRecharge(myAll.getUpInfo().get(4), "11");
                        break;
                }
                break;
        }
    }

    @OnClick({R.id.ll_upgrade, R.id.tv_address_add})
    public void onViewClicked(View view) {
        // Both the upgrade row and the add-address text require login before they act.
        if (!UserSession.isSkillAvailable(appContext)) {
            LoginActivity.start(activity);
            return;
        }

        switch (view.getId()) {
            case R.id.ll_upgrade:
                // The upgrade row is made visible only in showMyAll, and only when upInfo has at
                // least five entries, so index 4 is read after that check has passed.
                activityHelper.showCardDiscountPayDialog("upgrade", myAll.getUpInfo().get(4));
                break;
            case R.id.tv_address_add:
                AddressPlusActivity.start(activity, "", 1);
                break;
        }
    }

    @Override
    public ViewGroup getCardContainer() {
        return mLlAll;
    }

    @Override
    public void showCardAll(KeeperCardAll cardAll) {
        // Each list is cleared before refilling, so repeated loads after login or user_info events
        // do not pile up duplicates. setAdapter again makes the view rebuild its rows.
        this.cardAll = cardAll;

        privilegeList.clear();
        privilegeList.addAll(cardAll.getMembership());
        mGvPrivilege.setAdapter(privilegeAdapter);

        welfareList.clear();
        welfareList.addAll(cardAll.getPresent());
        mGvWelfare.setAdapter(welfareAdapter);

        cardList.clear();
        cardList.addAll(cardAll.getData());
        mLvCard.setAdapter(cardAdapter);
    }

    @Override
    public void showMyAll(KeeperMyAll myAll) {
        this.myAll = myAll;
        // Switches the layout to the member state before the member fields are filled.
        showMemberInfo();
        mIvKeeperAll.setController(ImageUtils.buildDraweeController(appContext, mIvKeeperAll, Uri.parse(myAll.getInfo().getIcon()), 84, 22));
        mTvDate.setText(myAll.getInfo().getEndTime() + "到期");
        mTvAmount.setText(myAll.getInfo().getTotalDiscount());

        mLlCard.setVisibility(View.GONE);

        // isUp 1 together with at least five upInfo entries shows the row: entries 0 to 3 fill its
        // four texts, and entry 4 is used as the amount on click. Anything else hides it.
        if (myAll.getIsUp() == 1&&myAll.getUpInfo().size()>=5) {//是否可以升级卡 0否 1是
            mLlUpgrade.setVisibility(View.VISIBLE);
            mTvUpgrade.setText(myAll.getUpInfo().get(0));
            mTvUpgradeInfo.setText(myAll.getUpInfo().get(1));
            mTvUpgradeBefore.setText(myAll.getUpInfo().get(2));
            mTvUpgradeAfter.setText(myAll.getUpInfo().get(3));
        } else {
            mLlUpgrade.setVisibility(View.GONE);
        }

        addressList.clear();
        addressList.addAll(myAll.getAddress());
        mLvAddress.setAdapter(addressAdapter);
        // Free slots are the allowed count minus the bound addresses. For example, addressNum 3
        // with 1 bound gives 2 and shows "您还可以绑定2个地址"; 0 or less hides the add row.
        int num=myAll.getAddressNum()-addressList.size();
        if (num>0){//还可以绑定几个地址
            mLlAddressAdd.setVisibility(View.VISIBLE);
            mTvAddressAddNum.setText("您还可以绑定"+num+"个地址");
        }else{
            mLlAddressAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnbound() {
        // The presenter reports that there is no card bound, so the non-member layout is shown.
        showNotMemberInfo();
    }

    /**
     * 提交订单
     */
    @Override
    public void showPrepayOrder(WechatPay wechatPay) {
        // payType still holds the value from handleEvent, and the reply's prepayId is the order
        // string passed to the chosen channel.
        switch (payType) {
            case 0://支付宝
                startAlipay(wechatPay.getPrepayId());
                break;
            case 1://微信支付
                startWechatPay(wechatPay.getPrepayId());
                break;
        }
    }

    /**
     * 提交充值
     */
    @Override
    public void showRechargeOrder(WechatPay wechatPay) {
        // Saved before payment starts, because onPaySuccess runs later from a handler message or
        // an event and reads it then.
        payInfo = wechatPay.getStr();
        switch (payType) {
            case 0://支付宝
                startAlipay(wechatPay.getPrepayId());
                break;
            case 1://微信支付
                startWechatPay(wechatPay.getPrepayId());
                break;
        }
    }

    /**
     * 显示会员信息
     */
    private void showMemberInfo() {
        // The upgrade row is left alone here; showMyAll decides it from isUp and upInfo.
        mTvNameNull.setVisibility(View.GONE);
        mLlAmount.setVisibility(View.VISIBLE);
        mLlDate.setVisibility(View.VISIBLE);
        mLlCard.setVisibility(View.GONE);
        mLlAddress.setVisibility(View.VISIBLE);
    }

    /**
     * 显示非会员信息
     */
    private void showNotMemberInfo() {
        mTvNameNull.setVisibility(View.VISIBLE);
        mLlAmount.setVisibility(View.GONE);
        mLlDate.setVisibility(View.GONE);
        mLlCard.setVisibility(View.VISIBLE);
        mLlUpgrade.setVisibility(View.GONE);
        mLlAddress.setVisibility(View.GONE);
        mIvKeeperAll.setImageURI(Uri.parse("res://com.diandianjiafu.sujie/2131231055"));
    }

    private void loadKeeperData() {
        // A logged-in user triggers presenter.loadMyCard; otherwise the non-member layout is shown
        // at once, with no network call.
        if (UserSession.isSkillAvailable(appContext)) {
            presenter.loadMyCard();
        } else {
            showNotMemberInfo();
        }
    }

    //启动微信支付
    public void startWechatPay(String orderInfo) {

        // Tags this WeChat request with 8; onEventMainThread(PayEvent) acts only on events of that
        // type.
        WXPayEntryActivity.payType = 8;
        showMessage("支付中...");

        // The request is prepared first and then sent; the prepayId string is the only input.
        activity.preparePayRequest(orderInfo);
        activity.sendPayRequest();
    }

    //启动支付宝支付
    public void startAlipay(final String orderInfo) {
        Log.v("aliPay", orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the Alipay flow ends, which is why it runs on a new thread.
                // Its result map is handed to payHandler as message 1.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //实例化支付handler
    private void initPayHandler() {
        // The handler must exist before any Alipay call. It is created at the very start of
        // initView so startAlipay never sees a null payHandler.
        payHandler = new BaseMvpActivity.ActivityHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Message -1 shows its obj as toast text, and message 1 carries the Alipay
                    // result map; other what values only reach the super call.
                    case -1:
                        ToastUtil.show(appContext, (String) msg.obj);
                        break;
                    case 1:
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtil.show(appContext, "支付成功");
                            onPaySuccess();
                        } else {
                            ToastUtil.show(appContext, "支付失败");
                        }
                        break;
                }
            }
        };
    }

    /**
     * 支付成功后的操作
     */
    private void onPaySuccess() {
        // actionType picks success mode 1 with empty info for a card purchase, or mode 2 with
        // payInfo for an upgrade. Member data is then reloaded in either case, so the screen shows
        // the new card state.
        switch (actionType) {
            case 0://提交订单
                KeeperPaySuccessActivity.start(activity, 1, "");
                break;
            case 1://升级充值
                KeeperPaySuccessActivity.start(activity, 2, payInfo);
                break;
        }
        loadKeeperData();
    }

    /**
     * eventBus回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // hideLoading pairs with the showMessage in startWechatPay. Event code 0 means success.
        if (event.getType() == 8) {
            hideLoading();
            if (event.getCode() == 0) {
                ToastUtil.show(appContext, "支付成功");
                onPaySuccess();
            } else {
                ToastUtil.show(appContext, "支付失败，请重试");
            }
        }
    }

    @Override
    public void onEventMainThread(String msg) {
        super.onEventMainThread(msg);
        switch (msg) {
            case "tab_keeper":
            case "keeper_pay_success":
            case "add_keeper_address":
                loadKeeperData();
                break;
            case "login":
            case "user_info":
                initData();
                break;
            case "logout":
                showNotMemberInfo();
                break;
        }
    }
}
