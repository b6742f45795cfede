/*
 * Collects three star ratings, a written review and up to nine photos for the order passed under
 * the "info" extra, then posts them as one request with files attached, tagged 51. Photos come
 * from MultiImagePicker, which opens only after handleEvent receives "storage". Each picked batch
 * is compressed into small preview files kept in photoFiles, and the picked paths go into
 * photoPaths ahead of a trailing empty "add" slot that the grid shows as a tile. On submit the
 * picked paths are compressed again with larger limits and handed to createSign, which builds the
 * parameters and the file map. requestListener hides the loading view and, when a type-51 request
 * succeeds, sets result code 1 and finishes.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.KeyboardUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.model.OrderInfo;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.multiimage.MultiImagePicker;
import com.shizhefei.task.LoadCallback;
import com.shizhefei.task.LoadResultType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class OrderEvalueActivity extends BaseActivity {

    private TextView titleView;
    private RatingBar speedRating, mannerRating, qualityRating;
    private EditText contentEdit;
    private MyMesureGridView photoGrid;
    private CommonAdapter photoAdapter;
    // an empty path stands for the "add photo" item at the end of the grid
    private List<String> photoPaths = new ArrayList<String>();
    /**
     * Compressed previews used only for drawing the grid, matched by index to the non-empty
     * entries of photoPaths; submission reads photoPaths, not this list.
     */
    private List<File> photoFiles = new ArrayList<File>();

    private OrderInfo orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_evalue);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("info");
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("评价");

        speedRating = (RatingBar) findViewById(R.id.order_evalue_rating_speed);
        mannerRating = (RatingBar) findViewById(R.id.order_evalue_rating_manner);
        qualityRating = (RatingBar) findViewById(R.id.order_evalue_rating_quality);

        contentEdit = (EditText) findViewById(R.id.order_evalue_edit);

        photoGrid = (MyMesureGridView) findViewById(R.id.order_evalue_grid);
        // Seeding the empty slot makes the grid start with just the add tile.
        photoPaths.add("");
        photoAdapter = new CommonAdapter<String>(this, R.layout.item_my_photo, photoPaths) {
            @Override
            public void convert(final ViewHolder helper, String item) {
                // The add tile shows a bundled image and hides its delete button.
                if (item.equals("")) {
                    helper.setImageUri(R.id.my_photo, "res://com.elvalia.dingdangmall/2131558475");
                    helper.setVisible(R.id.my_photo_del, false);
                } else {
                    // A path tile is drawn only when a preview file exists at the same index.
                    if (photoFiles.size() > helper.getItemPosition()) {
                        helper.setImageUrl(R.id.my_photo, "file://" + photoFiles.get(helper.getItemPosition()).getPath(), 78, 78);
                    }
                    helper.setVisible(R.id.my_photo_del, true);
                }
                helper.setOnClickListener(R.id.my_photo_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This guard skips the add tile: with two photos photoPaths is ["a", "b",
                        // ""] and photoFiles has size 2, so the add tile at position 2 fails 2 >
                        // 2.
                        if (photoFiles.size() > helper.getItemPosition()) {
                            // Both lists lose the same index so they stay aligned.
                            photoPaths.remove(helper.getItemPosition());
                            photoFiles.remove(helper.getItemPosition());
                            // If the grid was full, with nine photos and no add slot, the slot is
                            // put back at the end after the removal.
                            if (!photoPaths.get(photoPaths.size() - 1).equals("")) {
                                photoPaths.add("");
                            }
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void notifyDataChanged(String key, boolean checked) {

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
                // Only the add tile reacts; handleEvent opens the picker when it receives
                // "storage".
                if (photoPaths.get(position).equals("")) {
                    requestStoragePermission();
                }
            }
        });
    }

    /**
     * On each ACTION_DOWN this hides the keyboard when focus is on an EditText and the touch lands
     * outside it; every event still goes on to normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                KeyboardUtils.hideKeyboard(contentEdit, appContext);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns false unless the focused view is an EditText. Otherwise it compares the touch with
     * the view's rectangle in window coordinates, and the strict bounds make a touch exactly on an
     * edge count as outside.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom);
        }
        return false;
    }

    private void submitEvaluation() {
        List<File> files = new ArrayList<File>();
        // Uploads are built from the picked paths, not from the previews in photoFiles, and the
        // empty add slot is skipped.
        for (int i = 0; i < photoPaths.size(); i++) {
            if (!photoPaths.get(i).equals("")) {
                files.add(new File(photoPaths.get(i)));
            }
        }
        if (files.size() == 0) {
            // With no photos the request is sent straight away without compression.
            createSign(files);
        } else {
            // These limits are larger than the ones used for the previews in onActivityResult, so
            // the uploaded copies may be bigger than the grid previews.
            Luban.compress(appContext, files)
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .putGear(4)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            // The loading view shown here stays up through the upload and is
                            // hidden by requestListener, or by onError if compression fails.
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(List<File> files) {
                            createSign(files);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            ToastUtil.show(appContext, "上传失败");
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    private void createSign(List<File> files) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderInfo.getOrderId());
        params.put("userId", orderInfo.getUserId());
        params.put("serviceUserId", orderInfo.getServiceUserId());
        params.put("content", contentEdit.getText().toString().trim());
        // Ratings are floats, so three stars go in as 3.0.
        params.put("speedLevel", speedRating.getRating());
        params.put("attitudeLevel", mannerRating.getRating());
        params.put("qualityLevel", qualityRating.getRating());
        Map<String, File> fileMap = new HashMap<String, File>();
        // Files are keyed by name and the loop runs from last to first, so if two files share a
        // name, the one earlier in the list is the one kept.
        for (int i = files.size() - 1; i >= 0; i--) {
            fileMap.put(files.get(i).getName(), files.get(i));
        }
        // 51 is the request type that onPostExecute matches.
        ApiRequest request = new ApiRequest(ApiUrls.orderEvaluationPath,
                params, appContext.getApiUrl(ApiPaths.apiOrderEvaluation), fileMap, 51);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestListener);
    }

    private LoadCallback<String> requestListener = new LoadCallback<String>() {
        @Override
        public void onProgress(Object o, int requestType, long length, long current, Object result) {

        }

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource source = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, LoadResultType loadResultType, Exception e, String result) {
            PostUploadDataSource source = (PostUploadDataSource) o;
            loadingView.setVisibility(View.GONE);
            switch (loadResultType) {
                case SUCCESS:
                    switch (source.getRequest().getType()) {
                        case 51:
                            ToastUtil.show(appContext, "评价成功");
                            setResult(1);
                            finish();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9 is the request code that pickImages passes to the picker.
        if (requestCode == 9) {
            if (resultCode == RESULT_OK) {
                // When the result is RESULT_OK, data must be non-null and carry a "select_result"
                // list of paths.
                final List<String> selectedPaths = data.getStringArrayListExtra("select_result");
                List<File> files = new ArrayList<File>();
                for (int i = 0; i < selectedPaths.size(); i++) {
                    files.add(new File(selectedPaths.get(i)));
                }
                // An empty selection changes nothing.
                if (files.size() > 0) {
                    Luban.compress(appContext, files)
                            .setMaxSize(100)
                            .setMaxHeight(480)
                            .setMaxWidth(320)
                            .putGear(4)
                            .launch(new OnMultiCompressListener() {
                                @Override
                                public void onStart() {
                                    loadingView.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onSuccess(List<File> files) {
                                    // Previews are appended to photoFiles while each picked path
                                    // is inserted just before the add slot, so ["a", ""] plus
                                    // picks b and c becomes ["a", "b", "c", ""].
                                    photoFiles.addAll(files);
                                    for (int j = 0; j < selectedPaths.size(); j++) {
                                        photoPaths.add(photoPaths.size() - 1, selectedPaths.get(j));
                                    }

                                    // at most nine photos: drop the "add photo" item once full
                                    if (photoPaths.size() == 10) {
                                        // Ten entries means nine photos plus the slot, so the slot
                                        // is the entry removed.
                                        photoPaths.remove(photoPaths.size() - 1);
                                    }
                                    photoAdapter.notifyDataSetChanged();
                                    loadingView.setVisibility(View.GONE);
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // A failed compression leaves both lists unchanged.
                                    ToastUtil.show(appContext, "压缩失败");
                                    loadingView.setVisibility(View.GONE);
                                }
                            });
                }
            }
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // args[0] must be a String naming the permission; only "storage" does anything.
        String permission = (String) args[0];
        switch (permission) {

            case "storage":
                pickImages();
                break;
        }
    }

    private void pickImages() {
        // photoPaths includes the add slot, so with three photos its size is 4 and up to 6 more
        // may be picked, capping the total at nine.
        MultiImagePicker.create()
                .showCamera(true)
                .count(10 - photoPaths.size())
                .start(this, 9);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.order_evalue_btn:
                // Every rating must be at least one star before anything is sent.
                if (speedRating.getRating() < 1 || mannerRating.getRating() < 1 || qualityRating.getRating() < 1) {
                    ToastUtil.show(appContext, "评价星级至少为一颗星");
                } else {
                    submitEvaluation();
                }
                break;

        }
    }

}
