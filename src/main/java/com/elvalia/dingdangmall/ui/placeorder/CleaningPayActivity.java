/*
 * Shows the confirmation screen for a cleaning order and turns the booking map passed in the
 * Intent into either a paid order or an appointment. initData fills the summary from that map and
 * sends presenter requests, whose answers come back through the OrderView callbacks. Pickers for
 * coupon, staff and remark return through onActivityResult. Each change to coupon, share credit,
 * cleaning supplies, card choice or edited price goes into fields that refreshPriceDisplay turns
 * into the payable total and savings text. The bottom button waits for walletInfo, then writes the
 * final fields back into the same map and submits it, and showOrderId leads to onOrderCreated,
 * which opens the next screen.
 */
package com.elvalia.dingdangmall.ui.placeorder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.util.ImageUtils;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.AddOrderInfo;
import com.elvalia.dingdangmall.model.CleaningOrderId;
import com.elvalia.dingdangmall.model.CleaningServiced;
import com.elvalia.dingdangmall.model.Coupon;
import com.elvalia.dingdangmall.model.WalletInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.OrderContract;
import com.elvalia.dingdangmall.ui.placeorder.presenter.PlaceOrderPresenter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The params map is shared by every step. It is read to fill the views, updated when staff or
 * overtime changes, and extended with remark, amounts and coupon fields just before submission, so
 * it must be a mutable map.
 */
public class CleaningPayActivity extends BaseNormalActivity<PlaceOrderPresenter> implements OrderContract.OrderView {

    /**
     * Only the logged-in user whose id equals this value gets the editable price field. It is
     * checked both in initData and in afterTextChanged.
     */
    private final String ownerCode = "016662ffc9ab4ff0a7feeec141200a63"; // 可修改支付金额的用户
    private Map<String, Object> params;
    private String skillId;
    /**
     * Case 3 submits through confirmOrder and case 4 through applyWallet; both skip coupons, cards
     * and the payment total.
     */
    private int orderType; // 2.立即支付 3、4.预约
    private List<Coupon> coupons = new ArrayList<>();
    private Coupon coupon = null; // 已选择的优惠券
    private CleaningServiced serviced;
    private long startTime = 0; // 服务时间
    /**
     * For type 2 this starts as amount plus overtimeAmount and can be replaced by the edited
     * price. Every payable total in refreshPriceDisplay and submitPayOrder starts from it.
     */
    private double payAmount = 0; // 应该支付的价钱
    private double amount = 0; // 原价
    private double couponAmount = 0; // 优惠券价格
    /**
     * Set only by the "share_success" event. refreshPriceDisplay sets it back to 0 when the share
     * credit no longer applies.
     */
    private double shareAmount = 0; // 分享立减
    private double overtimeAmount = 0; // 加班费
    /**
     * Card saving recomputed by refreshPriceDisplay and rounded to two decimals through df.
     */
    private double youhuiAmount = 0; // 优惠价格
    private double cleanToolAmount = 0; // 一次性清洁用品
    private CleaningOrderId cleaningOrderId;
    private WalletInfo walletInfo;
    /**
     * Set when the button is pressed before walletInfo exists, so showWalletInfo places the order
     * as soon as the data arrives.
     */
    private boolean isShowWallet = false;
    private boolean isClean = false;
    /**
     * Counted in tenths: zong * discount / 10 is the discounted price, so 10 means full price and
     * 8 means paying 80%. Values below 10 make the discount card an option.
     */
    private float discount = 10;
    // 0.不用定制余额支付
    // 1.使用定制余额支付
    // 2.使用定制余额折扣支付
    private int payMode = 1;
    private AddOrderInfo addOrderInfo;
    /**
     * Two fixed decimals with at least one integer digit, so 0.5 is shown as "0.50" and 12.345 is
     * rounded to two places.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    private String remark = "";

    @BindView(R.id.iv_user_head)
    SimpleDraweeView mIvUserHead;
    @BindView(R.id.tv_service_name)
    TextView mTvServiceName;
    @BindView(R.id.iv_serviced)
    SimpleDraweeView mIvServiced;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_service_date)
    TextView mTvServiceDate;
    @BindView(R.id.tv_service_type)
    TextView mTvServiceType;
    @BindView(R.id.tv_service_num)
    TextView mTvServiceNum;
    @BindView(R.id.tv_service_type_name)
    TextView mTvServiceTypeName;
    @BindView(R.id.tv_service_type_num)
    TextView mTvServiceTypeNum;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;
    @BindView(R.id.tv_coupon_money)
    TextView mTvCouponMoney;
    @BindView(R.id.tv_coupon_null)
    TextView mTvCouponNull; // 没有可用优惠卷
    @BindView(R.id.tv_pay_all)
    TextView mTvPayAll;
    @BindView(R.id.tv_youhui_all)
    TextView mTvYouhuiAll;
    @BindView(R.id.tv_youhui_content)
    TextView mTvYouhuiContent;
    @BindView(R.id.tv_pay_overtime)
    TextView mTvPayOvertime;
    @BindView(R.id.iv_cleantool_gou)
    ImageView mIvCleantoolGou;
    @BindView(R.id.tv_cleantool)
    TextView mTvCleantool;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.ll_serviced)
    LinearLayout mLlServiced; // 专人
    @BindView(R.id.ll_service_money)
    LinearLayout mLlServiceMoney; // 服务金额布局
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon; // 优惠券
    @BindView(R.id.ll_pay)
    LinearLayout mLlPay;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_cleantool)
    LinearLayout mLlCleantool; // 清洁用品
    @BindView(R.id.ll_remark)
    LinearLayout mLlRemark; // 备注栏
    @BindView(R.id.ll_edit_money)
    LinearLayout mLlEditMoney; // 修改原价
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.ll_share)
    LinearLayout mLlShare; // 分享立减
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.ll_youhui) // 优惠信息
    LinearLayout mLlYouhui;
    @BindView(R.id.ll_keeper) // 家政卡
    LinearLayout mLlKeeper;
    @BindView(R.id.ll_keeper_recharge) // 充值卡
    LinearLayout mLlKeeperRecharge;
    @BindView(R.id.ll_keeper_discount) // 折扣卡
    LinearLayout mLlKeeperDiscount;
    @BindView(R.id.iv_keeper_discount_gou) // 折扣卡勾
    ImageView mIvKeeperDiscountGou;
    @BindView(R.id.iv_keeper_recharge_gou) // 充值卡勾
    ImageView mIvKeeperRechargeGou;
    @BindView(R.id.tv_keeper_discount_content)
    TextView mTvKeeperDiscountContent;
    @BindView(R.id.tv_keeper_recharge_content)
    TextView mTvKeeperRechargeContent;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;

    /**
     * The map is cast to Serializable, so the concrete map passed in must be serializable. The
     * extras are read back under the same keys in initData.
     */
    public static void startCleaningPay(Activity activity, Map<String, Object> params, String skillId, int orderType) {
        Intent intent = new Intent(activity, CleaningPayActivity.class);
        intent.putExtra("params", (Serializable) params);
        intent.putExtra("skillId", skillId);
        intent.putExtra("type", orderType);
        activity.startActivityForResult(intent, 27);
    }

