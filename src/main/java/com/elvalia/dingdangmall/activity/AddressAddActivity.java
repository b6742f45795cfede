/*
 * Lets the user enter or edit an address (area, detail, phone and, for one mode, a recipient name)
 * and then either hands it back to the caller or posts it to a server endpoint, depending on the
 * integer "from" extra. onCreate reads the incoming AddrInfo and mode, and initViews fills the
 * fields and coordinates from it. The map button opens AddressMapActivity, whose result overwrites
 * the area, detail and lat/lng. saveAddress checks the fields, copies them into the shared address
 * object and picks a path by mode. Network saves end in requestCallback2, which reads the request
 * type code to decide how to close.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppConstants;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 设置用户地址Activity
 */

public class AddressAddActivity extends BaseActivity {

    private TextView titleView;
    private TextView tipsView;
    private LinearLayout nameLayout;
    private EditText nameEdit;
    private EditText areaEdit;
    private EditText detailEdit;
    private EditText phoneEdit;

    /**
     * Holds the address from the "address" extra, or null for a new one; saveAddress creates it
     * when null and writes the edited values into it, so returnAddress sends back this same
     * object.
     */
    private AddrInfo address;
    /**
     * Coordinates are kept as strings. They start at the app default location, are replaced by the
     * incoming address's values, and are replaced again by any map pick in onActivityResult.
     */
    private String lat = AppConstants.defaultLatitude+"";
    private String lng = AppConstants.defaultLongitude+"";
    /**
     * Server id of the address being edited; it stays empty for a new address and is sent as
     * "addrId" only on the update requests.
     */
    private String addrId = "";

    /**
     * Chooses the tip text, whether the name row is shown, and which save path saveAddress takes;
     * the modes are listed below.
     */
    private int fromType = 0;

