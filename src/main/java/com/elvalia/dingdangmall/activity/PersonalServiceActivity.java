/*
 * Fills a read-only detail screen for one service offered by one provider, using two serialized
 * intent extras: the provider record and the chosen service item. onCreate binds every view in
 * initViews and then fills them once in showServiceDetail, and nothing on the screen is refreshed
 * later. Provider data drives the rating bars, credit badge, contact lines, address and
 * service-range list, while service data drives the name, price, mode rows, tips and photo grid.
 * The same two fields are later passed on: the provider record to the certification screen, and
 * both objects to the order screen once the permission step reports back and the session check
 * passes.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.model.DetailInfo;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.RangeRadius;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PersonalServiceActivity extends BaseActivity {

    private TextView titleText;
    private TextView nameText;
    private TextView priceText;
    private LinearLayout shopLayout;
    private LinearLayout updoorLayout;
    private LinearLayout netLayout;
    private LinearLayout invoiceLayout;
    private TextView introduceText;
    private TextView attentionText;
    private MyMesureGridView imageGrid;
    private SimpleDraweeView shopIcon;
    private TextView shopNameText;
    private TextView shopCertText;
    private RatingBar diamondRating;
    private RatingBar kingRating;
    private ImageView creditIcon;
    private TextView shopTimeText;
    private TextView shopPhoneText;
    private LinearLayout addressLayout;
    private TextView addressText;

    //服务范围
    private MyMesureListView rangeList;
    private CommonAdapter rangeAdapter;
    private CommonAdapter photoAdapter;
    /**
     * Provider record from the "info" extra. It is sent on under the key "info" to the
     * certification screen and under "detailInfo" to the order screen.
     */
    private DetailInfo detailInfo = null;
    private IndustryInfo industryInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_service);
        // Both extras are read without a null check, and showServiceDetail dereferences them at
        // once, so a missing extra crashes onCreate.
        detailInfo = (DetailInfo) getIntent().getSerializableExtra("info");
        industryInfo = (IndustryInfo) getIntent().getSerializableExtra("service");
        initViews();
        showServiceDetail();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("商品详情");
        nameText = (TextView) findViewById(R.id.personal_service_name);
        priceText = (TextView) findViewById(R.id.personal_service_price);
        shopLayout = (LinearLayout) findViewById(R.id.personal_service_shop_ll);
        updoorLayout = (LinearLayout) findViewById(R.id.personal_service_updoor_ll);
        netLayout = (LinearLayout) findViewById(R.id.personal_service_net_ll);
        invoiceLayout = (LinearLayout) findViewById(R.id.personal_service_fapiao_ll);
        introduceText = (TextView) findViewById(R.id.personal_service_introduce);
        attentionText = (TextView) findViewById(R.id.personal_service_attention);
        imageGrid = (MyMesureGridView) findViewById(R.id.personal_service_img);
        shopIcon = (SimpleDraweeView) findViewById(R.id.personal_shop_icon);
        shopNameText = (TextView) findViewById(R.id.personal_shop_name);
        shopCertText = (TextView) findViewById(R.id.personal_shop_cert);
        diamondRating = (RatingBar) findViewById(R.id.personal_shop_rating_doamond);
        kingRating = (RatingBar) findViewById(R.id.personal_shop_rating_king);
        creditIcon = (ImageView) findViewById(R.id.personal_shop_chengxin);
        shopTimeText = (TextView) findViewById(R.id.personal_shop_time);
        shopPhoneText = (TextView) findViewById(R.id.personal_shop_phone);
        addressLayout = (LinearLayout) findViewById(R.id.personal_shop_address_ll);
        addressText = (TextView) findViewById(R.id.personal_shop_address);
        rangeList = (MyMesureListView) findViewById(R.id.personal_shop_range);
    }

    /**
     * String fields are tested with equals("") and the image list with size(), so these string and
     * list fields are expected to be non-null here.
     */
    private void showServiceDetail() {
        // Maps the level onto two five-star bars. Levels 1 to 5 show that many diamond stars,
        // levels 6 to 10 show the level minus five as king stars (level 8 gives 3), and anything
        // above 10 is capped at five king stars. A level of 0 or below sets neither bar, so both
        // keep the visibility given by the layout.
        if (detailInfo.getUserLevel() > 0) {
            if (detailInfo.getUserLevel() <= 5) {
                diamondRating.setVisibility(View.VISIBLE);
                diamondRating.setRating(detailInfo.getUserLevel());
            } else if (detailInfo.getUserLevel() <= 10) {
                kingRating.setVisibility(View.VISIBLE);
                kingRating.setRating(detailInfo.getUserLevel() - 5);
            } else {
                kingRating.setVisibility(View.VISIBLE);
                kingRating.setRating(5);
            }
        }
        // Only a video status of exactly 2 shows the credit badge; every other value hides it.
        if (detailInfo.getVideoStatus() == 2) {
            creditIcon.setVisibility(View.VISIBLE);
        } else {
            creditIcon.setVisibility(View.GONE);
        }
        shopIcon.setImageURI(Uri.parse(detailInfo.getSmallHeadIcon()));
        shopNameText.setText(detailInfo.getNickName());
        shopCertText.setText(detailInfo.getTitle());
        shopTimeText.setText(detailInfo.getWorkTime());
        // An empty work number falls back to the account phone, and either number goes through
        // TimeUtils.formatPhone before display.
        if (detailInfo.getWorkTel().equals("")){
            shopPhoneText.setText(TimeUtils.formatPhone(detailInfo.getUserPhone()));
        }else {
            shopPhoneText.setText(TimeUtils.formatPhone(detailInfo.getWorkTel()));
        }
        // The address row is hidden only when area and detail are both empty. Otherwise they are
        // joined with no separator after the label, so if one half is missing only the other is
        // shown.
        if (detailInfo.getAddrArea().equals("") && detailInfo.getAddrAreaDetail().equals("")) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressText.setText("店铺地址：" + detailInfo.getAddrArea() + detailInfo.getAddrAreaDetail());
        }
        // One row per RangeRadius in the provider's radius list, and each row shows only its
        // address text.
        rangeAdapter = new CommonAdapter(PersonalServiceActivity.this, R.layout.item_personal_range, detailInfo.getRadius()) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                RangeRadius rangeRadius = (RangeRadius) item;
                holder.setText(R.id.personal_range_address, rangeRadius.getAddress());
            }

            @Override
            public void notifyDataChanged(String item, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        rangeList.setAdapter(rangeAdapter);
        nameText.setText(industryInfo.getIndustryName());
        priceText.setText(industryInfo.getPriceAndUnit());
        // The door type acts as a bit set: 1 is the on-site row, 2 the in-shop row and 4 the
        // online row, and cases 3, 5, 6 and 7 show the sums. For example 6 = 2 + 4 shows shop and
        // online but hides on-site. Zero, negatives and values above 7 hide all three rows.
        switch (industryInfo.getDoorType()) {
            case 1:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.GONE);
                break;
            case 2:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
                break;
            case 3:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.GONE);
                break;
            case 4:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            case 5:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            case 6:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            case 7:
                updoorLayout.setVisibility(View.VISIBLE);
                shopLayout.setVisibility(View.VISIBLE);
                netLayout.setVisibility(View.VISIBLE);
                break;
            default:
                updoorLayout.setVisibility(View.GONE);
                shopLayout.setVisibility(View.GONE);
                netLayout.setVisibility(View.GONE);
                break;
        }
        // The invoice row shows for any flag other than an empty string or "0".
        if (detailInfo.getIsInvoice().equals("") || detailInfo.getIsInvoice().equals("0")) {
            invoiceLayout.setVisibility(View.GONE);
        } else {
            invoiceLayout.setVisibility(View.VISIBLE);
        }
        introduceText.setText(industryInfo.getIndustryDesc());
        // The label prefix is added only when tips exist, so an empty tip leaves the text view
        // empty rather than showing a bare label.
        if (industryInfo.getTips().equals("")) {
            attentionText.setText("");
        } else {
            attentionText.setText("注意事项：" + industryInfo.getTips());
        }
        // Each image URL of the service is loaded into a 78 by 78 cell. The tap handler below
        // passes the same list to the popup, so grid positions and popup indexes line up.
        photoAdapter = new CommonAdapter(PersonalServiceActivity.this, R.layout.item_photo, industryInfo.getImg()) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                String path = (String) item;
                holder.setImageUrl(R.id.photo, path, 78, 78);
            }

            @Override
            public void notifyDataChanged(String item, boolean selected) {
            }

            @Override
            public String getData() {
                return "";
            }
        };
        imageGrid.setAdapter(photoAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toastHelper.createStringPhotoPopup(industryInfo.getImg(),position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        // With no images the whole grid is hidden instead of leaving an empty area.
        if (industryInfo.getImg().size() == 0) {
            imageGrid.setVisibility(View.GONE);
        } else {
            imageGrid.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.personal_service_bottom_detail:
                Intent detailIntent = new Intent(this, PersonalCertificationActivity.class);
                detailIntent.putExtra("info", detailInfo);
                startActivity(detailIntent);
                break;
            case R.id.personal_service_bottom_order:
                // When no service object is present, ordering shows a prompt instead of asking for
                // permission.
                if (industryInfo == null) {
                    ToastUtil.show(appContext,"请先选择服务项目");
                }else {
                    // Ordering waits for the record permission. The flow continues in
                    // handleEvent with the tag "record".
                    requestRecordPermission();
                }
                break;
        }
    }

    @Override
    public void handleEvent(Object... paramsArgs) {
        // The first argument must be a String tag, and tags other than "record" are ignored here.
        String tag = (String) paramsArgs[0];
        switch (tag) {
            case "record" :
                openOrderPlace();
                break;
        }
    }

    private void openOrderPlace() {
        // Without a usable session the user is sent to login and the order screen is not opened.
        if (UserSession.isSkillAvailable(appContext)) {
            Intent orderIntent = new Intent(this,OrderPlaceActivity.class);
            orderIntent.putExtra("detailInfo",detailInfo);
            orderIntent.putExtra("service",industryInfo);
            startActivity(orderIntent);
        } else {
            LoginActivity.start(this);
        }
    }
}
