/*
 * Lets the user write a text post, attach up to nine photos and upload it. photoPaths backs the
 * photo grid and ends with an empty-string entry that is drawn as the add tile, while photoFiles
 * holds small compressed copies used only for the grid previews. Tapping the add tile asks for
 * storage permission. handleEvent then opens the picker with request code 9, and onActivityResult
 * compresses the picks and inserts their paths before the add tile. Publishing checks the text,
 * compresses the original files again at a larger size, and posts text and files in one upload
 * whose callback closes the screen on success.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.multiimage.MultiImagePicker;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.OnMultiCompressListener;

public class PlazaReleaseActivity extends BaseActivity {

    private TextView titleText;
    private EditText contentEdit;
    private MyMesureGridView photoGrid;
    private CommonAdapter photoAdapter;
    /**
     * Original picked paths in grid order, plus a trailing "" add tile whenever fewer than nine
     * photos are attached.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * Compressed preview files, one per real photo, each at the same index as its path in
     * photoPaths.
     */
    private List<File> photoFiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plaza_release);
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("发布个人动态");
        contentEdit = (EditText) findViewById(R.id.plaza_release_edit);
        photoGrid = (MyMesureGridView) findViewById(R.id.plaza_release_grid);
        // Seeds the add tile so an empty grid still offers a way to pick photos.
        photoPaths.add("");

        photoAdapter = new CommonAdapter(PlazaReleaseActivity.this, R.layout.item_my_photo, photoPaths) {
            @Override
            public void convert(final ViewHolder holder, Object item) {
                String path = (String) item;
                if (path.equals("")) {
                    holder.setImageUri(R.id.my_photo, "res://com.elvalia.dingdangmall/2131558475");
                    holder.setVisible(R.id.my_photo_del,false);
                } else {
                    // Real photos sit before the add tile, so a photo's position is also its index
                    // in photoFiles. The check skips the preview if the two lists are out of step.
                    if (photoFiles.size() > holder.getItemPosition()) {
                        holder.setImageUrl(R.id.my_photo, "file://" + photoFiles.get(holder.getItemPosition()).getPath(), 78, 78);
                    }
                    holder.setVisible(R.id.my_photo_del,true);
                }
                holder.setOnClickListener(R.id.my_photo_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add tile's index equals photoFiles.size(), so this check makes a
                        // delete tap there do nothing. A real photo is removed from both lists at
                        // the same index so they stay aligned.
                        if (photoFiles.size() > holder.getItemPosition()) {
                            photoPaths.remove(holder.getItemPosition());
                            photoFiles.remove(holder.getItemPosition());
                            // Restores the add tile when the grid was full. With nine photos and
                            // no tile, deleting one leaves eight with a real path at the end, so
                            // "" is appended.
                            if (!photoPaths.get(photoPaths.size() - 1).equals("")) {
                                photoPaths.add("");
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void notifyDataChanged(String item, boolean selected) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile reacts to taps; tapping a photo does nothing.
                if (photoPaths.get(position).equals("")) {
                    requestStoragePermission();
                }
            }
        });
    }

    /**
     * Compresses the original files, not the stored previews, with the larger limits here (500,
     * 1920 by 1080). With no photos it uploads at once without showing the loading view. Otherwise
     * the view stays visible after compression succeeds, until uploadCallback hides it.
     */
    private void compressAndPublish() {
        List<File> mines = new ArrayList<>();
        for (int i = 0; i < photoPaths.size(); i++) {
            if (!photoPaths.get(i).equals("")) {
                mines.add(new File(photoPaths.get(i)));
            }
        }
        if (mines.size() == 0) {
            createSign(mines);
        } else {
            me.shaohui.advancedluban.Luban.compress(appContext, mines).setMaxSize(500).setMaxHeight(1920).setMaxWidth(1080).putGear(4).launch(new OnMultiCompressListener() {
                @Override
                public void onStart() {
                    loadingView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(List<File> files) {
                    createSign(files);
                }

                @Override
                public void onError(Throwable t) {
                    ToastUtil.show(appContext, "上传失败");
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Builds the form body from the logged-in user id, the default coordinates from AppConstants
     * as strings, and the trimmed text.
     */
    private void createSign(List<File> mines) {
        Map<String, Object> bodys = new HashMap<>();
        bodys.put("loginUserId", UserSession.getLoginUserId(appContext));
        bodys.put("lat", AppConstants.defaultLatitude + "");
        bodys.put("lng", AppConstants.defaultLongitude + "");
        bodys.put("content", contentEdit.getText().toString().trim());
        Map<String, File> files = new HashMap<>();
        // Files are keyed by name, so two files with the same name leave one entry. Because the
        // loop walks backwards, the lower index is put last and wins.
        for (int i = mines.size() - 1; i >= 0; i--) {
            files.put(mines.get(i).getName(), mines.get(i));
        }
        // The type 30 passed here is the value uploadCallback checks before reporting success and
        // closing.
        ApiRequest request = new ApiRequest(ApiUrls.publishSquarePath, bodys, appContext.getApiUrl(ApiPaths.apiPublishSquare), files, 30);
        requestQueue.execute(new PostUploadDataSource(request, appContext), uploadCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 matches the picker started in pickPhotos.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            //接收选择返回的照片
            final List<String> selectedPaths = data.getStringArrayListExtra("select_result");
            // Each picked path becomes a File. The paths themselves are kept for the later
            // full-size compression in compressAndPublish.
            List<File> mines = new ArrayList<>();
            for (int i = 0; i < selectedPaths.size(); i++) {
                mines.add(new File(selectedPaths.get(i)));
            }
            if (mines.size() > 0) {
                // These tight limits (100, 480 by 320) only make grid previews; the originals are
                // compressed again for upload.
                me.shaohui.advancedluban.Luban.compress(appContext, mines).setMaxSize(100).setMaxHeight(480).setMaxWidth(320).putGear(4).launch(new OnMultiCompressListener() {
                    @Override
                    public void onStart() {
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(List<File> files) {
                        photoFiles.addAll(files);
                        for (int i = 0; i < selectedPaths.size(); i++) {
                            // Inserting at size minus one keeps each new path just before the add
                            // tile and in pick order. For example, two photos plus the tile and
                            // three picks give five paths followed by the tile.
                            photoPaths.add(photoPaths.size() - 1, selectedPaths.get(i));
                        }
                        // A size of 10 means nine photos plus the add tile, so the tile is dropped
                        // and the grid is full. The picker limit keeps the total from going past
                        // nine.
                        if (photoPaths.size() == 10) {
                            photoPaths.remove(photoPaths.size() - 1);
                        }
                        photoAdapter.notifyDataSetChanged();
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(appContext, "压缩失败");
                        loadingView.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.plaza_release_btn) {
            // Empty or whitespace-only text blocks publishing and moves focus to the text box.
            if (contentEdit.getText().toString().trim().equals("")) {
                ToastUtil.show(appContext, "发布内容不能为空");
                contentEdit.setFocusable(true);
                contentEdit.setFocusableInTouchMode(true);
                contentEdit.requestFocus();
            } else {
                compressAndPublish();
            }
        }
    }

    @Override
    public void handleEvent(Object... paramsArgs) {
        String tag = (String) paramsArgs[0];
        switch (tag) {
            case "storage":
                pickPhotos();
                break;
        }
    }

    /**
     * The picker limit is the number of free slots. photoPaths includes the add tile, so with
     * three photos its size is 4 and 10 - 4 = 6 more may be picked, for a total of nine.
     */
    private void pickPhotos() {
        MultiImagePicker.create()
                .showCamera(true)
                .count(10 - photoPaths.size())
                .start(PlazaReleaseActivity.this, 9);
    }

    private ICallback<String> uploadCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object sourceObj) {
            PostUploadDataSource dataSource = (PostUploadDataSource) sourceObj;
        }

        @Override
        public void onPostExecute(Object sourceObj, com.shizhefei.task.Code type, Exception e, String responseCache) {
            PostUploadDataSource dataSource = (PostUploadDataSource) sourceObj;
            // The loading view is hidden for every result code. Only a type 30 success shows the
            // message and finishes the screen, while an exception shows its message and leaves the
            // screen open for another try.
            loadingView.setVisibility(View.GONE);
            switch (type) {
                case SUCCESS:
                    if (dataSource.getRequest().getType() == 30) {
                        ToastUtil.show(appContext, "发布成功！");
                        finish();
                    }
                    break;
                case EXCEPTION:
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object sourceObj, int loadingType, long total, long current, Object data) {

        }

    };
}
