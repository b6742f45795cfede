/*
 * Lets the buyer rate a shared order and optionally attach up to nine photos, then uploads the
 * rating to the server. onCreate reads the order from the launching intent, binds the views and
 * fills in the order summary. Picked photos go through the picker's result, are compressed small
 * for the grid preview, and are kept in two parallel lists. Pressing the submit button checks that
 * all three ratings are set, compresses the original photos again at upload size, and posts a
 * multipart request; the request callback closes the screen on success.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.model.ShareOrder;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.multiimage.MultiImagePicker;
import com.facebook.drawee.view.SimpleDraweeView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnMultiCompressListener;

public class ShareEvalueActivity extends BaseActivity {

    private TextView titleText;
    private TextView orderNoText,orderStatusText;
    private SimpleDraweeView shareImage;
    private TextView nameText;
    private TextView priceText;
    private TextView referencePriceText;
    private TextView numText;
    private TextView dateText;
    private LinearLayout transactionLayout;
    private TextView transactionTypeText;
    private TextView transactionContentText;
    private TextView transactionNameText;
    private TextView transactionPhoneText;
    private TextView evaluePriceText;
    private RatingBar speedRatingBar;//评分是速度的
    private RatingBar attitudeRatingBar;//评分是态度的
    private RatingBar qualityRatingBar;//评分是质量的
    private EditText contentEdit;//评价内容
    private MyMesureGridView photoGrid;
    private CommonAdapter photoAdapter;

    /**
     * Comes from the intent extra "order", which onCreate reads before showOrder, so every getter
     * call on it assumes the launching screen supplied one.
     */
    private ShareOrder shareOrder;

    /**
     * Photo paths come first and the "" add-button entry stays last, except when nine photos fill
     * the list and the entry is dropped; index k here pairs with index k in photoFiles.
     */
    private List<String> photoPaths = new ArrayList<>();//选择的照片路径
    private List<File> photoFiles = new ArrayList<>();//压缩后用于显示的照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_evalue);
        shareOrder = (ShareOrder)getIntent().getSerializableExtra("order");
        findViews();
        showOrder();
    }

    private void findViews() {
        titleText = (TextView) findViewById(R.id.activity_title);
        titleText.setText("评价");
        orderNoText = (TextView) findViewById(R.id.share_order_no);
        orderStatusText = (TextView) findViewById(R.id.share_order_status);
        shareImage = (SimpleDraweeView) findViewById(R.id.share_img);
        nameText = (TextView) findViewById(R.id.share_name);
        priceText = (TextView) findViewById(R.id.share_price);
        referencePriceText = (TextView) findViewById(R.id.share_reference_price);
        numText = (TextView) findViewById(R.id.share_num);
        dateText = (TextView) findViewById(R.id.share_date);
        transactionLayout = (LinearLayout) findViewById(R.id.share_order_transaction_ll);
        transactionTypeText = (TextView) findViewById(R.id.share_order_transaction_type);
        transactionContentText = (TextView) findViewById(R.id.share_order_transaction_content);
        transactionNameText = (TextView) findViewById(R.id.share_order_transaction_name);
        transactionPhoneText = (TextView) findViewById(R.id.share_order_transaction_phone);
        evaluePriceText = (TextView) findViewById(R.id.share_evalue_price);
        speedRatingBar = (RatingBar) findViewById(R.id.share_evalue_rating_speed);
        attitudeRatingBar = (RatingBar) findViewById(R.id.share_evalue_rating_manner);
        qualityRatingBar = (RatingBar) findViewById(R.id.share_evalue_rating_quality);
        contentEdit = (EditText) findViewById(R.id.share_evalue_edit);
        photoGrid = (MyMesureGridView) findViewById(R.id.share_evalue_grid);
        // Seeded before the adapter is built so the grid starts with one cell, the add button.
        photoPaths.add("");//空字符串表示添加照片的按钮
        photoAdapter = new CommonAdapter<String>(this,R.layout.item_my_photo,photoPaths) {
            @Override
            public void convert(final ViewHolder holder, String s) {
                // The placeholder cell shows a fixed resource image with no delete icon; every
                // other cell shows its compressed preview.
                if(s.equals("")){
                    holder.setImageUri(R.id.my_photo,"res://com.elvalia.dingdangmall/2131558475");
                    holder.setVisible(R.id.my_photo_del,false);
                }else{
                    // The placeholder's position equals photoFiles.size(), so this check only
                    // passes for real photo cells.
                    if(photoFiles.size() > holder.getItemPosition()){
                        holder.setImageUrl(R.id.my_photo,"file://" + photoFiles.get(holder.getItemPosition()).getPath(),78,78);
                    }
                    holder.setVisible(R.id.my_photo_del,true);
                }
                holder.setOnClickListener(R.id.my_photo_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same guard as above, so tapping delete on the placeholder does nothing;
                        // the path and preview at one position are removed together to keep both
                        // lists aligned.
                        if(photoFiles.size() > holder.getItemPosition()){
                            photoPaths.remove(holder.getItemPosition());
                            photoFiles.remove(holder.getItemPosition());
                            // Re-adds the add button when deleting from a full grid: nine photos
                            // with no placeholder become eight plus "".
                            if(!photoPaths.get(photoPaths.size() - 1).equals("")) photoPaths.add("");
                            photoAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void notifyDataChanged(String s, boolean checked) {
            }

            @Override
            public String getData() {
                return null;
            }
        };
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the placeholder cell opens the picker; tapping a photo cell does nothing.
                if(photoPaths.get(i).equals("")){
                    pickImages();
                }
            }
        });
    }

    private void showOrder() {
        // The same amount fills both the price and the rating section, and the status text is
        // always "交易中" whatever the order holds.
        orderNoText.setText("订单编号：" + shareOrder.getShareOrderNo());
        orderStatusText.setText("交易中");
        shareImage.setImageURI(Uri.parse(shareOrder.getSellerHeadIcon()));
        nameText.setText(shareOrder.getName());
        priceText.setText("" + shareOrder.getAmount());
        evaluePriceText.setText("" + shareOrder.getAmount());
        referencePriceText.setText("市场参考价格：" + shareOrder.getPrice() + "元");
        numText.setText("x" + shareOrder.getNum());
        dateText.setText(shareOrder.getCreateTime());
        // Any door type other than 1, 2 or 3 leaves the transaction texts and visibility as the
        // layout sets them.
        switch (shareOrder.getDoorType()){
            case 1://网上
                transactionTypeText.setText("网上交易");
                transactionContentText.setText("支付完成后卖家会将商品通过消息的方式发送");
                transactionNameText.setVisibility(View.GONE);
                transactionPhoneText.setVisibility(View.GONE);
                break;
            case 2://自提
                transactionTypeText.setText("上门自取");
                transactionContentText.setText("地址：" + shareOrder.getSellerAddress());
                transactionNameText.setVisibility(View.GONE);
                transactionPhoneText.setVisibility(View.GONE);
                break;
            case 3://快递
                transactionTypeText.setText("快递到家");
                transactionContentText.setText("地址：" + shareOrder.getBuyerAddress());
                transactionNameText.setVisibility(View.VISIBLE);
                transactionPhoneText.setVisibility(View.VISIBLE);
                transactionNameText.setText("收件人：" + shareOrder.getBuyerName());
                transactionPhoneText.setText("联系电话：" + shareOrder.getBuyerPhone());
                break;
            default:
                break;
        }
    }

    private void submitEvaluation() {
        List<File> files = new ArrayList<>();
        // Skips the "" placeholder so only real photo paths are uploaded; the originals are used,
        // not the small previews.
        for(int i = 0;i < photoPaths.size();i++){
            if(!photoPaths.get(i).equals("")) files.add(new File(photoPaths.get(i)));
        }
        // With no photos the request goes out at once and the compressor, whose onStart shows the
        // loading view, is never called. Otherwise originals are limited to 500 size, 1920x1080,
        // which is larger than the preview limits used after picking.
        if(files.size() == 0) {
            createSign(files);
        } else {
            //先压缩照片再上传
            Luban.compress(appContext, files)
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .putGear(4)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            // Compression runs asynchronously, so the request is built only once
                            // the compressed files arrive.
                            createSign(fileList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compression failure stops the submit here, and no request is sent.
                            ToastUtil.show(appContext, "上传失败");
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Builds the form fields from the current widget values at call time, so edits made while
     * compression ran are included.
     */
    private void createSign(List<File> files){
        Map<String, Object> params = new HashMap<>();
        params.put("shareOrderId", shareOrder.getShareOrderId());
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("content", contentEdit.getText().toString().trim());
        params.put("speedLevel", speedRatingBar.getRating());
        params.put("attitudeLevel", attitudeRatingBar.getRating());
        params.put("qualityLevel", qualityRatingBar.getRating());
        Map<String, File> files1 = new HashMap<>();
        // Files are keyed by file name and walked from last to first, so if two share a name the
        // earlier one in the list is put last and is the one kept.
        for(int i = files.size() - 1;i >= 0;i--){
            files1.put(files.get(i).getName(),files.get(i));
        }
        // Type 141 tags this request so the shared callback can tell it apart when it completes.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.completeShareOrderPath,params, appContext.getApiUrl(ApiPaths.apiCompleteShareOrder), files1,141);
        requestQueue.execute(new PostUploadDataSource(apiRequest,appContext),requestCallback9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9 matches the request code passed to the picker in pickImages.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            // Final so the compression listener below can read the selected paths after the async
            // work ends.
            final List<String> selectedPaths = data.getStringArrayListExtra("select_result");
            List<File> files = new ArrayList<>();
            for(int i = 0;i < selectedPaths.size();i++){
                files.add(new File(selectedPaths.get(i)));
            }
            // Previews are shrunk to 100 size and 480x320, enough for the grid cells that are
            // drawn at 78x78.
            if(files.size() > 0){
                //压缩选中的照片用于显示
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
                            public void onSuccess(List<File> fileList) {
                                // Previews are appended in the order the compressor returns them,
                                // and grid alignment relies on that matching the selection order.
                                photoFiles.addAll(fileList);
                                for(int i = 0;i < selectedPaths.size();i++) {
                                    // Inserting at size - 1 keeps "" last: [a, ""] with b and c
                                    // picked gives [a, b, ""] then [a, b, c, ""].
                                    photoPaths.add(photoPaths.size() - 1,selectedPaths.get(i));
                                }
                                // Size 10 means nine photos plus the placeholder, so the add
                                // button is dropped once the limit is reached.
                                if(photoPaths.size() == 10) photoPaths.remove(photoPaths.size() - 1);
                                photoAdapter.notifyDataSetChanged();
                                loadingView.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.show(appContext, "压缩失败");
                                loadingView.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_evalue_btn:
                // A rating under one star on any of the three bars blocks submission before any
                // compression or upload starts.
                if(speedRatingBar.getRating() < 1 || attitudeRatingBar.getRating() < 1 || qualityRatingBar.getRating() < 1){
                    ToastUtil.show(appContext,"评价星级至少为一颗星");
                    return;
                }
                submitEvaluation();
                break;
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // A "storage" event reopens the picker in the same way a tap on the add button does.
        switch ((String) args[0]){
            case "storage":
                pickImages();
                break;
        }
    }

    private void pickImages(){
        // The count excludes the placeholder: with three photos the list size is 4, so 10 - 4
        // allows six more, keeping the total at nine.
        MultiImagePicker.create().showCamera(true).count(10 - photoPaths.size()).start(this,9);
    }

    /**
     * This callback is shared by every request this screen sends, and each request is told apart
     * by the type carried in its ApiRequest.
     */
    private ICallback<String> requestCallback9 = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource)o;
        }

        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception e, String s) {
            PostUploadDataSource dataSource = (PostUploadDataSource)o;
            // Hides the loading view for every result code, including the no-photo path that never
            // showed it.
            loadingView.setVisibility(View.GONE);
            switch (loadResultType){
                case SUCCESS:
                    switch (dataSource.getRequest().getType()){
                        case 141:
                            ToastUtil.show(appContext,"评价成功");
                            // Result code 1 signals to the caller that the rating was saved, and
                            // the screen closes right after.
                            setResult(1);
                            finish();
                            break;
                    }
                    break;
                case EXCEPTION:
                    // A failed request shows the exception message and leaves the screen open, so
                    // the user can submit again.
                    ToastUtil.show(appContext,e.getMessage());
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {

        }
    };
}
