/*
 * Shows the signed-in merchant's profile as read-only labels plus a grid of wall photos, all taken
 * from the UserInfo stored in UserSession. initData reads that snapshot, and bindUserInfo pushes
 * it into the labels and into the adapter's backing list. Tapping a photo opens a popup over the
 * same pictures. The edit label opens BusinessInfoEditActivity for request code 31, and on return
 * onActivityResult calls initData again so changes saved to the session appear.
 */
package com.elvalia.dingdangmall.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.CertInfo;
import com.elvalia.dingdangmall.model.ImageInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.model.WorkerCertInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.my.account.WorkerCertPresenter;
import com.elvalia.dingdangmall.ui.my.contract.CertContract;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class BusinessInfoActivity extends BaseNormalActivity<WorkerCertPresenter> implements CertContract.View2 {

    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.iv_head)
    SimpleDraweeView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_realname)
    TextView mTvRealname;
    @BindView(R.id.tv_chengxin)
    TextView mTvChengxin;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.gv_img)
    MyMesureGridView mGvImg;
    @BindView(R.id.tv_range)
    TextView mTvRange;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_invoice)
    TextView mTvInvoice;
    @BindView(R.id.scroll)
    ScrollView mScroll;

    /**
     * Session snapshot last read by initData; when it is null bindUserInfo returns early, so every
     * view keeps whatever it already showed.
     */
    private UserInfo userInfo;
    private CommonAdapter adapter;
    /**
     * Backing list handed to the adapter by reference; bindUserInfo refills it in place rather
     * than replacing it, so the adapter keeps seeing the current photos.
     */
    private List<ImageInfo> imageList = new ArrayList<>();

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity,BusinessInfoActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_info;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        adapter = new CommonAdapter(this,R.layout.item_photo, imageList) {
            @Override
            public void convert(ViewHolder holder, Object o) {
                // Each grid cell loads the photo's small image at 78 by 78; the other two
                // overrides have empty bodies here.
                holder.setImageUrl(R.id.photo, ((ImageInfo) o).getSmallImgPath(), 78, 78);
            }

            @Override
            public void notifyDataChanged(String o, boolean isShow) {

            }

            @Override
            public String getData() {
                return "";
            }
        };
        mGvImg.setAdapter(adapter);
        mGvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses getWallImgs() from userInfo rather than imageList, so positions match only
                // while both hold the same list as set in bindUserInfo.
                viewHelper.createImageInfoPopup(userInfo.getWallImgs(), position)
                        .showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public void initData() {
        // Reads the session on every call, so a repeat call after editing picks up whatever the
        // editor saved.
        userInfo = UserSession.getUserInfo(appContext);
        bindUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from BusinessInfoEditActivity: reload the stored user info
        if (requestCode == 31) {
            initData();
        }
    }

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new WorkerCertPresenter(appContext);
    }

    @Override
    public void handleEvent(Object... objects) {

    }

    @Override
    public void showCertInfo(CertInfo certInfo) {

    }

    @Override
    public void showWorkerCertInfo(WorkerCertInfo workerCertInfo) {

    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        BusinessInfoEditActivity.start(this);
    }

    private void bindUserInfo(){
        if (userInfo == null){
            return;
        }

        updateRealnameStatus(userInfo.getPersonalStatus(), userInfo.getMerchantStatus());
        mTvName.setText(userInfo.getNickName());
        mIvHead.setImageURI(Uri.parse(userInfo.getSmallHeadIcon()));
        // Only 0 to 3 are mapped; any other value leaves the label's previous text unchanged.
        switch (userInfo.getVideoStatus()){
            case 0:
                mTvChengxin.setText("未申请诚信认证");
                break;
            case 1:
                mTvChengxin.setText("诚信认证审核中");
                break;
            case 2:
                mTvChengxin.setText("已通过诚信认证");
                break;
            case 3:
                mTvChengxin.setText("诚信认证失败");
                break;
        }
        if (userInfo.getPersonalDesc().equals("")){
            mTvIntroduce.setText("未设置");
        }else {
            mTvIntroduce.setText(userInfo.getPersonalDesc());
        }

        // Only presence matters: one or more radius entries reads as set, and the entries
        // themselves are not shown.
        if (userInfo.getRadius().size() > 0){
            mTvRange.setText("已设置");
        }else{
            mTvRange.setText("未设置");
        }

        if (userInfo.getWorkTime().equals("")){
            mTvTime.setText("未设置");
        }else{
            mTvTime.setText("已设置");
        }

        if (userInfo.getWorkTel().equals("")){
            mTvPhone.setText("未设置");
        }else{
            // Unlike time and range, the phone label appends the number itself, formatted by
            // TimeUtils.formatPhone, after the set text.
            mTvPhone.setText("已设置"+ TimeUtils.formatPhone(userInfo.getWorkTel()));
        }

        // Each comma-separated code 1, 2 or 3 adds its invoice kind plus a '、' separator, and
        // other tokens are skipped. For "1,3" the builder holds 普通发票、专用发票、 and, once the trailing
        // separator is dropped, the label reads 提供普通发票、专用发票.
        StringBuilder str = new StringBuilder();
        for (String a : userInfo.getIsInvoice().split(",")) {
            if (a.equals("1")) {
                str.append("普通发票、");
            }
            if (a.equals("2")) {
                str.append("电子发票、");
            }
            if (a.equals("3")) {
                str.append("专用发票、");
            }
        }
        // An empty builder means no code was recognised, as with an empty or unmatched string, so
        // the no-invoice text is shown instead.
        if (str.toString().equals("")) {
            mTvInvoice.setText("不提供发票");
        } else {
            str.deleteCharAt(str.length() - 1);
            mTvInvoice.setText("提供"+str.toString());
        }
        // Clearing first keeps a rebind after editing from stacking duplicate photos;
        // notifyDataSetChanged then makes the grid redraw from the refilled list.
        imageList.clear();
        imageList.addAll(userInfo.getWallImgs());
        adapter.notifyDataSetChanged();
    }

    /**
     * Branches are tried in order, so a completed value in either status beats an in-progress one:
     * status "1" with status2 "5" shows 已实名认证. If nothing matches, as with "0" and "1", the label
     * keeps its previous text.
     */
    private void updateRealnameStatus(String status, String status2) {
        if ("0".equals(status) && "0".equals(status2)){
            mTvRealname.setText("未实名认证");
        }else if ("2".equals(status) || "5".equals(status2)){
            mTvRealname.setText("已实名认证");
        }else if ("1".equals(status) || "4".equals(status2)){
            mTvRealname.setText("实名认证中");
        }else if ("3".equals(status) || "6".equals(status2)){
            mTvRealname.setText("实名认证未通过");
        }
    }
}
