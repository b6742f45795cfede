/*
 * Collects a certification name and up to five certificate images, then uploads them as a
 * multipart request. imagePaths holds picked paths with an empty-string placeholder kept last for
 * the add cell. imageFiles holds small compressed copies in the same positions for thumbnails.
 * Tapping the add cell asks for storage permission; the picker is opened from handleEvent with
 * "storage" and returns on request code 9. Submitting recompresses the original paths at larger
 * limits and posts them with the text as request type 93. The "我的认证" button opens the list screen
 * on request code 1, whose result can refill the name field.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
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
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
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

/**
 * OnTouchListener is attached only to the description field, so its scrolling can take priority
 * over the page's; see onTouch.
 */
public class CertificationSkillActivity extends BaseActivity implements View.OnTouchListener {

    private TextView titleView;
    private TextView actionButton;

    private SimpleDraweeView headImage;
    private TextView nameView;
    private TextView ageView;
    private TextView orderNumView;
    private EditText contentEdit;
    private MyMesureGridView imageGrid;
    private CommonAdapter imageAdapter;
    /**
     * Original picked paths in display order, plus an empty string as the last entry for the add
     * cell. It holds at most five paths, because the placeholder is dropped when the size reaches
     * six.
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * Compressed thumbnail copies, looked up by grid position. They are kept in step with
     * imagePaths by adding in the same order and removing at the same index.
     */
    private List<File> imageFiles = new ArrayList<>();

