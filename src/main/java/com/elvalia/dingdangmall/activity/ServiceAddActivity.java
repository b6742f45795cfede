/*
 * Edits one IndustryInfo in place and saves it. onCreate takes the item from the "info" extra or
 * starts a blank one. The category picker (an EventBus event), the price and description dialogs
 * (handleEvent) and the three checkboxes each change that single object, and showService redraws
 * the three text rows from it after every change. The service modes are a bit mask: 1 at the door,
 * 2 in the shop, 4 online. Both requests share requestCallback, which tells the unit list from the
 * save by the ApiRequest type, and the price dialog gets whatever units have arrived so far.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.IndustryThirdInfo;
import com.elvalia.dingdangmall.ui.base.BaseMvpActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加或修改一项服务. MyShopActivity opens it with "from" 0 to add a service, ServiceDetailActivity
 * with "from" 1 and the item as "info" to edit it. A new service's category is picked in
 * ServiceItemSecond and ServiceItemThirdActivity, which posts the chosen IndustryInfo and brings this
 * screen back. Price and unit, and the description, are set in DialogHelper's service dialogs; the
 * item goes to user/updateUserServiceOne and "service_refresh" reloads the shop's lists.
 */
public class ServiceAddActivity extends BaseActivity {

    private TextView industryView;
    private TextView priceView;
    private TextView describeView;
    private CheckBox updoorCheck;
    private CheckBox shopCheck;
    private CheckBox netCheck;

