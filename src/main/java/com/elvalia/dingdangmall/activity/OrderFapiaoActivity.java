/*
 * Lets the user choose an invoice type, title and content for an order, then hands the choice back
 * to the calling screen. The "fapiao" extra decides which of the three type radios appear.
 * Listeners on the three radio groups keep invoiceType and headType in step with the checked
 * buttons, and they show or hide the title, unit and VAT-detail sections. When the confirm button
 * is pressed, the screen either returns result 2 for "no invoice" or runs submitInvoice, which
 * validates the visible fields, packs them into a map and returns result 1.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.view.AutoRadioGroup;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 发票信息页
 */

public class OrderFapiaoActivity extends BaseActivity {

    private TextView titleView;
    //发票类型
    private AutoRadioGroup typeGroup;
    /**
     * Type radios; initViews hides any whose code is missing from fapiaoExtra.
     */
    private RadioButton putongRadio,dianziRadio,zhuanyongRadio;
    //发票抬头信息
    private LinearLayout headLayout;
    private LinearLayout putongLayout;
    private AutoRadioGroup headTypeGroup;
    private LinearLayout headUnitLayout;
    /**
     * Unit name and tax id for types 1 and 2; they are read only when headType is 2.
     */
    private EditText headUnitNameEdit,headUnitIdEdit;
    //增值税发票信息
    private LinearLayout zhuanyongLayout;
    /**
     * VAT invoice fields; all six must be non-blank when invoiceType is 3.
     */
    private EditText zhuanyongNameEdit,zhuanyongIdEdit,zhuanyongAddressEdit,zhuanyongPhoneEdit,zhuanyongBankEdit,zhuanyongBankNoEdit;
    private CheckBox zhuanyongAgreeCheck;
    //发票内容信息
    private AutoRadioGroup contentGroup;

    /**
     * Invoice type code sent as "type": 1 普通, 2 电子, 3 专用. It starts at 1 before any radio is
     * checked, so submitInvoice checks typeGroup's checked id rather than this field.
     */
    private int invoiceType = 1;
    /**
     * Title code sent as "title": 1 for a person, 2 for a unit. Choosing type 3 sets it to 2,
     * because the person/unit radios sit in putongLayout, which type 3 hides.
     */
    private int headType = 1;