    private UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_skill);
        // Supplies the avatar, name, age group and order count shown in the header.
        userInfo = UserSession.getUserInfo(appContext);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("技能认证");
        actionButton = (TextView) findViewById(R.id.activity_btn);
        actionButton.setText("我的认证");

        headImage = (SimpleDraweeView) findViewById(R.id.certification_skill_head);
        nameView = (TextView) findViewById(R.id.certification_skill_name);
        ageView = (TextView) findViewById(R.id.certification_skill_age);
        orderNumView = (TextView) findViewById(R.id.certification_skill_order_num);
        contentEdit = (EditText) findViewById(R.id.certification_skill_content);
        imageGrid = (MyMesureGridView) findViewById(R.id.certification_skill_img);

        headImage.setImageURI(Uri.parse(userInfo.getSmallHeadIcon()));
        // The suffix is chosen by comparing sex with "1"; any other value gets "女士".
        nameView.setText(userInfo.getNickName() + (userInfo.getSex().equals("1")
                ? "先生" : "女士"));
        ageView.setText(userInfo.getAgeGroup() + "后");
        // Appending an empty string turns the count into text before it is set.
        orderNumView.setText(userInfo.getOrderNums() + "");
        // Lets onTouch manage scroll interception for this field.
        contentEdit.setOnTouchListener(this);

        // Starts with only the placeholder, so the grid first shows just the add cell.
        imagePaths.clear();
        imagePaths.add("");
        imageAdapter = new CommonAdapter(CertificationSkillActivity.this,
                R.layout.item_my_photo, imagePaths) {
            @Override
            public void convert(ViewHolder holder, Object item) {
                // Forwards to the String overload below.
                convert(holder, (String) item);
            }

            public String getDataString() {
                return null;
            }

            @Override
            public String getData() {
                return getDataString();
            }

            public void notifyDataChanged(String data, boolean isRefresh) {
            }

            public void convert(ViewHolder holder, final String object) {
                // The placeholder cell shows a bundled resource image and hides its delete button.
                if (object.equals("")) {
                    holder.setImageUri(R.id.my_photo, "res://com.elvalia.dingdangmall/2131558475");
                    holder.setVisible(R.id.my_photo_del, false);
                } else {
                    // The thumbnail is set only when a compressed file exists for this position.
                    if (imageFiles.size() > holder.getItemPosition()) {
                        holder.setImageUrl(R.id.my_photo,
                                "file://" + imageFiles.get(holder.getItemPosition()).getPath(), 78, 78);
                    }
                    holder.setVisible(R.id.my_photo_del, true);
                }
                holder.setOnClickListener(R.id.my_photo_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The placeholder sits at index imageFiles.size(), so this check skips it.
                        // After removal, a placeholder is appended again if the last entry is a
                        // path. For example, five images with no add cell become four images plus
                        // the add cell once one is deleted.
                        if (imageFiles.size() > holder.getItemPosition()) {
                            imagePaths.remove(holder.getItemPosition());
                            imageFiles.remove(holder.getItemPosition());
                            if (!imagePaths.get(imagePaths.size() - 1).equals("")) {
                                imagePaths.add("");
                            }
                            imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell starts the picker, through the storage permission request;
                // tapping an image cell does nothing.
                if (imagePaths.get(position).equals("")) {
                    requestStoragePermission();
                }
            }
        });
    }

    /**
     * 压缩图片后提交认证
     */
    private void submitCertification() {
        // Builds files from the original paths, not from imageFiles. They are compressed again
        // below with larger limits: 500 size, 1920 by 1080.
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (!imagePaths.get(i).equals("")) {
                fileList.add(new File(imagePaths.get(i)));
            }
        }
        // With no images the request is posted with no files. The submit button already requires
        // at least one image before calling this.
        if (fileList.size() == 0) {
            createSign(fileList);
        } else {
            Luban.compress(appContext, fileList)
                    .setMaxSize(500)
                    .setMaxHeight(1920)
                    .setMaxWidth(1080)
                    .putGear(4)
                    .launch(new OnMultiCompressListener() {
                        @Override
                        public void onStart() {
                            // Shown during compression; createSign shows it again, and
                            // requestListener hides it when the upload ends.
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onSuccess(List<File> fileList) {
                            createSign(fileList);
                        }

                        @Override
                        public void onError(Throwable error) {
                            // A compression failure hides the loading view and sends nothing.
                            ToastUtil.show(appContext, "上传失败");
                            loadingView.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * 提交认证申请
     */
    private void createSign(List<File> files) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", UserSession.getLoginUserId(appContext));
        params.put("text", contentEdit.getText().toString().trim());
        Map fileParams = new HashMap<>();
        // Files are keyed by their file name and added from last to first. When two files share a
        // name, the earlier one in the list overwrites the later one and is the one sent.
        for (int i = files.size() - 1; i >= 0; i--) {
            fileParams.put(files.get(i).getName(), files.get(i));
        }
        ApiRequest apiRequest = new ApiRequest(ApiUrls.serviceCertPath, params,
                appContext.getApiUrl(ApiPaths.apiServiceCert), fileParams,
                93);
        PostUploadDataSource dataRequest = new PostUploadDataSource(apiRequest, appContext);
        requestQueue.execute(dataRequest, requestListener);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 异步监听器
     */
    private ICallback<String> requestListener = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }

        @Override
        public void onPostExecute(Object source, Code t, Exception exception, String msg) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            loadingView.setVisibility(View.GONE);
            switch (t) {
                case EXCEPTION:
                    // The loading view is already hidden; the exception text is shown as a toast.
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    switch (dataSource.getRequest().getType()) {
                        // Only the certification request is handled: the screen confirms the
                        // application and closes.
                        case 93:
                            ToastUtil.show(appContext, "认证申请成功！");
                            finish();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgress(Object source, int percent, long current, long total, Object extraData) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // The list screen returns 1 with the text of a rejected certification. Only the
                // content field is filled from it; the name view keeps its text.
                if (resultCode == 1) {
                    contentEdit.setText(data.getStringExtra("name"));
                }
                break;
            case 9:
                if (resultCode == RESULT_OK) {
                    // Paths chosen in the picker; each is compressed at small limits (100 size,
                    // 480 by 320) for thumbnails before being added.
                    final List<String> paths = data.getStringArrayListExtra("select_result");
                    List<File> realImgs = new ArrayList<>();
                    for (int i = 0; i < paths.size(); i++) {
                        realImgs.add(new File(paths.get(i)));
                    }
                    if (realImgs.size() > 0) {
                        Luban.compress(appContext, realImgs)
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
                                        // Compressed files are appended, and each original path is
                                        // inserted just before the placeholder so it stays last.
                                        // For example, two images plus the placeholder, with two
                                        // more picked, become four paths followed by the
                                        // placeholder.
                                        imageFiles.addAll(fileList);
                                        for (int i = 0; i < paths.size(); i++) {
                                            imagePaths.add(imagePaths.size() - 1, paths.get(i));
                                        }
                                        // Six entries means five images plus the placeholder. The
                                        // placeholder is removed, which also hides the add cell.
                                        if (imagePaths.size() == 6) {
                                            imagePaths.remove(imagePaths.size() - 1);
                                        }
                                        imageAdapter.notifyDataSetChanged();
                                        loadingView.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        ToastUtil.show(appContext, "压缩失败");
                                        loadingView.setVisibility(View.GONE);
                                    }
                                });
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void handleEvent(Object... args) {
        // The first argument is an action string; only "storage" is handled, and it opens the
        // picker.
        String action = (String) args[0];
        switch (action) {
            case "storage":
                pickImages();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_btn:
                // Request code 1 matches the case in onActivityResult that copies a returned name
                // into contentEdit.
                startActivityForResult(new Intent(CertificationSkillActivity.this,
                        CertificationSkillListActivity.class), 1);
                break;
            case R.id.certification_skill_btn:
                // A blank name is checked first: a toast is shown and the field is focused.
                if (contentEdit.getText().toString().trim().equals("")) {
                    ToastUtil.show(appContext, "请填写认证名称");
                    contentEdit.setFocusable(true);
                    contentEdit.setFocusableInTouchMode(true);
                    contentEdit.requestFocus();
                } else if (imagePaths.size() > 1) {
                    submitCertification();
                } else {
                    ToastUtil.show(appContext, "请上传相关证书");
                }
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the field can scroll, the parent is told not to intercept touches so the drag
        // scrolls the text. The hold is released on ACTION_UP.
        if (v.getId() == R.id.certification_skill_content && canScroll(contentEdit)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false leaves the EditText's own touch handling in place.
        return false;
    }

    /**
     * 是否可以滑动
     */
    private boolean canScroll(EditText editText) {
        // Compares the text layout height with the visible height inside the padding. For example,
        // text 300 high in a 200-high area gives a difference of 100, so any scrollY from 0 to 99
        // returns true. Text shorter than the area gives a negative difference and returns false
        // at scrollY 0.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * 初始化选择照片
     */
    private void pickImages() {
        // Asks the picker for at most 6 minus the current size. With only the placeholder it asks
        // for 5; with three images plus the placeholder it asks for 2.
        MultiImagePicker.create().showCamera(true).count(6 - imagePaths.size()).start(this, 9);
    }
}
