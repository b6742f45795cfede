/*
 * Shows the result of personal or company verification, picking the title, icon, status message
 * and visible fields from the "status" extra. Status 1 and 2 are personal pending and personal
 * success; 4 and 5 are company pending and company success. The name, ID number and company name
 * are read from the session user info. A long press on the bank section copies a fixed card number
 * string to the clipboard, and that section is visible only for status 4. Any other status leaves
 * the layout's default contents.
 */
package com.elvalia.dingdangmall.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;

/**
 * 认证结果
 */
public class CertificationResultActivity extends BaseActivity {

    private int sourceType = 0;
    /**
     * The cases below handle 1, 2, 4 and 5; the default of 0 matches none of them.
     */
    private int statusCode = 0; //认证状态
    private String userName; //本地个人姓名
    private String certificateNo; //本地身份证号码
    private String companyName; //本地企业名称

    private TextView titleText;
    private ImageView resultImage;
    private TextView statusText;
    private TextView nameText;
    private TextView idText;
    private LinearLayout bankLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_result);
        sourceType = getIntent().getIntExtra("from",0);
        statusCode = getIntent().getIntExtra("status",0);
        initViews();
    }

    private void initViews(){
        titleText = findViewById(R.id.activity_title);
        resultImage = findViewById(R.id.certification_result_img);
        statusText = findViewById(R.id.certification_result_status);
        nameText = findViewById(R.id.certification_result_name);
        idText = findViewById(R.id.certification_result_id);
        bankLayout = findViewById(R.id.certification_result_bank);
        userName = UserSession.getUserInfo(context).getUserName();
        certificateNo = UserSession.getUserInfo(context).getCertificateNo();
        companyName = UserSession.getUserInfo(context).getCompanyName();

        // Returns true to show that the long press was handled. The toast confirms that the copy
        // was made.
        bankLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @TargetApi(16)
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(CLIPBOARD_SERVICE);
                cmb.setText("0000 0000 0000 0000 0000");
                ToastUtil.show(context,"卡号已复制到粘贴板");
                return true;
            }
        });

        switch (statusCode) {
            case 1:
                titleText.setText("个人认证");
                resultImage.setImageResource(R.mipmap.icon_certification);
                statusText.setText("信息审核中，结果将在1个工作日内通知您");
                nameText.setText(userName);
                // The length check guards substring(15). The masked ID keeps the first 3
                // characters, then eight asterisks, then everything from index 15 on. For example,
                // "ABCDEFGHIJKLMNOPQR" shows as "ABC********PQR". A null or short number leaves
                // idText unchanged.
                if (certificateNo != null && certificateNo.length() > 15)
                idText.setText(certificateNo.substring(0,3) + "********" + certificateNo.substring(15,certificateNo.length()));
                bankLayout.setVisibility(View.GONE);
                break;
            case 2:
                titleText.setText("个人认证");
                resultImage.setImageResource(R.mipmap.icon_certification_success);
                statusText.setText("恭喜您个人认证成功");
                nameText.setText(userName);
                if (certificateNo != null && certificateNo.length() > 15)
                    idText.setText(certificateNo.substring(0,3) + "********" + certificateNo.substring(15,certificateNo.length()));
                bankLayout.setVisibility(View.GONE);
                break;
            case 4:
                titleText.setText("企业认证");
                resultImage.setImageResource(R.mipmap.icon_certification);
                statusText.setText("信息审核中，结果将在1个工作日内通知您");
                // A null company name leaves nameText with its layout default.
                if (companyName != null)
                    nameText.setText(companyName);
                // Only the pending company status shows the bank section, so the
                // copy-on-long-press can only be reached here.
                bankLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                titleText.setText("企业认证");
                resultImage.setImageResource(R.mipmap.icon_certification_success);
                statusText.setText("恭喜您企业认证成功");
                if (companyName != null)
                nameText.setText(companyName);
                bankLayout.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onExtraData(Object... extras) {

    }

    @Override
    public void onClick(View view) {

    }
}
