/*
 * Shows one service provider's profile page and lets the viewer claim that provider's coupon,
 * report them, share the page or start an order. onCreate reads the provider id from the intent
 * and starts a single load through a page helper. The helper hands the JSON reply to
 * detailCallback, which parses it into detail and draws the profile and the coupon card. Claim and
 * report requests go through the shared request queue, and couponCallback routes their replies by
 * request type. Clicks are handled in onClick, and permission-driven actions come back through
 * handleEvent.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.DetailInfo;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.IndustryThirdInfo;
import com.elvalia.dingdangmall.model.SquareInfo;
import com.elvalia.dingdangmall.ui.login.LoginActivity;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.ICallback;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity for the profile page; every view field below is bound once in initViews before any data
 * arrives.
 */
public class PersonalActivity extends BaseActivity{


    private ScrollView scrollView;
    private MyMesureGridView photoWall;
    private SimpleDraweeView icon;
    private ImageView iconV;
    private TextView name;
    private TextView age;
    private ImageView creditIcon;
    private TextView price;
    private TextView certType;
    private TextView certRatingNull;
    private RatingBar diamondRating;
    private RatingBar kingRating;
    private TextView describe;
    private LinearLayout couponContainer;
    private LinearLayout couponLayout;
    private TextView couponDate;
    private LinearLayout couponDaysLayout;
    private TextView couponDays;
    private TextView couponDaysFront;
    private TextView couponDaysAfter;
    private LinearLayout couponNumLayout;
    private TextView couponNumAll;
    private TextView couponNumUsed;
    private TextView couponNumFront;
    private TextView couponNumMid;
    private TextView couponNumAfter;
    private TextView couponStatus;
    private TextView couponPriceRmb;
    private TextView couponPrice;
    private TextView couponName;
    private TextView couponCondition;
    private MyMesureListView serviceList;
    private LinearLayout bottomLayout;

    /**
     * Page helper that runs dataSource and pushes the reply into detailCallback; it is created in
     * loadServiceInfo.
     */
    private com.shizhefei.mvc.MVCHelper<String> pageLoader;
    private PostPageDataSource dataSource;
    /**
     * Kept as one list instance, because jobAdapter is built over this same list and showProfile
     * refills it in place with clear and addAll.
     */
    private List<IndustryInfo> industryList = new ArrayList<>();
    private CommonAdapter photoAdapter;
    private CommonAdapter jobAdapter;
    /**
     * Service row currently chosen; it drives the checked radio in each row and is passed to the
     * order and detail screens, and ordering is refused while it is null.
     */
    private IndustryInfo selectedIndustry;
    private TextView titleView;
    private TextView shareButton;

    /**
     * Provider id from the "merchant_id" intent extra; it is compared with the logged-in user id
     * to tell the owner's view from a visitor's.
     */
    private String merchantId = null;
    /**
     * Parsed profile; it stays null until the first load reaches detailCallback.
     */
    private DetailInfo detail = null;

    /**
     * Adapter the page helper writes the loaded JSON into; each delivery reparses the whole
     * profile and redraws both sections.
     */
    private com.shizhefei.mvc.IDataAdapter<String> detailCallback = new com.shizhefei.mvc.IDataAdapter<String>() {

        // Last raw reply, kept so getData and isEmpty can report on it to the helper.
        String value;

        @Override
        public void notifyDataChanged(String value, boolean ok) {
            this.value = value;
            detail = DetailInfo.getDetail(value);

            // Order matters: detail must be assigned first, and showProfile fills industryList
            // and selectedIndustry before the coupon card is drawn by showCoupon.
            showProfile();
            showCoupon();
            Log.v("mDetailInfo",detail.toString());
        }

        @Override
        public String getData() {
            return value;
        }

        // The helper treats the page as empty only until a reply has been stored.
        @Override
        public boolean isEmpty() {
            return value == null;
        }
    };

