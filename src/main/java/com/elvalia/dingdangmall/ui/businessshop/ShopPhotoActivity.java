/*
 * Shows the user's wall photos as a grid of at most eight tiles, adding a trailing empty ImageInfo
 * as an add tile whenever fewer than eight exist. The images list is the adapter's backing data,
 * rebuilt from UserInfo.getWallImgs() in initData and showImages. Tapping the add tile requests
 * storage permission, the "storage" event picks one image, and the chosen path from
 * onActivityResult goes to presenter.uploadImage. Deleting records the tile index in
 * deletePosition before calling the presenter, and onDeleteSuccess uses that index to update both
 * lists and persist the session.
 */
package com.elvalia.dingdangmall.ui.businessshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.model.ImageInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.businessshop.contract.ImageContract;
import com.elvalia.dingdangmall.ui.businessshop.presenter.ImagePresenterImpl;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;

import java.util.ArrayList;
import java.util.List;

public class ShopPhotoActivity extends BaseNormalActivity<ImagePresenterImpl> implements ImageContract.ImageView2 {

    @BindView(R.id.gv_img)
    MyMesureGridView mGvImg;

    private UserInfo userInfo;
    private CommonAdapter<ImageInfo> photoAdapter;

    /**
     * Adapter backing list: the wall images in session order, plus at most one empty-id entry,
     * always at the end.
     */
    private List<ImageInfo> images = new ArrayList<>();
    /**
     * Set by a delete click and read later in onDeleteSuccess, so it holds the index of the most
     * recently clicked delete button.
     */
    private int deletePosition;

    public static void start(Activity activity) {
        Intent it = new Intent(activity, ShopPhotoActivity.class);
        activity.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_photo;
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        photoAdapter = new CommonAdapter<ImageInfo>(this, R.layout.item_my_photo, images) {
            @Override
            public void convert(final ViewHolder holder, final ImageInfo info) {
                // An empty image id marks the add tile: it gets a fixed local resource image and
                // no delete button, so it can't be sent to deleteImage.
                if (info.getImgId().equals("")) {
                    holder.setImageUri(R.id.my_photo, "res://com.elvalia.dingdangmall/2131558475");
                    holder.setVisible(R.id.my_photo_del, false);
                } else {
                    holder.setImageUrl(R.id.my_photo, info.getSmallImgPath(), 78, 78);
                    holder.setVisible(R.id.my_photo_del, true);
                }
                holder.setOnClickListener(R.id.my_photo_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is saved now because the success callback arrives later
                        // with no index of its own.
                        deletePosition = holder.getItemPosition();
                        presenter.deleteImage(info.getImgId());
                    }
                });
            }

            @Override
            public String getData() {
                return "";
            }

            @Override
            public void notifyDataChanged(String key, boolean selected) {
            }
        };
        mGvImg.setAdapter(photoAdapter);
        mGvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Because the add tile is always last, any other position is also a valid index
                // into getWallImgs() for the preview popup.
                if (images.get(position).getImgId().equals("")) {
                    requestStoragePermission();
                } else {
                    viewHelper.createImageInfoPopup(userInfo.getWallImgs(), position).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        userInfo = UserSession.getUserInfo(appContext);
        images.clear();
        images.addAll(userInfo.getWallImgs());
        // With 3 wall images the grid shows 4 tiles; with 8 it shows exactly 8 and no add tile.
        if (images.size() < 8) {
            images.add(new ImageInfo());
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleEvent(Object... objects) {
        switch ((String) objects[0]) {
            case "storage":
                pickImages(1);
                break;
        }
    }


    @Override
    @NonNull
    public BasePresenter createPresenter() {
        return new ImagePresenterImpl(appContext);
    }

    @Override
    public void showImages(List<ImageInfo> images) {
        // The returned list replaces the stored wall images and is saved before the grid is
        // rebuilt, so the grid reflects the persisted list.
        userInfo.setWallImgs(images);
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        this.images.clear();
        this.images.addAll(userInfo.getWallImgs());
        if (this.images.size() < 8) {
            this.images.add(new ImageInfo());
        }
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteSuccess() {
        images.remove(deletePosition);
        // If the list was full (8 real images, no add tile), removing one leaves a real image
        // last, so an add tile is appended; otherwise the existing add tile stays last.
        if (!images.get(images.size() - 1).getImgId().equals(""))
            images.add(new ImageInfo());
        // The same index works here because images mirrors getWallImgs() in order, with only the
        // add tile after it.
        userInfo.getWallImgs().remove(deletePosition);
        UserSession.saveUserInfoAndNotify(appContext, userInfo);
        photoAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // result of the image picker
            case 9:
                if (resultCode == Activity.RESULT_OK) {
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    presenter.uploadImage(paths.get(0));
                }
                break;
        }
    }
}