    /**
     * parameters[0] is always a String tag. For "is_continue", parameters[1] is the Boolean answer
     * from the dialog opened in showOrderId.
     */
    @Override
    public void handleEvent(Object... parameters) {
        String what = (String) parameters[0];
        switch (what) {
            case "share_success": // 分享成功
                // Taking the share credit can push the total too low, and refreshPriceDisplay then
                // resets shareAmount to 0 and hides the share row.
                shareAmount = addOrderInfo.getFirstShareAmount();
                refreshPriceDisplay();
                break;
            case "is_continue": // 是否继续
                Boolean is_continue = (Boolean) parameters[1];
                if (is_continue) {
                    onOrderCreated();
                } else {
                    // If the user declines to let the system assign staff, pay-now orders go back
                    // to the main screen and appointments query the order already created.
                    switch (orderType) {
                        case 2:
                            UserMainActivity.start(this);
                            break;
                        case 3:
                        case 4:
                            // cleaningOrderId is set in showOrderId before the dialog that leads
                            // here is shown.
                            presenter.queryOrder(cleaningOrderId.getOrderId());
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public ViewGroup getContainer() {
        return mLlAll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cleaning_pay;
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new PlaceOrderPresenter(appContext);
    }

    /**
     * Results of the two presenter requests arrive later through the callbacks. Until
     * showAddOrderInfo runs, addOrderInfo is null and refreshPriceDisplay returns without doing
     * anything.
     */
    @Override
    public void initData() {
        params = (Map<String, Object>) getIntent().getSerializableExtra("params");
        skillId = getIntent().getStringExtra("skillId");
        orderType = getIntent().getIntExtra("type", 2);

        // 获取订单信息
        presenter.submitOrder(skillId);
        // 获取金额信息
        presenter.loadOrderOptions();
        // 显示用户头像
        mIvUserHead.setController(ImageUtils.buildDraweeController(appContext, mIvUserHead, Uri.parse(UserSession.getUserInfo(appContext).getHeadIcon()), 20, 20));
        mTvServiceName.setText((String) params.get("category")); // 服务名称
        mTvName.setText((String) params.get("orderContact")); // 联系人
        mTvPhone.setText((String) params.get("orderPhone")); // 联系人电话
        mTvAddress.setText((String) params.get("address") + (String) params.get("addressDetail")); // 联系人地址
        mTvServiceDate.setText(TimeUtils.formatTime((Long) params.get("startTime"), 1)); // 服务日期
        mTvServiceType.setText("按" + (String) params.get("serviceType") + "服务"); // 服务类型
        mTvServiceNum.setText((String) params.get("reqSkillNum") + "位"); // 服务人数
        mTvServiceTypeName.setText((String) params.get("serviceType")); // 服务类型名称
        mTvServiceTypeNum.setText((String) params.get("listName")); // 服务类型描述
        // The map must hold a Double under this key, because the unboxing cast accepts no other
        // number type.
        overtimeAmount = (Double) params.get("overTimeAmount");
        switch (orderType) {
            case 2:
                // The base price arrives as a string. For example, "120" with 30 overtime gives
                // payAmount 150.0, and that total is sent as the string "150.0".
                amount = Double.parseDouble((String) params.get("amount_old"));
                payAmount = amount + overtimeAmount;
                // The value must be a boxed Float in the map for this cast to work.
                discount = (float) params.get("discount");
                presenter.submitOrderWithPayment((String) params.get("category"), payAmount + "");
                mLlCoupon.setVisibility(View.VISIBLE); // 显示优惠券
                mLlServiceMoney.setVisibility(View.VISIBLE); // 显示服务金额
                if (overtimeAmount > 0) {
                    mTvServiceMoney.setText((String) params.get("amount_old") + "元" + "  加班费" + df.format(overtimeAmount) + "元");
                } else {
                    mTvServiceMoney.setText((String) params.get("amount_old") + "元"); // 服务金额
                }
                // Only the owner account sees the edit field, prefilled with the current
                // payAmount. For everyone else it is hidden and disabled.
                if (UserSession.getLoginUserId(appContext).equals(ownerCode)) {
                    mLlEditMoney.setVisibility(View.VISIBLE); // 显示修改金额
                    mEtMoney.setEnabled(true);
                    mEtMoney.setText(payAmount + "");
                } else {
                    mLlEditMoney.setVisibility(View.GONE); // 隐藏修改金额
                    mEtMoney.setEnabled(false);
                }
                mLlPay.setVisibility(View.VISIBLE); // 付款合计布局
                mBtn.setText("立即支付");
                break;
            case 3:
            case 4:
                // Appointments are not charged the base price here, so only a positive overtime
                // fee is shown. Coupons, cards and the pay total are hidden.
                if (overtimeAmount > 0) {
                    mLlServiceMoney.setVisibility(View.VISIBLE); // 显示服务金额
                    mTvServiceMoney.setText("加班费" + df.format(overtimeAmount) + "元");
                } else {
                    mLlServiceMoney.setVisibility(View.GONE); // 隐藏服务金额
                }
                mLlCoupon.setVisibility(View.GONE);
                mLlKeeper.setVisibility(View.GONE);
                mLlEditMoney.setVisibility(View.GONE); // 隐藏修改金额
                mEtMoney.setEnabled(false);
                mLlPay.setVisibility(View.GONE); // 付款合计布局
                mBtn.setText("确定预约");
                break;
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Normalises the price being typed. Each setText call fires this watcher again, so every
        // rewrite must leave text that passes through without further changes.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Cuts anything past two decimals, so "12.345" becomes "12.34", and returns
                    // because the nested call has already handled the new text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtMoney.setText(s);
                        mEtMoney.setSelection(s.length());
                        return;
                    }
                }
                // Prefixes a leading dot with zero, so ".5" becomes "0.5", and puts the cursor
                // after the dot.
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    mEtMoney.setText(s);
                    mEtMoney.setSelection(2);
                }

                // Drops one leading zero from whole numbers, so "05" becomes "5", while "0.5" is
                // left as it is.
                if (s.toString().length() > 1
                        && s.toString().startsWith("0")) {
                    if (!s.toString().startsWith("0.")) {
                        mEtMoney.setText(s.toString().trim().substring(1));
                        mEtMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or zero input falls back to the map's amount plus the integer part of
                // overTimeAmount. For example, "100" and 30.5 give 130.
                if (UserSession.getLoginUserId(appContext).equals(ownerCode)) {
                    // 仅指定用户可修改金额
                    if (mEtMoney.getText().toString().trim().equals("")) {
                        payAmount = Float.parseFloat((String) params.get("amount")) + ((Number) params.get("overTimeAmount")).intValue();
                    } else {
                        float priceText = Float.parseFloat(mEtMoney.getText().toString().trim());
                        if (priceText == 0) {
                            payAmount = Float.parseFloat((String) params.get("amount")) + ((Number) params.get("overTimeAmount")).intValue();
                        } else {
                            payAmount = priceText;
                        }
                    }
                    refreshPriceDisplay();
                }
            }
        });
    }

    @OnClick({R.id.ll_coupon, R.id.ll_cleantool, R.id.btn, R.id.ll_remark, R.id.ll_serviced,
            R.id.ll_share,
            R.id.ll_keeper_recharge, R.id.ll_keeper_discount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon:
                CleaningCouponActivity.start(this, 0, (String) params.get("category"), payAmount + "");
                break;
            case R.id.btn:
                // Without walletInfo the order cannot be placed yet, so the click raises
                // isShowWallet and re-requests options, and showWalletInfo finishes the job.
                if (walletInfo != null) {
                    // 已经请求到余额
                    placeOrder();
                } else {
                    isShowWallet = true;
                    presenter.loadOrderOptions();
                }
                break;
            case R.id.ll_remark:
                CleaningRemarkActivity.start(this, remark);
                break;
            case R.id.ll_serviced:
                CleaningServicedActivity.start(this, (String) params.get("category"), (Long) params.get("startTime"), (String) params.get("serviceTime"));
                break;
            case R.id.ll_cleantool: // 使用一次性清洁用品
                if (isClean) {
                    isClean = false;
                    mIvCleantoolGou.setImageResource(R.drawable.ic_vector_gou_off);
                    cleanToolAmount = 0;
                } else {
                    isClean = true;
                    mIvCleantoolGou.setImageResource(R.drawable.ic_vector_gou_on);
                    // 清洁用品
                    cleanToolAmount = Math.ceil(Double.parseDouble((String) params.get("serviceTime")) / 3600) * addOrderInfo.getCleanToolHourAmount();
                }
                refreshPriceDisplay();
                break;
            case R.id.ll_share:
                shareWebPageToPlatform("我正在使用的高端保洁送你优惠券请点击领取！", "我正在使用的高端保洁送你优惠券请点击领取！", new UMImage(this,
                                R.mipmap.icon_logo_share), ApiUrls.friendInviteUrl(UserSession.getLoginUserId(appContext)), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            // This only preselects a mode. refreshPriceDisplay may force payMode to 0, 1 or 2
            // again depending on card balance and discount.
            case R.id.ll_keeper_discount: // 速洁管家卡
                payMode = 2;
                mIvKeeperRechargeGou.setImageResource(R.drawable.ic_vector_gou_off);
                mIvKeeperDiscountGou.setImageResource(R.drawable.ic_vector_gou_on);
                refreshPriceDisplay();
                break;
            case R.id.ll_keeper_recharge: // 速洁充值卡
                payMode = 1;
                mIvKeeperRechargeGou.setImageResource(R.drawable.ic_vector_gou_on);
                mIvKeeperDiscountGou.setImageResource(R.drawable.ic_vector_gou_off);
                refreshPriceDisplay();
                break;
        }
    }

    /**
     * Each picker reports a selection with resultCode 1; any other result leaves the current state
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 28:
                if (resultCode == 1) {
                    coupon = (Coupon) data.getSerializableExtra("coupon");
                    // Clearing the coupon shows the available count again. A copy is passed
                    // because showDiscounts clears coupons before adding the list it is given.
                    if (coupon == null) {
                        couponAmount = 0;
                        showDiscounts(new ArrayList<>(coupons));
                        refreshPriceDisplay();
                    } else {
                        mTvCouponMoney.setText("-" + coupon.getCouponsPar() + "元");
                        // The coupon's face value arrives as a string and is parsed to a double
                        // for the totals.
                        couponAmount = Double.parseDouble(coupon.getCouponsPar());
                        refreshPriceDisplay();
                    }
                }
                break;
            case 30:
                if (resultCode == 1) {
                    serviced = (CleaningServiced) data.getSerializableExtra("serviced");
                    // If the picker returns no time, the originally booked start time is kept.
                    startTime = data.getLongExtra("startTime", (Long) params.get("startTime"));
                    mTvServiceDate.setText(TimeUtils.formatTime(startTime, 1));
                    mIvServiced.setVisibility(View.VISIBLE);
                    mIvServiced.setController(ImageUtils.buildDraweeController(appContext, mIvServiced, Uri.parse(serviced.getHeadIcon()), 22, 22)); // 显示服务人员
                    overtimeAmount = data.getDoubleExtra("overTimeAmount", overtimeAmount);
                    // The new overtime is written back to params so the edited-price fallback and
                    // the submitted map use the same value.
                    params.put("overTimeAmount", overtimeAmount);
                    switch (orderType) {
                        case 2:
                            // A new overtime changes the total, so any chosen coupon is dropped
                            // and the coupon list is requested again for the new payAmount.
                            couponAmount = 0;
                            coupons.clear();
                            coupon = null;
                            mTvCouponMoney.setVisibility(View.GONE);
                            mTvCouponNull.setVisibility(View.VISIBLE);
                            payAmount = amount + overtimeAmount;
                            presenter.submitOrderWithPayment((String) params.get("category"), payAmount + "");
                            if (overtimeAmount > 0) {
                                mTvServiceMoney.setText((String) params.get("amount_old") + "元" + "  加班费" + df.format(overtimeAmount) + "元");
                            } else {
                                mTvServiceMoney.setText((String) params.get("amount_old") + "元"); // 服务金额
                            }
                            refreshPriceDisplay();
                            break;
                        case 3:
                        case 4:
                            if (overtimeAmount > 0) {
                                mLlServiceMoney.setVisibility(View.VISIBLE);
                                mTvServiceMoney.setText("加班费" + df.format(overtimeAmount) + "元");
                            } else {
                                mLlServiceMoney.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
                break;
            case 32:
                if (resultCode == 1) {
                    remark = data.getStringExtra("remark");
                    // Only a flag is shown; the full remark text is kept in remark for submission.
                    if (remark.equals("")) {
                        mTvRemark.setText("");
                    } else {
                        mTvRemark.setText("已填写");
                    }
                }
                break;
        }
    }

    /**
     * Stores the options that refreshPriceDisplay depends on. First-time orders hide the staff
     * chooser, and only pay-now orders recompute prices here.
     */
    @Override
    public void showAddOrderInfo(AddOrderInfo addOrderInfo) {
        this.addOrderInfo = addOrderInfo;
        if (addOrderInfo.getIsFirstOrder() == 1) {
            // 首次下单
            mLlServiced.setVisibility(View.GONE);
        } else {
            // 非首次下单
            mLlServiced.setVisibility(View.VISIBLE);
        }
        if (addOrderInfo.getIsCleanTool() == 1) {
            mLlCleantool.setVisibility(View.VISIBLE);
            mTvCleantool.setText("使用一次性清洁用品（" + df.format(addOrderInfo.getCleanToolHourAmount())
                    + "元/小时）");
        } else {
            mLlCleantool.setVisibility(View.GONE);
        }
        if (orderType == 2) {
            if (addOrderInfo.getIsFirstShare() == 1) {
                // 分享立减
                mLlShare.setVisibility(View.VISIBLE);
                mTvShare.setText("分享立减" + addOrderInfo.getFirstShareAmount() + "元");
            } else {
                mLlShare.setVisibility(View.GONE);
            }
            refreshPriceDisplay();
        } else {
            mLlShare.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWalletInfo(WalletInfo info) {
        this.walletInfo = info;
        if (isShowWallet) {
            placeOrder();
        }
    }

    @Override
    public void showDiscounts(List<Coupon> list) {
        coupons.clear();
        coupons.addAll(list);
        int flag1 = 0; // 可用优惠卷个数
        for (Coupon coupons : coupons) {
            if (coupons.getFlag() == 1) {
                flag1++;
            }
        }
        if (flag1 > 0) {
            mTvCouponMoney.setVisibility(View.VISIBLE);
            mTvCouponNull.setVisibility(View.GONE);
            mTvCouponMoney.setText(flag1 + "张可用");
        } else {
            mTvCouponMoney.setVisibility(View.GONE);
            mTvCouponNull.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOrderId(CleaningOrderId cleaningOrderId) {
        this.cleaningOrderId = cleaningOrderId;
        if (cleaningOrderId.getIsFlag() == 1) {
            // 当前选定的技师已被其他订单占用 可以更换技师继续下单
            // 继续 取消
            dialogFactory.showCenteredConfirmDialog("is_continue", "您当前选定的技师已被其他订单占用了", "您当前选定的技师已被其他订单占用了，继续下单我们将系统给您指派一位技师", "继续下单", "再想想");
        } else {
            onOrderCreated();
        }
    }

    @Override
    public void onOrderCancelled() {
        UserMainActivity.start(this);
    }

    // 生成订单成功
    private void onOrderCreated() {
        EventBus.getDefault().post("place_success");
        switch (orderType) {
            case 2:
                PayActivity.start(this, cleaningOrderId.getOrderId(), walletInfo);
                break;
            case 3:
            case 4:
                if (overtimeAmount > 0) {
                    PayOvertimeActivity.start7(this, cleaningOrderId.getOrderId(), walletInfo);
                } else {
                    TaocanAppointmentSuccessActivity.start(this, cleaningOrderId.getOrderNo(),
                            TimeUtils.formatTime((Long) params.get("startTime"), 1),
                            (String) params.get("address") + (String) params.get("addressDetail"),
                            (String) params.get("serviceType"), (String) params.get("reqSkillNum"), (String) params.get("listName"));
                }
                finish();
                break;
        }
    }

    // 提交订单
    private void placeOrder() {
        switch (orderType) {
            case 2: // 立即支付
                submitPayOrder();
                break;
            case 3:
            case 4: // 预约
                currentTimestamp();
                break;
        }
    }

    // 提交预约订单
    private void currentTimestamp() {
        params.put("remark", remark);
        params.put("amount", overtimeAmount);
        if (serviced != null) {
            params.put("receiverId", serviced.getUser_id());
            params.put("startTime", startTime);
        }
        switch (orderType) {
            case 3:
                presenter.confirmOrder(params);
                break;
            case 4:
                presenter.applyWallet(params);
                break;
        }
    }

    // 提交支付订单
    private void submitPayOrder() {
        // Example with payAmount 150, coupon 20, share 5, card saving 25 and supplies 30: mode 2
        // sends shouldAmount 130.00 with the user's discount, and other modes send 155.00 with
        // discount 10.
        params.put("remark", remark);
        if (payMode == 2) {
            params.put("shouldAmount", df.format(payAmount - couponAmount - shareAmount - youhuiAmount + cleanToolAmount));
            params.put("discount", discount);
        } else {
            params.put("shouldAmount", df.format(payAmount - couponAmount - shareAmount + cleanToolAmount));
            params.put("discount", 10);
        }
        // The submitted amount is the price before reductions, including the cleaning supplies.
        params.put("amount", df.format(payAmount + cleanToolAmount)); // 服务金额( 原价 )
        params.put("cleanToolAmount", df.format(cleanToolAmount)); // 一次性清洁费用
        if (coupon == null) { // 优惠券类型
            params.put("couponsPublishType", "0");
        } else {
            params.put("couponsPublishType", coupon.getCouponsPublishType());
            params.put("couponsDetailId", coupon.getCouponsDetailId());
            params.put("couponsAmount", coupon.getCouponsPar());
        }
        // The share credit is sent as a raw double, not formatted through df.
        params.put("firstShareAmount", shareAmount); // 分享立减金额

        if (serviced != null) {
            params.put("receiverId", serviced.getUser_id());
            params.put("startTime", startTime);
        }
        presenter.applyCoupon(params);
    }

    // 刷新价格显示
    private void refreshPriceDisplay() {
        if (addOrderInfo == null) {
            return;
        }
        // 判断是否可以立减分享
        if (addOrderInfo.getIsFirstShare() == 1 && (payAmount + cleanToolAmount - couponAmount - addOrderInfo.getFirstShareAmount()) > 0) {
            // 可以使用分享立减
            mLlShare.setVisibility(View.VISIBLE); // 显示立减金额
        } else {
            // The share credit only applies while it leaves a positive total. For example, 150
            // plus 0 minus 20 minus a 200 share is not positive, so the credit is dropped.
            shareAmount = 0;
            mLlShare.setVisibility(View.GONE); // 隐藏立减金额
        }
        // 判断可用哪种速洁卡
        double zong = amount - couponAmount - shareAmount; // 总金额 - 优惠券 - 分享立减
        // With zong 130, card discount 9, overtime 30 and no supplies, the order needs 147, so a
        // balance of 200 makes the card usable.
        if ((addOrderInfo.getPrePayCardAmount() >= zong * addOrderInfo.getPrePayCardDiscount() / 10 + overtimeAmount + cleanToolAmount)) {
            // 可以使用充值卡
            if (discount < 10) {
                // 可以任选管家卡和充值卡
                mLlKeeper.setVisibility(View.VISIBLE); // 显示家政卡
                mTvKeeperRechargeContent.setText("可用余额" + df.format(addOrderInfo.getPrePayCardAmount()) + "元，下单享" + addOrderInfo.getPrePayCardDiscount() + "折");
                mTvKeeperDiscountContent.setText("下单享" + discount + "折优惠");
            } else {
                // 隐藏家政卡 使用充值卡
                mLlKeeper.setVisibility(View.GONE); // 隐藏家政卡
                payMode = 1;
            }
        } else {
            mLlKeeper.setVisibility(View.GONE); // 隐藏家政卡
            // 不可用使用充值卡
            if (discount < 10) {
                // 可以使用管家卡
                payMode = 2;
            } else {
                payMode = 0;
            }
        }

        // 计算家政卡节省价格
        if (zong > 0) {
            switch (payMode) {
                case 0: // 不用家政卡优惠
                    youhuiAmount = 0;
                    break;
                case 1: // 使用充值卡
                    youhuiAmount = (zong - zong * addOrderInfo.getPrePayCardDiscount() / 10);
                    youhuiAmount = Double.parseDouble(df.format(youhuiAmount));
                    break;
                case 2:
                    youhuiAmount = (zong - zong * discount / 10);
                    youhuiAmount = Double.parseDouble(df.format(youhuiAmount));
                    break;
            }
        } else {
            youhuiAmount = 0;
        }

        // Payable total is the price minus coupon, share and card saving, plus cleaning supplies.
        mTvPayAll.setText(df.format(payAmount - couponAmount - shareAmount - youhuiAmount + cleanToolAmount)); // 实付总计
        StringBuilder stringBuilder = new StringBuilder();
        if (couponAmount > 0) {
            stringBuilder.append("优惠券-¥ " + df.format(couponAmount) + "；");
        }
        if (shareAmount > 0) {
            stringBuilder.append("分享-¥ " + df.format(shareAmount) + "；");
        }
        if (youhuiAmount > 0) {
            switch (payMode) {
                case 1: // 使用充值卡
                    stringBuilder.append("使用速洁充值卡-¥ " + df.format(youhuiAmount) + "；");
                    break;
                case 2:
                    stringBuilder.append("速洁管家卡-¥ " + df.format(youhuiAmount) + "；");
                    break;
            }
        }
        if (stringBuilder.length() > 0) {
            // Removes the trailing separator "；" after the last entry.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            mTvYouhuiContent.setVisibility(View.VISIBLE);
            mTvYouhuiContent.setText(stringBuilder.toString()); // 优惠内容显示
        } else {
            mTvYouhuiContent.setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder();
        if (overtimeAmount > 0) {
            sb.append("加班费+¥ " + df.format(overtimeAmount) + "；");
        }
        if (cleanToolAmount > 0) {
            sb.append("一次性清洁用品+¥ " + df.format(cleanToolAmount) + "；");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            mTvPayOvertime.setVisibility(View.VISIBLE);
            mTvPayOvertime.setText(sb.toString()); // 加班费显示
        } else {
            mTvPayOvertime.setVisibility(View.GONE);
        }

        // The discount row is hidden only when there are neither reductions nor extra charges.
        if (stringBuilder.length() == 0 && sb.length() == 0) {
            mLlYouhui.setVisibility(View.GONE);
        } else {
            mLlYouhui.setVisibility(View.VISIBLE);
        }
        // Savings shown are coupon plus share plus card saving; overtime and supplies are not
        // subtracted.
        mTvYouhuiAll.setText("节省 ¥ " + df.format(couponAmount + shareAmount + youhuiAmount));
    }

}
