/*
 * Shows one user's certification profile above a paged feed of that user's square posts, where the
 * viewer can praise, comment, reply, report, shield or delete. The profile comes from the
 * DetailInfo passed in the intent. initViews fills the list header from it and builds the post
 * adapter, then loadSquareList hands a page data source and that adapter to a pull-to-refresh
 * helper and starts the first load. Row click handlers store a row position in a field and open a
 * dialog. handleEvent turns the dialog result into a request, and requestCallback5 applies each
 * successful result to squareList according to the request's type number.
 */
package com.elvalia.dingdangmall.activity;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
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
import com.elvalia.dingdangmall.model.DetailInfo;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.SquareInfo;
import com.elvalia.dingdangmall.model.SquareListInfo;
import com.elvalia.dingdangmall.util.DistanceFormatter;
import com.elvalia.dingdangmall.util.SafeLinkMovementMethod;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCUltraHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalCertificationActivity extends BaseActivity {

    private ListView listView;
    /**
     * Backing list for squareAdapter. loadSquares appends pages to it, the request callback
     * removes or edits rows in it, and every stored position field indexes into it.
     */
    private List<SquareInfo> squareList = new ArrayList<>();
    private TextView titleView;
    private MVCHelper<String> refreshHelper;
    /**
     * Created in loadSquareList. loadSquares writes the page number of each parsed response back
     * into it, so it must exist before the first load is delivered.
     */
    private PostPageDataSource pageLoader;
    private CommonAdapter squareAdapter;
    private SquareListInfo squareListInfo;
    private PtrClassicFrameLayout refreshLayout;
    /**
     * Taken from the intent's DetailInfo and sent as searchUserId, so the feed holds only that
     * user's posts.
     */
    private String searchUserId = null;
    private DetailInfo detailInfo;
    private View headerView;
    private SimpleDraweeView shopIcon;
    private TextView shopName;
    private TextView shopCert;
    private RatingBar diamondRating;
    private RatingBar kingRating;
    private ImageView creditIcon;
    private TextView shopTimeView;
    private TextView phoneView;
    private TextView addressView;
    private TextView certTypeView;
    private TextView serviceView;
    private TextView describeView;
    private LinearLayout addressLayout;
    /**
     * Number of lines a post's text is cut to when it is collapsed. Both the layout check and the
     * expand/collapse toggle compare against it.
     */
    private int maxLines = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The intent must carry a DetailInfo under "info". If it is absent the cast yields null
        // and getUserId throws a NullPointerException before any view is set up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_certification);
        detailInfo = (DetailInfo) getIntent().getSerializableExtra("info");
        searchUserId = detailInfo.getUserId();
        // initViews must run first, because loadSquareList passes squareAdapter to the refresh
        // helper and the adapter is only created in initViews.
        initViews();
        loadSquareList();
    }

    /**
     * Binds the title and the pull-to-refresh header, fills the profile header from detailInfo,
     * and creates the adapter that renders each post row along with its nested picture grid and
     * comment list.
     */
    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("资质认证");
        listView = (ListView) findViewById(R.id.personal_certification_list);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.personal_certification_ptr);
        MaterialHeader header = new MaterialHeader(appContext);
        // The pull header spans the full width and is only as tall as its content.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(
                PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, 15, 0, 15);
        header.setPtrFrameLayout(refreshLayout);
        // Both values are in milliseconds: a refresh shows its loading state for at least 800 ms
        // and the header takes 800 ms to close.
        refreshLayout.setLoadingMinTime(800);
        refreshLayout.setDurationToCloseHeader(800);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        // The profile layout is added as a ListView header, so it scrolls with the posts. Header
        // rows count toward list positions, but item binding works from the adapter's own
        // positions.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_personal_certification, null, false);
        listView.addHeaderView(headerView);
        shopIcon = (SimpleDraweeView) headerView.findViewById(R.id.personal_shop_icon);
        shopName = (TextView) headerView.findViewById(R.id.personal_shop_name);
        shopCert = (TextView) headerView.findViewById(R.id.personal_shop_cert);
        diamondRating = (RatingBar) headerView.findViewById(R.id.personal_shop_rating_doamond);
        kingRating = (RatingBar) headerView.findViewById(R.id.personal_shop_rating_king);
        creditIcon = (ImageView) findViewById(R.id.personal_shop_chengxin);
        shopTimeView = (TextView) headerView.findViewById(R.id.personal_shop_time);
        phoneView = (TextView) headerView.findViewById(R.id.personal_shop_phone);
        addressLayout = (LinearLayout) findViewById(R.id.personal_shop_address_ll);
        addressView = (TextView) findViewById(R.id.personal_shop_address);
        certTypeView = (TextView) headerView.findViewById(R.id.personal_certification_type);
        serviceView = (TextView) headerView.findViewById(R.id.personal_certification_service);
        describeView = (TextView) headerView.findViewById(R.id.personal_certification_describe);
        shopIcon.setImageURI(Uri.parse(detailInfo.getSmallHeadIcon()));
        shopName.setText(detailInfo.getNickName());
        shopCert.setText(detailInfo.getTitle());
        shopTimeView.setText(detailInfo.getWorkTime());
        // An empty work phone falls back to the account phone. Both go through
        // TimeUtils.formatPhone before display.
        if (detailInfo.getWorkTel().equals("")) {
            phoneView.setText(TimeUtils.formatPhone(detailInfo.getUserPhone()));
        } else {
            phoneView.setText(TimeUtils.formatPhone(detailInfo.getWorkTel()));
        }
        // The address row is hidden only when both the area and the detail are empty. Otherwise
        // the two are joined after a fixed label, and either part may be empty.
        if (detailInfo.getAddrArea().equals("") && detailInfo.getAddrAreaDetail().equals("")) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            addressView.setText("店铺地址：" + detailInfo.getAddrArea() + detailInfo.getAddrAreaDetail());
        }
        // Levels 1 to 5 fill the diamond bar directly. Levels 6 to 10 fill the king bar with level
        // minus 5, so level 7 shows 2 king stars. Anything above 10 is capped at 5 king stars. A
        // level of 0 or less leaves both bars as the layout defines them.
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
        // The credit icon is shown only when the video status equals 2. Any other value hides it.
        if (detailInfo.getVideoStatus() == 2) {
            creditIcon.setVisibility(View.VISIBLE);
        } else {
            creditIcon.setVisibility(View.GONE);
        }
        // An empty title shows a fixed "not yet certified" label instead of the title.
        if (detailInfo.getTitle().equals("")) {
            certTypeView.setText("尚未认证");
        } else {
            certTypeView.setText(detailInfo.getTitle());
        }
        // Industry names are joined with a trailing space each. A name is skipped when it already
        // occurs anywhere in the text built so far, so the list [A, B, A] gives "A B ".
        String serviceString = "";
        for (IndustryInfo serviceTypeInfo : detailInfo.getIndustryInfoList()) {
            if (!serviceString.contains(serviceTypeInfo.getIndustryName())) {
                serviceString = serviceString + serviceTypeInfo.getIndustryName() + " ";
            }
        }
        serviceView.setText(serviceString);
        describeView.setText(detailInfo.getPersonalDesc());
        // Row adapter over squareList. The refresh helper delivers each loaded page to
        // notifyDataChanged, which leads to loadSquares, and convert routes each row to
        // bindSquare.
        squareAdapter = new CommonAdapter(this, R.layout.item_plaza, squareList) {
            public String getDefaultKey() {
                return "";
            }

            // Fills one post row. Every listener it sets captures this row's holder and
            // SquareInfo, so later taps read the position the holder has at that moment.
            public void bindSquare(final ViewHolder squareHolder, final SquareInfo square) {
                SimpleDraweeView userIcon = (SimpleDraweeView) squareHolder.getView(R.id.plaza_user_icon);
                GenericDraweeHierarchy hierarchy = userIcon.getHierarchy();
                // Sex "1" picks the male placeholder and, below, a blue age label. Every other
                // value, including an empty one, picks the female placeholder and a red label.
                if (square.getSex().equals("1")) {
                    hierarchy.setPlaceholderImage(R.mipmap.default_img_man);
                } else {
                    hierarchy.setPlaceholderImage(R.mipmap.default_img_woman);
                }
                userIcon.setHierarchy(hierarchy);
                squareHolder.setImageUrl(R.id.plaza_user_icon, square.getSmallHeadIcon(), 36, 36);
                // 认证信息（1-蓝v，2-橙v，其他无v）
                if (square.getCertLevel().equals("1")) {
                    squareHolder.setImageResource(R.id.plaza_v, R.mipmap.icon_v_blue);
                    squareHolder.setVisible(R.id.plaza_v, true);
                } else if (square.getCertLevel().equals("2")) {
                    squareHolder.setImageResource(R.id.plaza_v, R.mipmap.icon_v_orange);
                    squareHolder.setVisible(R.id.plaza_v, true);
                } else {
                    squareHolder.setVisible(R.id.plaza_v, false);
                }
                squareHolder.setText(R.id.plaza_user_name, square.getNickName());
                if (square.getSex().equals("1")) {
                    squareHolder.setTextColor(R.id.plaza_user_age, Color.BLUE);
                } else {
                    squareHolder.setTextColor(R.id.plaza_user_age, Color.RED);
                }
                // The age group is shown with a suffix appended, so an age group of "90" becomes
                // "90后".
                squareHolder.setText(R.id.plaza_user_age, square.getAgeGroup() + "后");
                squareHolder.setText(R.id.plaza_distance, DistanceFormatter.formatDistance(square.getDistance()));
                // Industry names are joined with "/" and the final slash is cut off. [X, Y]
                // becomes "X/Y/" and then "X/Y". An empty list leaves the text empty.
                String serviceType = "";
                if (square.getIndustryInfo().size() != 0) {
                    serviceType = "";
                    for (int i = 0; i < square.getIndustryInfo().size(); i++) {
                        String temp = square.getIndustryInfo().get(i).getIndustryName() + "/";
                        serviceType = serviceType + temp;
                    }
                    serviceType = serviceType.substring(0, serviceType.length() - 1);
                }
                squareHolder.setText(R.id.plaza_jobtype, serviceType);
                // The coupon badge is shown when the coupon flag equals "0" and hidden for any
                // other value.
                if (square.getIfHaveCoupons().equals("0")) {
                    squareHolder.setVisible(R.id.plaza_coupon, true);
                } else {
                    squareHolder.setVisible(R.id.plaza_coupon, false);
                }
                final TextView contentView = (TextView) squareHolder.getView(R.id.plaza_describe);
                // The line limit is lifted first so that a recycled row measures the full text.
                // getLineCount is only valid after layout, which is why the check is posted. For
                // example, a 5-line post is cut to 3 lines and gets the expand button, while a
                // 2-line post hides the button.
                contentView.setMaxLines(Integer.MAX_VALUE);
                contentView.setText(square.getContent());
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (contentView.getLineCount() > maxLines) {
                            contentView.setMaxLines(maxLines);
                            squareHolder.setVisible(R.id.plaza_describe_open, true);
                        } else {
                            squareHolder.setVisible(R.id.plaza_describe_open, false);
                        }
                    }
                });
                squareHolder.setOnClickListener(R.id.plaza_describe_open, new View.OnClickListener() {
                    @TargetApi(16)
                    @Override
                    public void onClick(View v) {
                        // getMaxLines needs API 16, hence the annotation. When the text is at the
                        // collapsed limit it expands to its full line count and swaps to the close
                        // icon. Any other limit collapses it back to maxLines.
                        if (contentView.getMaxLines() == maxLines) {
                            contentView.setMaxLines(contentView.getLineCount());
                            squareHolder.setImageResource(R.id.plaza_describe_open, R.mipmap.icon_plaza_close);
                        } else {
                            contentView.setMaxLines(maxLines);
                            squareHolder.setImageResource(R.id.plaza_describe_open, R.mipmap.icon_plaza_open);
                        }
                    }
                });
                // Zero pictures hide both image views. One picture shows the single large view at
                // 244x136. Two or more show the grid with at most the first three, because the
                // loop stops after index 2, so 5 pictures give indices 0, 1 and 2.
                if (square.getPictureList().size() == 0) {
                    squareHolder.setVisible(R.id.plaza_image_grid, false);
                    squareHolder.setVisible(R.id.plaza_image, false);
                } else if (square.getPictureList().size() == 1) {
                    squareHolder.setVisible(R.id.plaza_image_grid, false);
                    squareHolder.setVisible(R.id.plaza_image, true);
                    squareHolder.setImageUrl(R.id.plaza_image, square.getPictureList().get(0).getBigPicturePath(), 244, 136);
                } else {
                    squareHolder.setVisible(R.id.plaza_image_grid, true);
                    squareHolder.setVisible(R.id.plaza_image, false);
                    List<SquareInfo.PictureInfo> pictureList = new ArrayList<>();
                    for (int i = 0; i < square.getPictureList().size(); i++) {
                        pictureList.add(square.getPictureList().get(i));
                        if (i == 2) break;
                    }
                    // Nested adapter for the picture grid. Only convert does any work, binding
                    // each thumbnail at 110x110. The load path is empty because the list is
                    // already filled here.
                    squareHolder.setAdapter(R.id.plaza_image_grid, new CommonAdapter(PersonalCertificationActivity.this, R.layout.item_image, pictureList) {
                        @Override
                        public void convert(ViewHolder holder, Object object) {
                            bindImage(holder, (SquareInfo.PictureInfo) object);
                        }

                        @Override
                        public void notifyDataChanged(Object data, boolean isRefresh) {
                            loadImages((String) data, isRefresh);
                        }

                        @Override
                        public String getData() {
                            return getDefaultKey();
                        }

                        public String getDefaultKey() {
                            return "";
                        }

                        public void bindImage(ViewHolder holder, SquareInfo.PictureInfo picture) {
                            holder.setImageUrl(R.id.img, picture.getSmallPicturePath(), 110, 110);
                        }

                        public void loadImages(String key, boolean isReload) {

                        }
                    });
                }
                squareHolder.setOnClickListener(R.id.plaza_image, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toastHelper.createPhotoPopup(square.getPictureList(), 0).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                // A grid position equals the picture's index in the full list, because the grid
                // shows the list's leading items. The popup can therefore open the full list at
                // that index.
                squareHolder.setOnItemClickListener(R.id.plaza_image_grid, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        toastHelper.createPhotoPopup(square.getPictureList(), position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                    }
                });
                squareHolder.setText(R.id.plaza_time, square.getReleaseTime());
                // The delete action replaces report and shield only when the skill check passes
                // and the post belongs to the logged-in user. Every other post shows report and
                // shield.
                if (UserSession.isSkillAvailable(appContext) && square.getUserId().equals(UserSession.getLoginUserId(appContext))) {
                    squareHolder.setVisible(R.id.plaza_report, false);
                    squareHolder.setVisible(R.id.plaza_shield, false);
                    squareHolder.setVisible(R.id.plaza_delete, true);
                } else {
                    squareHolder.setVisible(R.id.plaza_report, true);
                    squareHolder.setVisible(R.id.plaza_shield, true);
                    squareHolder.setVisible(R.id.plaza_delete, false);
                }
                squareHolder.setOnClickListener(R.id.plaza_report, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row is kept in a field. handleEvent reads it once the report
                        // dialog returns its text.
                        reportPosition = squareHolder.getItemPosition();
                        progressHelper.showInputDialogWithMaxLength("report_plaza", "请填写举报内容", "", "", 200);
                    }
                });
                squareHolder.setOnClickListener(R.id.plaza_shield, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This position is read twice: by handleEvent when the shield is
                        // confirmed, and by the callback to remove the row on success.
                        shieldPosition = squareHolder.getItemPosition();
                        progressHelper.showConfirmDialog("shield", "是否屏蔽这篇文章？");
                    }
                });
                squareHolder.setOnClickListener(R.id.plaza_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same field is read by handleEvent when the delete is confirmed and
                        // by the callback to remove the row. A comment deletion also writes this
                        // field.
                        deletePosition = squareHolder.getItemPosition();
                        progressHelper.showConfirmDialog("delete", "是否删除这篇文章？");

                    }
                });
                // A flag of "1" shows the un-praised icon and is the only state in which a tap
                // sends a praise. After success the callback sets the flag to "0" and adds one to
                // the count, so repeated taps send nothing more.
                if (square.getIfHavePraised().equals("1")) {
                    squareHolder.setImageResource(R.id.plaza_support, R.mipmap.icon_zan_un);
                } else {
                    squareHolder.setImageResource(R.id.plaza_support, R.mipmap.icon_zan);
                }
                squareHolder.setOnClickListener(R.id.plaza_support, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (square.getIfHavePraised().equals("1")) {
                            praisePosition = squareHolder.getItemPosition();
                            praiseSquare(square.getInformationId());
                        }
                    }
                });
                // When a post has more than 5 comments, the first five are kept in
                // tempCommentList1 as the collapsed set and the show-all link is shown.
                // tempCommentList is the list the comment adapter displays, and the toggle swaps
                // its contents.
                final List<SquareInfo.CommentInfo> tempCommentList = new ArrayList<>();
                final List<SquareInfo.CommentInfo> tempCommentList1 = new ArrayList<>();
                if (square.getCommentList().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        tempCommentList1.add(square.getCommentList().get(i));
                    }
                    tempCommentList.addAll(tempCommentList1);
                    squareHolder.setVisible(R.id.plaza_show_all, true);
                } else {
                    tempCommentList.addAll(square.getCommentList());
                    squareHolder.setVisible(R.id.plaza_show_all, false);
                }
                squareHolder.setText(R.id.plaza_support_num, square.getPraisesNum() + "");
                // Comment adapter for one post. It shows tempCommentList, so a comment's position
                // in it matches its index in the post's full comment list, whether that list is
                // collapsed or expanded.
                final CommonAdapter commentAdapter = new CommonAdapter(PersonalCertificationActivity.this, R.layout.item_plaza_evalue, tempCommentList) {
                    @Override
                    public void convert(ViewHolder holder, Object object) {
                        bindComment(holder, (SquareInfo.CommentInfo) object);
                    }

                    @Override
                    public void notifyDataChanged(Object data, boolean isRefresh) {
                        loadComments((String) data, isRefresh);
                    }

                    @Override
                    public String getData() {
                        return getDefaultKey();
                    }

                    public String getDefaultKey() {
                        return "";
                    }

                    public void bindComment(final ViewHolder commentHolder, final SquareInfo.CommentInfo info) {
                        // The spans colour the names and the colon orange and the content and
                        // reply word grey. A plain comment reads "name：content". A reply inserts "
                        // 回复 " and the replied user's name after the first name.
                        SpannableString sp1 = new SpannableString(info.getUserNickName());
                        sp1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, sp1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpannableString sp2 = new SpannableString(info.getContent());
                        sp2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_33)), 0, sp2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpannableString sp3 = new SpannableString(info.getReplyedNickName());
                        sp3.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, sp3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpannableString sp4 = new SpannableString(" 回复 ");
                        sp4.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_33)), 0, sp4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        SpannableString sp5 = new SpannableString("：");
                        sp5.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_orange)), 0, sp5.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        final TextView contentView = (TextView) commentHolder.getView(R.id.plaza_evalue_content);
                        contentView.setText("");
                        if (info.getReplyedUserId().equals("")) {
                            contentView.append(sp1);
                            contentView.append(sp5);
                            contentView.append(sp2);
                        } else {
                            contentView.append(sp1);
                            contentView.append(sp4);
                            contentView.append(sp3);
                            contentView.append(sp5);
                            contentView.append(sp2);
                        }
                        // A transparent highlight and a custom movement method are set on the text
                        // view. Spans are added before these settings and the text is cleared
                        // first, so recycled rows do not keep old text.
                        contentView.setHighlightColor(Color.TRANSPARENT);
                        contentView.setMovementMethod(SafeLinkMovementMethod.getInstance());

                        // The delete button appears only on comments written by the logged-in
                        // user.
                        if (info.getUserId().equals(UserSession.getLoginUserId(appContext))) {
                            commentHolder.setVisible(R.id.plaza_evalue_delete, true);
                        } else {
                            commentHolder.setVisible(R.id.plaza_evalue_delete, false);
                        }
                        commentHolder.setOnClickListener(R.id.plaza_evalue_delete, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both positions are read together by the callback for request
                                // type 35, which removes that comment from that post. This write
                                // also changes deletePosition, which post deletion uses too.
                                deletePosition = squareHolder.getItemPosition();
                                commentPosition = commentHolder.getItemPosition();
                                deleteComment(info.getReplyId(), info.getUserId());
                            }
                        });
                        commentHolder.setOnClickListener(R.id.plaza_evalue_content, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These two positions tell handleEvent which post is being
                                // commented on and whose comment is being replied to.
                                evaluatePosition = squareHolder.getItemPosition();
                                commentItemPosition = commentHolder.getItemPosition();
                                progressHelper.showEvaluateDialog("evlaue_item");
                            }
                        });
                    }

                    public void loadComments(String key, boolean isReload) {

                    }
                };
                squareHolder.setAdapter(R.id.plaza_evaluate_list, commentAdapter);
                // The toggle relies on size. More than 5 shown means the list is expanded, so it
                // returns to the saved first five. Otherwise it shows every comment. Posts with 5
                // or fewer comments have the link hidden.
                squareHolder.setOnClickListener(R.id.plaza_show_all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tempCommentList.size() > 5) {
                            tempCommentList.clear();
                            tempCommentList.addAll(tempCommentList1);
                            squareHolder.setText(R.id.plaza_show_all, "显示更多...");
                        } else {
                            tempCommentList.clear();
                            tempCommentList.addAll(square.getCommentList());
                            squareHolder.setText(R.id.plaza_show_all, "收起");
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                });
                squareHolder.setOnClickListener(R.id.plaza_user_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 结果未使用
                        square.getUserType().equals("1");
                    }
                });
                // Commenting on the post itself opens the dialog with the "evalue" key.
                // handleEvent then sends the comment with an empty replied-user id.
                squareHolder.setOnClickListener(R.id.plaza_evaluate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaluatePosition = squareHolder.getItemPosition();
                        progressHelper.showEvaluateDialog("evalue");
                    }
                });
            }

            // A reload empties squareList and re-attaches the adapter before the new page is
            // added. Later pages are appended. The page number parsed from the response is stored
            // in the loader for the next request.
            public void loadSquares(final String key, boolean isReload) {
                if (isReload) {
                    squareList.clear();
                    listView.setAdapter(squareAdapter);
                }
                // The key is the loaded response string handed in through notifyDataChanged, and
                // SquareListInfo parses it into rows and a page number.
                squareListInfo = SquareListInfo.getAll(key);
                squareList.addAll(squareListInfo.getData());
                pageLoader.setPage(squareListInfo.getPage());
                squareAdapter.notifyDataSetChanged();
            }

            @Override
            public void notifyDataChanged(Object data, boolean isRefresh) {
                loadSquares((String) data, isRefresh);
            }

            @Override
            public String getData() {
                return getDefaultKey();
            }

            @Override
            public void convert(ViewHolder holder, Object object) {
                bindSquare(holder, (SquareInfo) object);
            }

            // Always reports the adapter as non-empty, whatever the size of squareList.
            @Override
            public boolean isEmpty() {
                return false;
            }
        };
        listView.setAdapter(squareAdapter);
    }

    /**
     * Builds the first-page request, page 1 with 10 rows, using the default coordinates and the
     * profile's user id. It then wires the loader and adapter into the refresh helper and starts a
     * refresh.
     */
    private void loadSquareList() {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", AppConstants.defaultLatitude + "");
        params.put("lng", AppConstants.defaultLongitude + "");
        params.put("searchUserId", searchUserId);
        params.put("currPage", "1");
        params.put("pageSize", "10");
        ApiRequest loadingRequest = new ApiRequest(ApiUrls.getSquarePublishListPath, params, appContext.getApiUrl(ApiPaths.apiGetSquarePublishList));
        pageLoader = new PostPageDataSource(loadingRequest, appContext);
        refreshHelper = new MVCUltraHelper<>(refreshLayout);
        // The page loader supplies data and the adapter receives it through notifyDataChanged().
        // Both must be set before the first call below starts a load.
        refreshHelper.setDataSource(pageLoader);
        refreshHelper.setAdapter(squareAdapter);
        refreshHelper.refresh();
    }


    /**
     * Shared result handler for every post and comment action. It hides the loading view for any
     * result, then uses the request's type number to choose the change: 110 report, 111 shield, 34
     * delete post, 35 delete comment, 33 praise, 32 comment. Each change reads the position field
     * stored at tap time, and a failure shows the exception message.
     */
    private ICallback<String> requestCallback5 = new ICallback<String>() {
        @Override
        public void onPreExecute(Object requestObject) {
            PostUploadDataSource upload = (PostUploadDataSource) requestObject;
        }

        @Override
        public void onPostExecute(Object requestObject, Code resultType, Exception error, String fromCacheObject) {
            PostUploadDataSource upload = (PostUploadDataSource) requestObject;
            loadingView.setVisibility(View.GONE);
            switch (resultType) {
                case SUCCESS:
                    switch (upload.getRequest().getType()) {
                        case 110:
                            ToastUtil.show(appContext, "举报成功");
                            break;
                        case 111:
                            squareList.remove(shieldPosition);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        case 34:
                            squareList.remove(deletePosition);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        case 35:
                            squareList.get(deletePosition).getCommentList().remove(commentPosition);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        case 33:
                            squareList.get(praisePosition).setIfHavePraised("0");
                            squareList.get(praisePosition).setPraisesNum(squareList.get(praisePosition).getPraisesNum() + 1);
                            squareAdapter.notifyDataSetChanged();
                            break;
                        // A new comment is not added locally. The whole feed is reloaded so the
                        // comment appears from the server.
                        case 32:
                            refreshHelper.refresh();
                            break;
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, error.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object requestObject, int percent, long current, long total, Object fromCacheObject) {

        }
    };

    /**
     * 广场---举报接口
     */
    private int reportPosition;

    /**
     * Sends the report text from the dialog for the post at reportPosition. On success the
     * callback only shows a toast.
     */
    private void reportSquare(String informationId, String content) {
        Map<String, Object> data = new HashMap<>();
        data.put("squareId", informationId);
        data.put("loginUserId", UserSession.getLoginUserId(appContext));
        data.put("reason", content);
        ApiRequest reportRequest = new ApiRequest(ApiUrls.reportTalkPath, data, appContext.getApiUrl(ApiPaths.apiReportTalk), 110);
        requestQueue.execute(new PostUploadDataSource(reportRequest, appContext), requestCallback5);
    }

    /**
     * 广场--屏蔽接口
     */
    private int shieldPosition;

    /**
     * The post is removed from squareList by shieldPosition only after the server confirms.
     */
    private void shieldSquare(String informationId) {
        Map<String, Object> data = new HashMap<>();
        data.put("squareId", informationId);
        data.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest shieldRequest = new ApiRequest(ApiUrls.disableTalkPath, data, appContext.getApiUrl(ApiPaths.apiDisableTalk), 111);
        requestQueue.execute(new PostUploadDataSource(shieldRequest, appContext), requestCallback5);
    }

    /**
     * 广场--删除接口
     */
    private int deletePosition;

    /**
     * Sends the post's own author id as userId. The row is removed by deletePosition when the
     * callback sees type 34.
     */
    private void deleteSquare(String informationId, String userId) {
        Map<String, Object> data = new HashMap<>();
        data.put("informationId", informationId);
        data.put("userId", userId);
        ApiRequest shieldRequest = new ApiRequest(ApiUrls.deleteSquareInfoPath, data, appContext.getApiUrl(ApiPaths.apiDeleteSquareInfo), 34);
        requestQueue.execute(new PostUploadDataSource(shieldRequest, appContext), requestCallback5);
    }

    /**
     * 广场-删除自己的评论接口
     */
    private int commentPosition;

    /**
     * The callback for type 35 removes the comment at commentPosition from the post at
     * deletePosition. Both fields are set by the comment's delete click just before this call.
     */
    private void deleteComment(String replyId, String userId) {
        Map<String, Object> data = new HashMap<>();
        data.put("replyId", replyId);
        data.put("userId", userId);
        ApiRequest shieldRequest = new ApiRequest(ApiUrls.deleteSquareReplyPath, data, appContext.getApiUrl(ApiPaths.apiDeleteSquareReply), 35);
        requestQueue.execute(new PostUploadDataSource(shieldRequest, appContext), requestCallback5);
    }

    /**
     * 广场--点赞接口
     */
    private int praisePosition;

    /**
     * The praise count and flag change locally only when the type 33 result succeeds.
     */
    private void praiseSquare(String informationId) {
        Map<String, Object> data = new HashMap<>();
        data.put("informationId", informationId);
        data.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest shieldRequest = new ApiRequest(ApiUrls.praiseSquarePath, data, appContext.getApiUrl(ApiPaths.apiPraiseSquare), 33);
        requestQueue.execute(new PostUploadDataSource(shieldRequest, appContext), requestCallback5);
    }

    /**
     * 广场--评论接口
     */
    private int evaluatePosition;
    private int commentItemPosition;

    /**
     * evaluatePosition must already point at the target post. An empty replyedUserId makes a
     * top-level comment, and a user id makes a reply.
     */
    private void postComment(String content, String replyedUserId) {
        Map<String, Object> data = new HashMap<>();
        data.put("informationId", squareList.get(evaluatePosition).getInformationId());
        data.put("content", content);
        data.put("replyedUserId", replyedUserId);
        data.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest shieldRequest = new ApiRequest(ApiUrls.commentSquarePath, data, appContext.getApiUrl(ApiPaths.apiCommentSquare), 32);
        requestQueue.execute(new PostUploadDataSource(shieldRequest, appContext), requestCallback5);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * First maps the dialog key in args[0] to an internal number, then acts on it. args[1] is the
     * entered text for report and comment dialogs and a Boolean for confirm dialogs, and an
     * unknown key leaves the number at 0 so nothing happens.
     */
    @Override
    public void handleEvent(Object... args) {
        int type = 0;
        String actionType = (String) args[0];
        switch (actionType) {
            case "report_plaza":
                type = 4;
                break;
            case "shield":
                type = 6;
                break;
            case "delete":
                type = 7;
                break;
            case "evlaue_item":
                type = 2;
                break;
            case "evalue":
                type = 3;
                break;
            case "record":
                type = 8;
                break;
        }
        switch (type) {
            case 2:
                // A reply is addressed to the author of the tapped comment, looked up through both
                // stored positions in the post's full comment list.
                postComment((String) args[1], squareList.get(evaluatePosition).getCommentList().get(commentItemPosition).getUserId());
                break;
            case 3:
                postComment((String) args[1], "");
                break;
            case 4:
                reportSquare(squareList.get(reportPosition).getInformationId(), (String) args[1]);
                break;
            case 6:
                // The shield and delete requests are sent only when the confirm dialog returns
                // true.
                if ((boolean) args[1]) {
                    shieldSquare(squareList.get(shieldPosition).getInformationId());
                }
                break;
            case 7:
                if ((boolean) args[1]) {
                    deleteSquare(squareList.get(deletePosition).getInformationId(), squareList.get(deletePosition).getUserId());
                }
                break;
            case 8:
                handleRecord();
                break;
        }
    }

    // No recording is started from this screen: it never requests the record permission, so the
    // "record" event does not reach it, and the decompiled code declared no body for this call.
    private void handleRecord() {
    }
}