    /**
     * Shared callback for the claim and report requests; the request's type number, not the
     * request object, decides how a success is shown.
     */
    private ICallback<String> couponCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }

        @Override
        public void onProgress(Object source, int percent, long speed, long size, Object extra) {}

        @Override
        public void onPostExecute(Object source, com.shizhefei.task.Code type, Exception e, String value) {
            // Only PostUploadDataSource instances are submitted with this callback, which is what
            // this cast relies on.
            PostUploadDataSource request = (PostUploadDataSource) source;

            // The loading view is hidden on every outcome before the result is examined.
            loadingView.setVisibility(View.GONE);
            switch (type) {
                case SUCCESS:
                    switch (request.getRequest().getType()) {
                        // The type numbers match those passed to ApiRequest: 27 in reportService,
                        // 28 in receiveCoupon.
                        case 27:    //举报
                            ToastUtil.show(appContext, "您的举报已受理");
                            break;
                        case 28:    //领取优惠券
                            // After a claim succeeds, "0" marks the coupon as received.
                            // showCoupon then redraws the card in its greyed "已领取" state.
                            // onClick only claims while the flag is "1", so the card cannot be
                            // claimed twice from here.
                            detail.setIfReceiveCoupon("0");
                            showCoupon();
                            break;
                        case 110:
                            ToastUtil.show(appContext, "举报成功");
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);

        // If the extra is absent this stays null and is later sent as serviceUserId.
        merchantId = getIntent().getStringExtra("merchant_id");

        initViews();
        loadServiceInfo();
    }

    /**
     * Binds every view by id; it must run before loadServiceInfo so that the draw methods find
     * their views.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("个人主页");
        shareButton = (TextView) findViewById(R.id.activity_btn);
        shareButton.setText("分享");
        scrollView = (ScrollView) findViewById(R.id.personal_scroll);
        photoWall = (MyMesureGridView) findViewById(R.id.personal_photo_wall);
        icon = (SimpleDraweeView) findViewById(R.id.personal_icon);
        iconV = (ImageView) findViewById(R.id.personal_icon_v);
        name = (TextView) findViewById(R.id.personal_name);
        age = (TextView) findViewById(R.id.personal_age);
        creditIcon = (ImageView) findViewById(R.id.personal_chengxin);
        price = (TextView) findViewById(R.id.personal_price);
        certType = (TextView) findViewById(R.id.personal_cert_type);
        certRatingNull = (TextView) findViewById(R.id.personal_cert_rating_null);
        diamondRating = (RatingBar) findViewById(R.id.personal_cert_rating_diamond);
        kingRating = (RatingBar) findViewById(R.id.personal_cert_rating_king);
        describe = (TextView) findViewById(R.id.personal_describe);
        couponContainer = (LinearLayout) findViewById(R.id.personal_coupon_ll);
        couponLayout = (LinearLayout) findViewById(R.id.coupon_ll);
        couponDate = (TextView) findViewById(R.id.coupon_date);
        couponDaysLayout = (LinearLayout) findViewById(R.id.coupon_days_ll);
        couponDays = (TextView) findViewById(R.id.coupon_days);
        couponDaysFront = (TextView) findViewById(R.id.coupon_days_front);
        couponDaysAfter = (TextView) findViewById(R.id.coupon_days_after);
        couponNumLayout = (LinearLayout) findViewById(R.id.coupon_num_ll);
        couponNumAll = (TextView) findViewById(R.id.coupon_num_all);
        couponNumUsed = (TextView) findViewById(R.id.coupon_num_used);
        couponNumFront = (TextView) findViewById(R.id.coupon_num_front);
        couponNumMid = (TextView) findViewById(R.id.coupon_num_mid);
        couponNumAfter = (TextView) findViewById(R.id.coupon_num_after);
        couponStatus = (TextView) findViewById(R.id.coupon_status);
        couponPriceRmb = (TextView) findViewById(R.id.coupon_price_rmb);
        couponPrice = (TextView) findViewById(R.id.coupon_price);
        couponName = (TextView) findViewById(R.id.coupon_name);
        couponCondition = (TextView) findViewById(R.id.coupon_condition);
        serviceList = (MyMesureListView) findViewById(R.id.personal_service_list);
        bottomLayout = (LinearLayout) findViewById(R.id.personal_bottom_ll);
    }

    /**
     * Draws everything except the coupon card from detail: visibility of the order bar, photo
     * wall, avatar, badges, level stars, title, description and the service list.
     */
    private void showProfile(){
        industryList.clear();
        industryList.addAll(detail.getIndustryInfoList());
        // The order bar is hidden when the logged-in viewer is the profile owner, or when the
        // provider lists no services at all.
        if ((UserSession.isSkillAvailable(PersonalActivity.this) && UserSession.getLoginUserId(PersonalActivity.this).equals(detail.getUserId())) || detail.getIndustryInfoList().size() == 0){
            bottomLayout.setVisibility(View.GONE);
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        // Each photo-wall path is wrapped in a PictureInfo so the wall and the full-screen popup
        // can share the same list type.
        List<DetailInfo.ImgWallList> list = detail.getImgWallList();
        final List<SquareInfo.PictureInfo> photos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++){
            SquareInfo squareInfo = new SquareInfo();
            SquareInfo.PictureInfo pictureInfo = squareInfo.new PictureInfo();
            pictureInfo.setBigPicturePath(list.get(i).getImgPath());
            photos.add(pictureInfo);
        }

        photoAdapter = new CommonAdapter<SquareInfo.PictureInfo>(this,R.layout.item_photo,photos) {
            @Override
            public void convert(ViewHolder holder, SquareInfo.PictureInfo pictureInfo) {

                holder.setImageUrl(R.id.photo,pictureInfo.getBigPicturePath(),78,78);
            }
        };
        photoWall.setAdapter(photoAdapter);
        photoWall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the popup at the tapped index over the whole photo list, so the viewer can
                // move on to the other photos from there.
                toastHelper.createPhotoPopup(photos,position)
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });

        // The small icon is shown in place, while a tap opens the big icon as a one-photo popup.
        final String bigHeadIcon = detail.getBigHeadIcon();

        icon.setImageURI(Uri.parse(detail.getSmallHeadIcon()));
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<SquareInfo.PictureInfo> list = new ArrayList<>();
                SquareInfo squareInfo = new SquareInfo();
                SquareInfo.PictureInfo pictureInfo = squareInfo.new PictureInfo();
                pictureInfo.setBigPicturePath(bigHeadIcon);
                list.add(pictureInfo);
                toastHelper.createPhotoPopup(list,0)
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        // Level "1" shows the blue badge and "2" the orange one; any other value hides it.
        if (detail.getCertLevel().equals("1")){      //蓝v
            iconV.setImageResource(R.mipmap.icon_v_blue);
            iconV.setVisibility(View.VISIBLE);
        }else if(detail.getCertLevel().equals("2")){     //橙v
            iconV.setImageResource(R.mipmap.icon_v_orange);
            iconV.setVisibility(View.VISIBLE);
        }else {
            iconV.setVisibility(View.GONE);
        }
        name.setText(detail.getNickName());
        age.setText(detail.getAgeGroup()+"后");
        // The credit icon is shown only when the video status is 2.
        if (detail.getVideoStatus() == 2){
            creditIcon.setVisibility(View.VISIBLE);
        }else {
            creditIcon.setVisibility(View.GONE);
        }
        GenericDraweeHierarchy hierarchy = icon.getHierarchy();
        // Only sex "1" gets the male placeholder; any other value, empty included, gets the female
        // one.
        if (detail.getSex().equals("1")){       //男
            hierarchy.setPlaceholderImage(R.mipmap.default_img_man);
        }else {     //女
            hierarchy.setPlaceholderImage(R.mipmap.default_img_woman);
        }
        // Joins industry names with a trailing space, skipping a name that the text already
        // contains; for services "A", "B" and "A" the text is "A B ".
        String priceText = "";
        for (IndustryInfo info : industryList){
            if (!priceText.contains(info.getIndustryName())){
                priceText += info.getIndustryName() + " ";
            }
            // Rows with isDefault 0 become the preselected row; if several match, the last one in
            // the list wins, and if none match, any earlier choice is kept.
            if (info.getIsDefault() == 0){
                selectedIndustry = info;
            }
        }
        price.setText(priceText);
        // Level 0 shows the "none" label; levels 1 to 5 fill that many diamond stars, levels 6 to
        // 10 fill level minus 5 king stars, so level 7 gives 2, and higher levels show 5 king
        // stars.
        if (detail.getUserLevel() == 0){    //无等级
            certRatingNull.setVisibility(View.VISIBLE);
        }else {
            certRatingNull.setVisibility(View.GONE);

            if (detail.getUserLevel() <= 5){       //钻石
                diamondRating.setVisibility(View.VISIBLE);
                diamondRating.setRating(detail.getUserLevel());
            }else if (detail.getUserLevel() <= 10){      //王者
                kingRating.setVisibility(View.VISIBLE);
                kingRating.setRating(detail.getUserLevel() - 5);
            }else {
                kingRating.setVisibility(View.VISIBLE);
                kingRating.setRating(5);
            }
        }
        // An empty title is shown as "无" in grey; otherwise the title is shown in the theme
        // colour.
        if (detail.getTitle().equals("")){
            certType.setText("无");
            certType.setTextColor(getResources().getColor(R.color.grey_99));
        }else {
            certType.setText(detail.getTitle());
            certType.setTextColor(getResources().getColor(R.color.theme_orange));
        }
        describe.setText(detail.getPersonalDesc());

        // Row view for each service: name, price with unit, delivery modes, invoice tag, time
        // summary and the selection radio.
        jobAdapter = new CommonAdapter<IndustryInfo>(this,R.layout.item_personal_job,industryList) {
            @Override
            public void convert(ViewHolder holder, IndustryInfo industryInfo) {
                holder.setText(R.id.personal_job_name,industryInfo.getIndustryName());
                holder.setText(R.id.personal_job_price,industryInfo.getPrice()+industryInfo.getUnit());
                // The door type acts as a bit set: 1 is on-site, 2 is in-shop, 4 is online, so 5
                // shows on-site and online and 7 shows all three; any value outside 1 to 7 hides
                // all three.
                switch (industryInfo.getDoorType()){
                    case 1:
                        holder.setVisible(R.id.personal_job_updoor_ll,true);
                        holder.setVisible(R.id.personal_job_shop_ll,false);
                        holder.setVisible(R.id.personal_job_net_ll,false);
                        break;
                    case 2:
                        holder.setVisible(R.id.personal_job_updoor_ll,false);
                        holder.setVisible(R.id.personal_job_shop_ll,true);
                        holder.setVisible(R.id.personal_job_net_ll,false);
                        break;
                    case 3:
                        holder.setVisible(R.id.personal_job_updoor_ll,true);
                        holder.setVisible(R.id.personal_job_shop_ll,true);
                        holder.setVisible(R.id.personal_job_net_ll,false);
                        break;
                    case 4:
                        holder.setVisible(R.id.personal_job_updoor_ll,false);
                        holder.setVisible(R.id.personal_job_shop_ll,false);
                        holder.setVisible(R.id.personal_job_net_ll,true);
                        break;
                    case 5:
                        holder.setVisible(R.id.personal_job_updoor_ll,true);
                        holder.setVisible(R.id.personal_job_shop_ll,false);
                        holder.setVisible(R.id.personal_job_net_ll,true);
                        break;
                    case 6:
                        holder.setVisible(R.id.personal_job_updoor_ll,false);
                        holder.setVisible(R.id.personal_job_shop_ll,true);
                        holder.setVisible(R.id.personal_job_net_ll,true);
                        break;
                    case 7:
                        holder.setVisible(R.id.personal_job_updoor_ll,true);
                        holder.setVisible(R.id.personal_job_shop_ll,true);
                        holder.setVisible(R.id.personal_job_net_ll,true);
                        break;
                    default:
                        holder.setVisible(R.id.personal_job_updoor_ll,false);
                        holder.setVisible(R.id.personal_job_shop_ll,false);
                        holder.setVisible(R.id.personal_job_net_ll,false);
                        break;
                }
                // The invoice tag comes from the profile, not from the row, so it is the same on
                // every row; an empty flag or "0" hides it.
                if (detail.getIsInvoice().equals("") || detail.getIsInvoice().equals("0") ){
                    holder.setVisible(R.id.personal_job_fapiao_ll,false);
                }else {
                    holder.setVisible(R.id.personal_job_fapiao_ll,true);
                }
                // Builds "name：times；" for each sub-item that has time entries; sub-items with an
                // empty detail list are left out.
                StringBuilder stringBuilder = new StringBuilder();
                for (IndustryThirdInfo info : industryInfo.getInfo()){
                    if (info.getDetail().size() > 0){
                        String time = TimeUtils.listToString(info.getDetail());
                        stringBuilder.append(info.getName()+"："+time+"；");
                    }
                }
                holder.setText(R.id.personal_job_info,stringBuilder.toString());
                // Rows are matched to the selection by userInduRelId, so a row is checked if it
                // has the same id even when it is a different object.
                if (selectedIndustry != null && industryInfo.getUserInduRelId().equals(selectedIndustry.getUserInduRelId())){
                    holder.setChecked(R.id.personal_job_radio,true);
                }else {
                    holder.setChecked(R.id.personal_job_radio,false);
                }
            }
        };
        serviceList.setAdapter(jobAdapter);
        serviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Redrawing the whole list is what unchecks the previous radio and checks the new
                // one.
                selectedIndustry = industryList.get(position);
                jobAdapter.notifyDataSetChanged();
            }
        });



    }

    /**
     * Draws the coupon card, or hides it when there is no coupon id; it runs after each load and
     * again after a claim succeeds.
     */
    private void showCoupon() {
        final DetailInfo.ShelvesCouponInfo shelves = detail.getShelvesCouponInfo();
        // A missing coupon object, a null id or an empty id all count as having no coupon.
        if (shelves != null && shelves.getCouponsId() != null && !shelves.getCouponsId().equals("")){
            couponContainer.setVisibility(View.VISIBLE);
            // The card is greyed out when the viewer has already claimed it (flag "0") or when the
            // viewer is the provider.
            if (detail.getIfReceiveCoupon().equals("0") || merchantId.equals(UserSession.getLoginUserId(appContext))){
                couponStatus.setText("已\n领\n取");
                couponLayout.setBackgroundResource(R.mipmap.bg_coupon_off);

                couponPriceRmb.setTextColor(getResources().getColor(R.color.grey_cc));
                couponPrice.setTextColor(getResources().getColor(R.color.grey_cc));
                couponName.setTextColor(getResources().getColor(R.color.grey_cc));
                couponCondition.setTextColor(getResources().getColor(R.color.grey_cc));
                couponDays.setTextColor(getResources().getColor(R.color.grey_cc));
                couponDaysFront.setTextColor(getResources().getColor(R.color.grey_cc));
                couponDaysAfter.setTextColor(getResources().getColor(R.color.grey_cc));
                couponDate.setTextColor(getResources().getColor(R.color.grey_cc));
                couponNumAll.setTextColor(getResources().getColor(R.color.grey_cc));
                couponNumUsed.setTextColor(getResources().getColor(R.color.grey_cc));
                couponNumFront.setTextColor(getResources().getColor(R.color.grey_cc));
                couponNumMid.setTextColor(getResources().getColor(R.color.grey_cc));
                couponNumAfter.setTextColor(getResources().getColor(R.color.grey_cc));
            }else {
                couponStatus.setText("领\n取");
                couponLayout.setBackgroundResource(R.mipmap.bg_coupon_on);

                couponPriceRmb.setTextColor(getResources().getColor(R.color.theme_orange));
                couponPrice.setTextColor(getResources().getColor(R.color.theme_orange));
                couponName.setTextColor(getResources().getColor(R.color.theme_orange));
                couponCondition.setTextColor(getResources().getColor(R.color.grey_33));
                couponDays.setTextColor(getResources().getColor(R.color.theme_orange));
                couponDaysFront.setTextColor(getResources().getColor(R.color.grey_33));
                couponDaysAfter.setTextColor(getResources().getColor(R.color.grey_33));
                couponDate.setTextColor(getResources().getColor(R.color.grey_33));
                couponNumAll.setTextColor(getResources().getColor(R.color.theme_orange));
                couponNumUsed.setTextColor(getResources().getColor(R.color.theme_orange));
                couponNumFront.setTextColor(getResources().getColor(R.color.grey_33));
                couponNumMid.setTextColor(getResources().getColor(R.color.grey_33));
                couponNumAfter.setTextColor(getResources().getColor(R.color.grey_33));
            }
            couponPrice.setText(shelves.getCouponsPar());
            couponName.setText(shelves.getCouponsName());
            // With no amount limit, the condition line is made invisible rather than removed, so
            // it still takes up its space in the card.
            if (shelves.getAmountLimit().equals("")){
                couponCondition.setVisibility(View.INVISIBLE);
            }else {
                couponCondition.setVisibility(View.VISIBLE);
                couponCondition.setText("订单满 "+shelves.getAmountLimit()+" 元可使用");
            }
            couponDays.setText(shelves.getValidityLimit());
            // Keeps only the text before the first space of the end time, which drops a time part
            // after a date.
            couponDate.setText("使用有效期: "+shelves.getSendTimeEnd().split(" ")[0]);
            couponNumAll.setText(shelves.getActualNum());
            couponNumUsed.setText(shelves.getUseNum());
            // The provider sees the end date, the issued and used counts, and the status "发放中",
            // which replaces the text set above; visitors see the validity days instead.
            if (merchantId.equals(UserSession.getLoginUserId(appContext))){
                couponDate.setVisibility(View.VISIBLE);
                couponDaysLayout.setVisibility(View.GONE);
                couponNumLayout.setVisibility(View.VISIBLE);
                couponStatus.setText("发\n放\n中");
            }else {
                couponDate.setVisibility(View.GONE);
                couponDaysLayout.setVisibility(View.VISIBLE);
                couponNumLayout.setVisibility(View.GONE);
            }
        }else {
            couponContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Starts the profile load with the default coordinates, the viewer's id and the provider's id;
     * the reply arrives in detailCallback.notifyDataChanged.
     */
    private void loadServiceInfo(){
        Map<String, Object> params = new HashMap<>();
        params.put("lat", AppConstants.defaultLatitude+"");
        params.put("lng", AppConstants.defaultLongitude+"");
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("serviceUserId", merchantId);
        ApiRequest findServiceRequest = new ApiRequest(ApiUrls.getServiceInfoPath, params,appContext.getApiUrl(ApiPaths.apiGetServiceInfo));
        dataSource = new PostPageDataSource(findServiceRequest,appContext);
        // The helper is attached to the scroll view, where it shows its loading and empty states.
        pageLoader = new MVCNormalHelper<String>(scrollView);
        pageLoader.setDataSource(dataSource);
        pageLoader.setAdapter(detailCallback);
        // refresh triggers the actual request; nothing is drawn until the reply comes back.
        pageLoader.refresh();
    }

    /**
     * Claims the displayed coupon for the logged-in user; it reads the coupon id from detail, so
     * it may only run after a load with a coupon.
     */
    private void receiveCoupon() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("couponsId", detail.getShelvesCouponInfo().getCouponsId());
        // Type 28 sends the success to the coupon-claimed branch of couponCallback.
        ApiRequest findServiceRequest = new ApiRequest(ApiUrls.userReceiveCouponsPath, params,appContext.getApiUrl(ApiPaths.apiUserReceiveCoupons),28);
        requestQueue.submit(new PostUploadDataSource(findServiceRequest,appContext), couponCallback);
    }


    /**
     * Sends the report text about this provider; it is reached from handleEvent with the text
     * passed as the second argument.
     */
    private void reportService(String content){
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("serviceUserId", merchantId);
        params.put("conent", content);
        // Type 27 makes couponCallback show the report-accepted toast.
        ApiRequest findServiceRequest = new ApiRequest(ApiUrls.reportPath, params,appContext.getApiUrl(ApiPaths.apiReport),27);
        requestQueue.submit(new PostUploadDataSource(findServiceRequest,appContext), couponCallback);
    }



    /**
     * Every tap except the share button first requires an available session; without one the login
     * screen opens and nothing else happens.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.activity_btn && !UserSession.isSkillAvailable(appContext)){
            LoginActivity.start(PersonalActivity.this);
            return;
        }
        switch (v.getId()){
            case R.id.personal_info_ll:
                Intent intent = new Intent(PersonalActivity.this,PersonalCertificationActivity.class);
                intent.putExtra("info",detail);
                startActivity(intent);
                break;

            case R.id.personal_coupon_ll:
                // Only a visitor whose coupon flag is still "1" can claim; the provider and
                // viewers who have already claimed get no request.
                if (!merchantId.equals(UserSession.getLoginUserId(appContext)) && detail.getIfReceiveCoupon().equals("1")){
                    receiveCoupon();
                }
                break;
            case R.id.activity_btn:
                requestSharePermission();
                break;
            case R.id.personal_bottom_order:        //下单
                // Ordering needs a selected service row; without one a toast is shown and the
                // permission request is skipped.
                if (selectedIndustry == null){
                    ToastUtil.show(appContext,"请先选择服务项目");
                    return;
                }
                requestRecordPermission();


                break;
            // The detail screen gets the profile and the current selection, which may be null.
            case R.id.personal_bottom_detail:       //具体介绍
                Intent intent1 = new Intent(PersonalActivity.this,PersonalServiceActivity.class);
                intent1.putExtra("info",detail);
                intent1.putExtra("service",selectedIndustry);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Shares a link to this profile; the wording depends on whether the viewer owns it.
     */
    private void shareProfile() {
        String text = "";
        // The first service's name fills the text; with no services it stays empty.
        if (detail.getIndustryInfoList() != null && detail.getIndustryInfoList().size() != 0){
            text = detail.getIndustryInfoList().get(0).getIndustryName();
        }
        // The owner gets an advertising message with a separate title and body, while a visitor
        // gets one message used for both.
        if (UserSession.isSkillAvailable(PersonalActivity.this) && UserSession.getLoginUserId(PersonalActivity.this).equals(detail.getUserId())){
            shareWebLink("需要" + text + "的约起！","我在【叮当Mall】提供" + text + "\n找我吧，包您满意！",
                    new UMImage(PersonalActivity.this, detail.getBigHeadIcon()),
                    ApiUrls.shareCodeUrl(detail.getUserId()));
        }else {
            // Sex "1" picks "他"; any other value picks "她".
            String tip = "我在【叮当Mall】找" + (detail.getSex().equals("1")? "他" : "她") + text + "\n快来围观吧！";
            shareWebLink(tip, tip,
                    new UMImage(PersonalActivity.this, detail.getBigHeadIcon()),
                    ApiUrls.shareCodeUrl(detail.getUserId()));
        }
    }

    /**
     * Receives actions by name in the first argument; "report" also needs the report text in the
     * second argument.
     */
    @Override
    public void handleEvent(Object... args) {
        // The first argument must be a String, otherwise the cast throws; unknown names are
        // ignored.
        String action = (String) args[0];
        switch (action) {
            case "share":
                shareProfile();
                break;
            case "record":      //下单
                openOrderPlace();
                break;
            case "report":
                reportService((String) args[1]);
                break;
        }
    }

    /**
     * Opens the order screen with the profile and the selected service; the session is checked
     * again here because this runs after the permission step.
     */
    private void openOrderPlace(){
        if (UserSession.isSkillAvailable(appContext)){
            Intent intent1 = new Intent(PersonalActivity.this,OrderPlaceActivity.class);
            intent1.putExtra("detailInfo",detail);
            intent1.putExtra("service",selectedIndustry);
            startActivity(intent1);
        }else {
            LoginActivity.start(PersonalActivity.this);
        }
    }
}