    /**
     * Allowed invoice types. initViews only tests whether the string contains the characters 1, 2
     * and 3, so "13" shows the ordinary and VAT radios and hides the electronic one.
     */
    private String fapiaoExtra = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_fapiao);
        // Read before initViews, which uses it to decide radio visibility.
        fapiaoExtra = getIntent().getStringExtra("fapiao");
        initViews();
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("发票信息");
        typeGroup = (AutoRadioGroup) findViewById(R.id.order_fapiao_group);
        putongRadio = (RadioButton) findViewById(R.id.order_fapiao_putong);
        dianziRadio = (RadioButton) findViewById(R.id.order_fapiao_dianzi);
        zhuanyongRadio = (RadioButton) findViewById(R.id.order_fapiao_zhuanyong);
        headLayout = (LinearLayout) findViewById(R.id.order_fapiao_head_ll);
        putongLayout = (LinearLayout) findViewById(R.id.order_fapiao_putong_ll);
        headTypeGroup = (AutoRadioGroup) findViewById(R.id.order_fapiao_head);
        headUnitLayout = (LinearLayout) findViewById(R.id.order_fapiao_head_unit_ll);
        headUnitNameEdit = (EditText) findViewById(R.id.order_fapiao_head_unit_name);
        headUnitIdEdit = (EditText) findViewById(R.id.order_fapiao_head_unit_id);
        zhuanyongLayout = (LinearLayout) findViewById(R.id.order_fapiao_zhuanyong_unit_ll);
        zhuanyongNameEdit = (EditText) findViewById(R.id.order_fapiao_zhuanyong_unit_name);
        zhuanyongIdEdit = (EditText) findViewById(R.id.order_fapiao_zhuanyong_unit_id);
        zhuanyongAddressEdit = (EditText) findViewById(R.id.order_fapiao_zhuanyong_unit_address);
        zhuanyongPhoneEdit = (EditText) findViewById(R.id.order_fapiao_zhuanyong_unit_phone);
        zhuanyongBankEdit = (EditText) findViewById(R.id.order_fapiao_zhuanyong_unit_bank);
        zhuanyongBankNoEdit = (EditText) findViewById(R.id.order_fapiao_zhuanyong_unit_bankno);
        zhuanyongAgreeCheck = (CheckBox) findViewById(R.id.order_fapiao_zhuanyong_check);
        contentGroup = (AutoRadioGroup) findViewById(R.id.order_fapiao_content);

        // Each type radio is shown or hidden on its own test, so the order of the digits in the
        // extra does not matter.
        if (fapiaoExtra.contains("1")) {
            putongRadio.setVisibility(View.VISIBLE);
        } else {
            putongRadio.setVisibility(View.GONE);
        }
        if (fapiaoExtra.contains("2")) {
            dianziRadio.setVisibility(View.VISIBLE);
        } else {
            dianziRadio.setVisibility(View.GONE);
        }
        if (fapiaoExtra.contains("3")) {
            zhuanyongRadio.setVisibility(View.VISIBLE);
        } else {
            zhuanyongRadio.setVisibility(View.GONE);
        }

        /**
         * 发票类型调整
         */
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case sets the type code, re-derives headType and swaps between the ordinary
                // title panel and the VAT panel.
                switch (checkedId) {
                    //普通发票
                    case R.id.order_fapiao_putong:
                        invoiceType = 1;
                        // Re-reads the title radio so that switching back from type 3, which
                        // forced 2, restores whatever title the user has checked.
                        headType = headTypeGroup.getCheckedRadioButtonId() == R.id.order_fapiao_head_unit ? 2 : 1;
                        // The title section is shown only when the content choice is the goods
                        // list, and this listener never hides it. Together with the content
                        // listener, this makes the section appear once both a type and the goods
                        // list are chosen, in either order.
                        if (contentGroup.getCheckedRadioButtonId() == R.id.order_fapiao_content_detail) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                        putongLayout.setVisibility(View.VISIBLE);
                        zhuanyongLayout.setVisibility(View.GONE);
                        break;
                    //电子发票
                    case R.id.order_fapiao_dianzi:
                        invoiceType = 2;
                        headType = headTypeGroup.getCheckedRadioButtonId() == R.id.order_fapiao_head_unit ? 2 : 1;
                        if (contentGroup.getCheckedRadioButtonId() == R.id.order_fapiao_content_detail) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                        putongLayout.setVisibility(View.VISIBLE);
                        zhuanyongLayout.setVisibility(View.GONE);
                        break;
                    //增值税专用发票
                    case R.id.order_fapiao_zhuanyong:
                        invoiceType = 3;
                        // VAT invoices take only a unit title, whatever the title radio says.
                        headType = 2;
                        if (contentGroup.getCheckedRadioButtonId() == R.id.order_fapiao_content_detail) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                        putongLayout.setVisibility(View.GONE);
                        zhuanyongLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        /**
         * 发票抬头调整
         */
        headTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps headType and the unit name/id panel in step with the person/unit choice.
                switch (checkedId) {
                    //个人
                    case R.id.order_fapiao_head_personal:
                        headType = 1;
                        headUnitLayout.setVisibility(View.GONE);
                        break;
                    //单位
                    case R.id.order_fapiao_head_unit:
                        headType = 2;
                        headUnitLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        /**
         * 发票内容调整
         */
        contentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //不需要抬头
                    case R.id.order_fapiao_content_not:
                        // Choosing no invoice hides the title section; onClick then returns result
                        // 2 without validating.
                        headLayout.setVisibility(View.GONE);
                        break;
                    //索要商品清单
                    case R.id.order_fapiao_content_detail:
                        // -1 means no type is checked yet, so the section waits for the type
                        // listener to show it.
                        if (typeGroup.getCheckedRadioButtonId() != -1) {
                            headLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 校验填写的发票信息并回传
     */
    private void submitInvoice() {
        /**
         * 进行非空校验
         */
        if (typeGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.show(appContext, "请选择发票类型");
            return;
        }
        // Fields are checked in screen order. The first blank one gets a toast and focus, so each
        // press of the button reports one problem.
        if (invoiceType == 3) {
            if (zhuanyongNameEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写单位名称");
                // The field is made focusable in touch mode before requestFocus, because
                // requestFocus does not take effect on a view that cannot hold focus in touch
                // mode.
                zhuanyongNameEdit.setFocusable(true);
                zhuanyongNameEdit.setFocusableInTouchMode(true);
                zhuanyongNameEdit.requestFocus();
                return;
            }
            if (zhuanyongIdEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写纳税人的识别号");
                zhuanyongIdEdit.setFocusable(true);
                zhuanyongIdEdit.setFocusableInTouchMode(true);
                zhuanyongIdEdit.requestFocus();
                return;
            }

            if (zhuanyongAddressEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写注册地址");
                zhuanyongAddressEdit.setFocusable(true);
                zhuanyongAddressEdit.setFocusableInTouchMode(true);
                zhuanyongAddressEdit.requestFocus();
                return;
            }

            if (zhuanyongPhoneEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写注册电话");
                zhuanyongPhoneEdit.setFocusable(true);
                zhuanyongPhoneEdit.setFocusableInTouchMode(true);
                zhuanyongPhoneEdit.requestFocus();
                return;
            }

            if (zhuanyongBankEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写开户银行");
                zhuanyongBankEdit.setFocusable(true);
                zhuanyongBankEdit.setFocusableInTouchMode(true);
                zhuanyongBankEdit.requestFocus();
                return;
            }

            if (zhuanyongBankNoEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "请填写银行账户");
                zhuanyongBankNoEdit.setFocusable(true);
                zhuanyongBankNoEdit.setFocusableInTouchMode(true);
                zhuanyongBankNoEdit.requestFocus();
                return;
            }
            // The agreement box is checked only after all six VAT fields pass.
            if (!zhuanyongAgreeCheck.isChecked()) {
                ToastUtil.show(appContext, "请阅读并同意《增票资质确认书》");
                return;
            }
        } else {
            // For types 1 and 2, only a unit title needs a name and tax id. A personal title
            // passes with no text at all.
            if (headType == 2) {
                if (headUnitNameEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请填写单位名称");
                    headUnitNameEdit.setFocusable(true);
                    headUnitNameEdit.setFocusableInTouchMode(true);
                    headUnitNameEdit.requestFocus();
                    return;
                }
                if (headUnitIdEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请填写纳税人的识别号");
                    headUnitIdEdit.setFocusable(true);
                    headUnitIdEdit.setFocusableInTouchMode(true);
                    headUnitIdEdit.requestFocus();
                    return;
                }
            }
        }

        // Builds the payload returned under "fapiao". For example, an electronic invoice for a
        // unit gives type=2, title=2, plus name and sbh. An ordinary personal invoice gives only
        // type=1 and title=1.
        Map<String, Object> fapiaoMap = new HashMap<>();
        //发票类型
        fapiaoMap.put("type", invoiceType);
        // "title" is put for every type, including 3, where it is 2 when type 3 was the last type
        // chosen.
        fapiaoMap.put("title", headType);
        //填写的信息
        switch (invoiceType) {
            case 1:
            case 2:
                // Unit details are added only for a unit title, matching the validation above.
                if (headType == 2) {
                    fapiaoMap.put("name", headUnitNameEdit.getText().toString().trim());
                    fapiaoMap.put("sbh", headUnitIdEdit.getText().toString().trim());
                }
                break;
            case 3:
                fapiaoMap.put("name", zhuanyongNameEdit.getText().toString().trim());
                fapiaoMap.put("sbh", zhuanyongIdEdit.getText().toString().trim());
                fapiaoMap.put("addr", zhuanyongAddressEdit.getText().toString().trim());
                fapiaoMap.put("tel", zhuanyongPhoneEdit.getText().toString().trim());
                fapiaoMap.put("bank", zhuanyongBankEdit.getText().toString().trim());
                fapiaoMap.put("card", zhuanyongBankNoEdit.getText().toString().trim());
                break;
        }

        /**
         * 非空情况下回传至上个页面
         */
        Intent intent = new Intent();
        // HashMap is Serializable, so the whole map travels as one extra. The caller also gets a
        // display label under "type".
        intent.putExtra("fapiao", (Serializable) fapiaoMap);
        switch (invoiceType) {
            case 1:
                intent.putExtra("type", "普通发票");
                break;
            case 2:
                intent.putExtra("type", "电子发票");
                break;
            case 3:
                intent.putExtra("type", "专用发票");
                break;
        }
        // Result code 1 means invoice details are attached; onClick uses code 2, with no data, for
        // "no invoice".
        setResult(1, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_fapiao_btn:
                //不需要发票
                if (contentGroup.getCheckedRadioButtonId() == R.id.order_fapiao_content_not) {
                    setResult(2);
                    finish();
                } else {
                    submitInvoice();
                }
                break;
            case R.id.order_fapiao_zhuanyong_xieyi:
                // Opens the VAT qualification agreement page that zhuanyongAgreeCheck refers to.
                AdvertActivity.start(this, ApiUrls.homeBaseUrl + ApiUrls.invoiceEnsureInfoPath, "发票信息");
                break;
        }
    }
}
