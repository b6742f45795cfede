/*
 * Collects a written review, up to nine photos and, for most review types, two star ratings per
 * worker for one order, then hands them to ImageUploadPresenter. The caller passes the review
 * type, order id and worker list through start, and initData reads them back. photoPaths,
 * photoFiles and workers are shared between the two grid/list adapters, the picker and compression
 * callbacks, and submit. A successful upload posts an event, opens the success screen and closes
 * this one.
 */
package com.elvalia.dingdangmall.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.model.WorkerInfo;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.order.contract.ImageUploadContract;
import com.elvalia.dingdangmall.ui.order.presenter.ImageUploadPresenter;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

import org.greenrobot.eventbus.EventBus;

public class OrderEvalueActivity extends BaseNormalActivity<ImageUploadPresenter> implements ImageUploadContract.View2 {


    /**
     * The worker list is cast to Serializable, so the caller must pass a serializable list
     * implementation such as ArrayList or this cast throws; the three extra keys must match those
     * read in initData.
     */
    public static void start(Activity context, int type, String id, List<WorkerInfo> workers) {
        Intent intent = new Intent(context, OrderEvalueActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("list", (Serializable) workers);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_conten_type)
    TextView mTvContenType;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.gv_img)
    MyMesureGridView mGvImg;
    @BindView(R.id.btn)
    TextView mBtn;
    @BindView(R.id.ll_all)
    LinearLayout mLlAll;
    @BindView(R.id.lv_worker)
    MyMesureListView mLvWorker;

    private CommonAdapter photoAdapter;
    private CommonAdapter workerAdapter;
    private int evalueType;//评价类型   0写评价   1追加评价
    /**
     * The same WorkerInfo objects back workerAdapter, so the rating bars write ratings straight
     * into them and submit later reads those values.
     */
    private List<WorkerInfo> workers = new ArrayList<>();

    private String orderId;

    /**
     * Grid data: chosen image paths followed by an empty-string placeholder that draws the add
     * tile; photoFiles holds the compressed file at the same index as each path.
     */
    private List<String> photoPaths = new ArrayList<>();
    private List<File> photoFiles = new ArrayList<>();