    // from 0、1 设置上门地址
    // from -1、-2 设置店铺地址
    // from -3 设置快递地址
    // from 2 自取地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_add);
        address = (AddrInfo) getIntent().getSerializableExtra("address");
        fromType = getIntent().getIntExtra("from",0);
        // Result 0 is the default, so backing out reports nothing saved; only returnAddress and
        // the success callback set 1.
        setResult(0);
        initViews();
    }

    @Override
    public void handleEvent(Object... obj) {

    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("编辑地址");
        tipsView = (TextView) findViewById(R.id.address_add_tips);
        areaEdit = (EditText) findViewById(R.id.address_add_area);
        detailEdit = (EditText) findViewById(R.id.address_add_detail);
        phoneEdit = (EditText) findViewById(R.id.address_add_phone);
        nameLayout = (LinearLayout) findViewById(R.id.address_add_name_ll);
        nameEdit = (EditText) findViewById(R.id.address_add_name);
        // Fields are filled only when editing an address; the name field is not filled here.
        if(address!=null){
            areaEdit.setText(address.getAreaDesc());
            detailEdit.setText(address.getAddrDesc());
            phoneEdit.setText(address.getPhone());
            lat = address.getAddrLat();
            lng = address.getAddrLng();
            addrId = address.getAddrId();
        }
        // Any mode not listed here leaves the tip text and the name row as the layout set them.
        switch (fromType){
            case -3:
                tipsView.setText("设置快递地址");
                nameLayout.setVisibility(View.VISIBLE);
                break;
            case -2:
            case -1:
                tipsView.setText("设置店铺地址");
                break;
            case 0:
            case 1:
                tipsView.setText("设置上门地址");
                break;
            case 2:
                tipsView.setText("设置自取地址");
                break;
        }
    }

    /**
     * Checks run in order: area, detail, phone, then name only for mode -3. The first empty field
     * gets a toast and focus, and the save stops. Input is trimmed, so text of only spaces counts
     * as empty.
     */
    private void saveAddress() {
        if (areaEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写所在地区！");
            // Making the field focusable first lets requestFocus move the cursor there.
            areaEdit.setFocusable(true);
            areaEdit.setFocusableInTouchMode(true);
            areaEdit.requestFocus();
            return;
        }
        if (detailEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写楼号、门牌号！");
            detailEdit.setFocusable(true);
            detailEdit.setFocusableInTouchMode(true);
            detailEdit.requestFocus();
            return;
        }
        if (phoneEdit.getText().toString().trim().equals("")) {
            ToastUtil.show(appContext, "请填写电话号码！");
            phoneEdit.setFocusable(true);
            phoneEdit.setFocusableInTouchMode(true);
            phoneEdit.requestFocus();
            return;
        }
        if (nameEdit.getText().toString().trim().equals("") && fromType == -3) {
            ToastUtil.show(appContext, "请填写收件人姓名！");
            nameEdit.setFocusable(true);
            nameEdit.setFocusableInTouchMode(true);
            nameEdit.requestFocus();
            return;
        }
        if(address==null){
            address = new AddrInfo();
        }
        address.setAreaDesc(areaEdit.getText().toString().trim());
        address.setAddrDesc(detailEdit.getText().toString().trim());
        address.setPhone(phoneEdit.getText().toString().trim());
        // The name is stored in every mode, even though it is required only for -3.
        address.setName(nameEdit.getText().toString().trim());
        address.setAddrLat(lat);
        address.setAddrLng(lng);
        // Modes -3 and -2 return the address without a server call, -1 posts it as the service
        // address, and 0, 1 and 2 save it to the address book. Any other mode does nothing after
        // the checks pass.
        switch (fromType){
            case -3:
            case -2:
                returnAddress();
                break;
            case -1:
                saveServiceAddress();
                break;
            case 0:
            case 1:
            case 2:
                saveToAddressBook();
                break;
        }
    }

    /**
     * Used directly for modes -3 and -2, and after a successful service-address post (type 99).
     */
    private void returnAddress() {
        Intent intent = new Intent();
        intent.putExtra("address",address);
        setResult(1,intent);
        finish();
    }

    /**
     * Picks one of four endpoints: add or update depends on whether the AddrInfo has an id, and
     * seller or user depends on whether the mode is 2. Each request carries a type code that
     * requestCallback2 reads back. For example, editing an existing address in mode 1 sends addrId
     * with type 63, while a new address in mode 2 uses type 126.
     */
    private void saveToAddressBook() {
        Map<String, Object> params = new HashMap<>();
        params.put("areaDesc", areaEdit.getText().toString().trim());
        params.put("addrDesc", detailEdit.getText().toString().trim());
        params.put("phone", phoneEdit.getText().toString().trim());
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest apiRequest;
        if(address.getAddrId()==null){
            if(fromType==2){
                apiRequest = new ApiRequest(ApiUrls.addShareSellerAddressPath, params, appContext.getApiUrl(ApiPaths.apiAddShareSellerAddress), 126);
            }else{
                apiRequest = new ApiRequest(ApiUrls.addUserAddressPath, params, appContext.getApiUrl(ApiPaths.apiAddUserAddress), 61);
            }
        }else{
            params.put("addrId", addrId);
            if(fromType==2) apiRequest = new ApiRequest(ApiUrls.updateSellerAddressPath, params, appContext.getApiUrl(ApiPaths.apiUpdateSellerAddress), 138);
            else apiRequest = new ApiRequest(ApiUrls.updateUserAddrPath, params, appContext.getApiUrl(ApiPaths.apiUpdateUserAddr), 63);
        }
        requestQueue.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback2);
        // The loading view is hidden again in onPostExecute, whatever the outcome.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses its own parameter names and sends no coordinates. Type 99 makes the callback return the
     * address to the caller afterwards.
     */
    private void saveServiceAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("addrArea", areaEdit.getText().toString().trim());
        params.put("addrAreaDetail", detailEdit.getText().toString().trim());
        params.put("connectPhone", phoneEdit.getText().toString().trim());
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        ApiRequest apiRequest = new ApiRequest(ApiUrls.updateServiceAddressPath, params, appContext.getApiUrl(ApiPaths.apiUpdateServiceAddress), 99);
        requestQueue.execute(new PostUploadDataSource(apiRequest, appContext), requestCallback2);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared callback for both save paths. It dispatches on the type code stored in the
     * ApiRequest.
     */
    private ICallback<String> requestCallback2 = new ICallback<String>() {
        @Override
        public void onPreExecute(Object tag) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
        }

        @Override
        public void onProgress(Object tag, int total, long already, long speed, Object extra) {
        }

        @Override
        public void onPostExecute(Object tag, Code type, Exception exception, String result) {
            PostUploadDataSource dataSource = (PostUploadDataSource) tag;
            // The loader is hidden before branching, so it clears on success, on exception and on
            // any other code.
            loadingView.setVisibility(View.GONE);
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    int requestType = dataSource.getRequest().getType();
                    switch (requestType) {
                        case 61:
                        case 63:
                        case 126:
                        case 138:
                            // Address-book saves close with result 1 but attach no address data.
                            setResult(1);
                            finish();
                            break;
                        case 99:
                            returnAddress();
                            break;
                    }
                    break;
            }
        }
    };

    //接收其他Activity返回值
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the launch in onClick. Result code 1 is what AddressMapActivity
        // sets when a list item is tapped. The area gets the place's address and the detail gets
        // its name. Missing lat/lng extras fall back to the app defaults.
        if (requestCode == 1 && resultCode == 1) {
            areaEdit.setText(data.getStringExtra("address"));
            detailEdit.setText(data.getStringExtra("name"));
            lat = data.getDoubleExtra("lat", AppConstants.defaultLatitude) + "";
            lng = data.getDoubleExtra("lng", AppConstants.defaultLongitude) + "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_add_btn:
                saveAddress();
                break;
            case R.id.address_add_map:
                startActivityForResult(new Intent(AddressAddActivity.this, AddressMapActivity.class), 1);
                break;
        }
    }

}