    /**
     * The one item being edited. The text rows and the saved request are read from it, except the
     * modes, which are read from the checkboxes.
     */
    private IndustryInfo industryInfo;
    /**
     * Unit names from the server, filled by loadUnits and handed to the price dialog. It stays
     * empty if that request fails.
     */
    private final List<String> units = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_add);
        // Add or edit mode rests only on whether an "info" extra is present; a missing extra gives
        // null here and a fresh IndustryInfo below.
        industryInfo = (IndustryInfo) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.activity_title)).setText(industryInfo == null ? "添加服务" : "修改服务");
        industryView = (TextView) findViewById(R.id.service_add_industry);
        priceView = (TextView) findViewById(R.id.service_add_price);
        describeView = (TextView) findViewById(R.id.service_add_describe);
        updoorCheck = (CheckBox) findViewById(R.id.service_add_check_updoor);
        shopCheck = (CheckBox) findViewById(R.id.service_add_check_shop);
        netCheck = (CheckBox) findViewById(R.id.service_add_check_net);
        if (industryInfo == null) {
            industryInfo = new IndustryInfo();
        } else {
            // When editing, the category row is disabled so its click cannot open the picker and
            // the category stays fixed.
            findViewById(R.id.service_add_industry_ll).setEnabled(false);
        }
        // The stored mask is split into the checkboxes, e.g. doorType 5 (1 + 4) checks at-door and
        // online and leaves shop unchecked.
        int doorType = industryInfo.getDoorType();
        updoorCheck.setChecked((doorType & 1) != 0);
        shopCheck.setChecked((doorType & 2) != 0);
        netCheck.setChecked((doorType & 4) != 0);
        showService();
        loadUnits();
    }

    private void showService() {
        industryView.setText(industryInfo.getIndustryName());
        // Price and unit are shown joined, e.g. price "50" and unit "hour" show "50hour". An empty
        // price shows nothing, so the unit is hidden too.
        priceView.setText(industryInfo.getPrice().equals("") ? "" : industryInfo.getPrice() + industryInfo.getUnit());
        describeView.setText(industryInfo.getIndustryDesc());
    }

    /** The picked category, posted by ServiceItemThirdActivity with its chosen details. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndustryPicked(IndustryInfo picked) {
        // Only the id, name and third-level details are taken from the picked item. Price,
        // description, modes and the edited item's own relation id stay as they were.
        industryInfo.setIndustryId(picked.getIndustryId());
        industryInfo.setIndustryName(picked.getIndustryName());
        industryInfo.setInfo(picked.getInfo());
        showService();
    }

    private void loadUnits() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        // Request type 1 marks this as the unit request, so requestCallback adds the reply to
        // units instead of handling it as the save.
        ApiRequest request = new ApiRequest(ApiUrls.getAllUnitPath, params, appContext.getApiUrl(ApiPaths.apiGetAllUnit), 1);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback);
    }

    private void submit() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        // The relation id is sent only when the item has one.
        if (industryInfo.getUserInduRelId() != null) {
            params.put("id", industryInfo.getUserInduRelId());
        }
        params.put("industryId", industryInfo.getIndustryId());
        params.put("industryName", industryInfo.getIndustryName());
        params.put("price", industryInfo.getPrice());
        params.put("unit", industryInfo.getUnit());
        params.put("industryDesc", industryInfo.getIndustryDesc());
        // The modes come from the checkboxes at send time. The item's stored doorType is never
        // updated on this screen.
        params.put("doorType", doorType());
        List<Map<String, Object>> info = new ArrayList<>();
        // Each third-level detail is sent as a plain map with name and detail; an empty list sends
        // an empty "info" array.
        for (IndustryThirdInfo third : industryInfo.getInfo()) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", third.getName());
            item.put("detail", third.getDetail());
            info.add(item);
        }
        params.put("info", info);
        // Coordinates are sent only once BaseMvpActivity.lastLocation is known; otherwise lat and
        // lng are left out.
        if (BaseMvpActivity.lastLocation != null) {
            params.put("lat", BaseMvpActivity.lastLocation.getLatitude());
            params.put("lng", BaseMvpActivity.lastLocation.getLongitude());
        }
        ApiRequest request = new ApiRequest(ApiUrls.updateUserServiceOnePath, params, appContext.getApiUrl(ApiPaths.apiUpdateUserServiceOne), 2);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback);
        // The loading view is shown here and hidden in requestCallback when the save returns.
        loadingView.setVisibility(View.VISIBLE);
    }

    private int doorType() {
        // Sum of the bits, e.g. at-door and online checked give 1 + 4 = 5. None checked gives 0,
        // which the save button rejects.
        return (updoorCheck.isChecked() ? 1 : 0) + (shopCheck.isChecked() ? 2 : 0) + (netCheck.isChecked() ? 4 : 0);
    }

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
        }

        @Override
        public void onPostExecute(Object source, Code code, Exception exception, String result) {
            // Hidden after both requests, including the unit request, which never showed it.
            loadingView.setVisibility(View.GONE);
            switch (code) {
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    // Type 1 is the loadUnits call; any other type (2) is the save.
                    if (((PostUploadDataSource) source).getRequest().getType() == 1) {
                        // The reply is a JSON array of unit strings.
                        units.addAll(JSON.parseArray(result, String.class));
                    } else {
                        ToastUtil.show(appContext, "保存成功");
                        // Posted on the default EventBus as a plain String, before finish.
                        EventBus.getDefault().post("service_refresh");
                        finish();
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.service_add_industry_ll:
                startActivity(new Intent(this, ServiceItemSecond.class));
                break;
            case R.id.service_add_price_ll:
                // A null unit is passed as "" so the dialog never gets null. The dialog's result
                // comes back through handleEvent under the "price" tag.
                progressHelper.showServicePriceDialog("price", 0, industryInfo.getIndustryName(), industryInfo.getPrice(),
                        industryInfo.getUnit() == null ? "" : industryInfo.getUnit(), units);
                break;
            case R.id.service_add_describe_ll:
                progressHelper.showServiceDescribeDialog("describe", 0, industryInfo.getIndustryName(), industryInfo.getIndustryDesc());
                break;
            case R.id.service_add_btn:
                // The checks run in order and only the first failure is shown: category, price,
                // description, then at least one mode.
                if (industryInfo.getIndustryId() == null) {
                    ToastUtil.show(appContext, "请选择服务项目");
                } else if (industryInfo.getPrice().equals("")) {
                    ToastUtil.show(appContext, "价格不能为空");
                } else if (industryInfo.getIndustryDesc().equals("")) {
                    ToastUtil.show(appContext, "服务说明不能为空");
                } else if (doorType() == 0) {
                    ToastUtil.show(appContext, "请选择服务方式");
                } else {
                    submit();
                }
                break;
        }
    }

    /** Results of the price dialog (tag, type, price, unit) and the description dialog (tag, type, text). */
    @Override
    public void handleEvent(Object... args) {
        // args[0] is the tag given to the dialog in onClick, and tags other than these two are
        // ignored. args[1] is the type and is not used here.
        switch ((String) args[0]) {
            case "price":
                industryInfo.setPrice((String) args[2]);
                industryInfo.setUnit((String) args[3]);
                showService();
                break;
            case "describe":
                industryInfo.setIndustryDesc((String) args[2]);
                showService();
                break;
        }
    }
}