    private DecimalFormat integerFormat = new DecimalFormat("#");

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evalue2;
    }


    @Override
    public void initData() {
        // A missing type falls back to 0.
        evalueType = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("id");
        workers.clear();
        // A missing list extra yields null, and addAll(null) throws.
        workers.addAll((List<WorkerInfo>) getIntent().getSerializableExtra("list"));
        // workerAdapter is built in initView; if this ran first the list would get a null adapter
        // and show nothing.
        mLvWorker.setAdapter(workerAdapter);
        // Type 2 sets up the screen exactly like type 0; any other value leaves the list
        // visibility and label as in the layout.
        switch (evalueType) {
            case 0:
                mLvWorker.setVisibility(View.VISIBLE);
                mTvContenType.setText("\u5199\u8bc4\u4ef7");
                break;
            case 1:
                mLvWorker.setVisibility(View.GONE);
                mTvContenType.setText("\u8ffd\u52a0\u8bc4\u4ef7");
                break;
            case 2:
                mLvWorker.setVisibility(View.VISIBLE);
                mTvContenType.setText("\u5199\u8bc4\u4ef7");
                break;
        }
    }


    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new ImageUploadPresenter(appContext);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        photoPaths.clear();
        // Seeds the placeholder so the grid starts with just the add tile.
        photoPaths.add("");
        photoAdapter = new CommonAdapter<String>(this, R.layout.item_add_photo, photoPaths) {
            @Override
            public void convert(final ViewHolder holder, String photoUrl) {
                // The empty entry is the add tile, so its delete icon stays hidden.
                if (photoUrl.equals("")) {
                    holder.setImageUri(R.id.iv_photo, "res://com.elvalia.dingdangmall/2131558475");
                    holder.setVisible(R.id.iv_del, false);
                } else {
                    // The preview is drawn from the compressed file, not the original path, and
                    // only once a file exists at this index.
                    if (photoFiles.size() > holder.getItemPosition()) {
                        holder.setImageUrl(R.id.iv_photo, "file://" + photoFiles.get(holder.getItemPosition()).getPath(), 78, 78);
                    }
                    holder.setVisible(R.id.iv_del, true);
                }
                holder.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the path and its compressed file at the same index so the two
                        // lists stay aligned.
                        if (photoFiles.size() > holder.getItemPosition()) {
                            photoPaths.remove(holder.getItemPosition());
                            photoFiles.remove(holder.getItemPosition());
                            // If the grid was full (nine photos, no placeholder), deleting one
                            // brings the add tile back: nine paths become eight plus "".
                            if (!photoPaths.get(photoPaths.size() - 1).equals("")) {
                                photoPaths.add("");
                            }
                            photoAdapter.notifyDataSetChanged();
                        }

                    }
                });

            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
            }
        };
        mGvImg.setAdapter(photoAdapter);
        mGvImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on the add tile does anything; tapping a photo is ignored.
                if (photoPaths.get(position).equals("")) {
                    OrderEvalueActivity.this.requestStoragePermission();
                }
            }
        });
        workerAdapter = new CommonAdapter<WorkerInfo>(appContext, R.layout.item_evalue_worker, workers) {
            @Override
            public void convert(final ViewHolder holder, final WorkerInfo info) {
                holder.setImageUrl(R.id.iv_head, info.getHeadIcon(), 45, 45);
                holder.setText(R.id.tv_name, info.getName());
                // The rating value is used directly as an index, so ratingLabels needs an entry
                // for every whole star count the bar can report, including 0.
                holder.setText(R.id.tv_ontime, AppConstants.ratingLabels[info.getRatingOntime()]);
                holder.setText(R.id.tv_satisfaction, AppConstants.ratingLabels[info.getRatingSatisfaction()]);
                final RatingBar ratingBar1 = (RatingBar) holder.getView(R.id.rating_ontime);
                final RatingBar ratingBar2 = (RatingBar) holder.getView(R.id.rating_satisfaction);
                ratingBar1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        // The float rating is truncated, so 3.5 stars is stored as 3.
                        info.setRatingOntime((int) v);
                        holder.setText(R.id.tv_ontime, AppConstants.ratingLabels[info.getRatingOntime()]);
                    }
                });
                ratingBar2.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                        info.setRatingSatisfaction((int) v);
                        holder.setText(R.id.tv_satisfaction, AppConstants.ratingLabels[info.getRatingSatisfaction()]);
                    }
                });
            }

            @Override
            public String getData() {
                return null;
            }

            @Override
            public void notifyDataChanged(String item, boolean checked) {
            }
        };

    }


    @Override
    public void handleEvent(Object... args) {
        String action = (String) args[0];
        switch (action) {
            case "storage":
                // The placeholder counts toward the list size, so one empty slot gives 10 - 1 = 9
                // images, and three chosen photos give 10 - 4 = 6.
                pickImages(10 - photoPaths.size());
                break;
        }
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        submit();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 9 is handled; paths come back in the
        // "select_result" string list.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            final List<String> selectedPaths = data.getStringArrayListExtra("select_result");
            List<File> files = new ArrayList<>();
            for (int i = 0; i < selectedPaths.size(); i++) {
                files.add(new File(selectedPaths.get(i)));
            }
            // An empty selection skips compression and leaves the grid unchanged.
            if (files.size() > 0) {
                Luban.compress(appContext, files)
                        .setMaxSize(100)
                        .setMaxHeight(480)
                        .setMaxWidth(320)
                        .putGear(4)
                        .launch(new OnMultiCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(List<File> fs) {
                                // Each selected path is inserted just before the trailing
                                // placeholder: [""] plus a and b becomes [a, b, ""].
                                photoFiles.addAll(fs);
                                for (int i = 0; i < selectedPaths.size(); i++) {
                                    photoPaths.add(photoPaths.size() - 1, selectedPaths.get(i));
                                }
                                // Ten entries means nine photos plus the placeholder, so the add
                                // tile is dropped at the limit.
                                if (photoPaths.size() == 10) {
                                    photoPaths.remove(photoPaths.size() - 1);
                                }
                                photoAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                // On failure nothing is added to either list, so the grid keeps
                                // its previous photos.
                                ToastUtil.show(appContext, "\u538b\u7f29\u5931\u8d25");
                            }


                        });
            }
        }
    }

    @Override
    public void onUploadSuccess() {
        // Any EventBus subscriber for String events receives "evalue_success"; finishing
        // afterwards means Back from the success screen does not return to this form.
        EventBus.getDefault().post("evalue_success");
        OrderEvalueSuccessActivity.start(this);
        finish();
    }


    private void submit() {
        // The review must be at least 6 characters after trimming, so "  abcde " (5 characters) is
        // rejected.
        if (mEtContent.getText().toString().trim().length() < 6) {
            ToastUtil.show(appContext, "\u8bc4\u4ef7\u81f3\u5c116\u4e2a\u5b57");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if (evalueType == 0 || evalueType == 2) {
            StringBuilder ratingOntime = new StringBuilder();
            StringBuilder ratingSatisfaction = new StringBuilder();
            StringBuilder receiverId = new StringBuilder();
            for (WorkerInfo info : workers) {
                // Any worker left at 0 in either rating stops the whole submit.
                if (info.getRatingOntime() == 0 || info.getRatingSatisfaction() == 0) {
                    ToastUtil.show(appContext, "\u670d\u52a1\u8bc4\u5206\u81f3\u5c11\u4e3a1\u9897\u661f");
                    return;
                }
                // Values are joined by index across workers: ratings 5 and 3 build "5,3," and the
                // trailing comma is removed below to give "5,3".
                ratingOntime.append(info.getRatingOntime() + ",");
                ratingSatisfaction.append(info.getRatingSatisfaction() + ",");
                receiverId.append(info.getReceiverId() + ",");
            }
            // The guards keep deleteCharAt from failing when the worker list is empty; the
            // parameters are then empty strings.
            if (ratingOntime.length() > 0) {
                ratingOntime.deleteCharAt(ratingOntime.length() - 1);
            }
            if (ratingSatisfaction.length() > 0) {
                ratingSatisfaction.deleteCharAt(ratingSatisfaction.length() - 1);
            }
            if (receiverId.length() > 0) {
                receiverId.deleteCharAt(receiverId.length() - 1);
            }
            params.put("zsddstar", ratingOntime.toString());
            params.put("mycdstar", ratingSatisfaction.toString());
            params.put("receiverId", receiverId.toString());
        }
        params.put("orderId", orderId);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("content", mEtContent.getText().toString().trim());
        // Types 0 and 2 take the path that includes the rating fields; type 1 sends no ratings.
        // photoPaths is passed as it stands, including the trailing placeholder when fewer than
        // nine photos are chosen.
        switch (evalueType) {
            case 0:
                presenter.uploadCheckImages(params, photoPaths);
                break;
            case 1:
                presenter.uploadOrderImages(params, photoPaths);
                break;
            case 2:
                presenter.uploadCheckImages(params, photoPaths);
                break;
        }

    }


}
