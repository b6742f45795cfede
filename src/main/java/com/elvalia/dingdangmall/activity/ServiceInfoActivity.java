/*
 * Edits a service provider's profile: service items with price, unit and description and one
 * default item, customer phone, working hours, service mode, service radius, shop address and a
 * skill description, then posts it. onCreate takes the item list from the launching intent, reads
 * the current values from the session user, builds the views and starts loading the price units.
 * Dialogs report item edits through handleEvent, and the item and shop address screens report back
 * through onActivityResult. onClick checks every field in a fixed order before saveServiceInfo
 * sends one request, and saveCallback then writes the same values into the session.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.UserMainActivity;
import com.elvalia.dingdangmall.ui.common.AdvertActivity;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceInfoActivity extends BaseActivity{

    /**
     * Shows industryList through industryAdapter.
     */
    private MyMesureListView            serviceList;
    private EditText                    phoneEdit;                  // 客服电话
    private EditText                    timeEdit;                   // 工作时间
    private RadioButton                 rbUnlimited,                // 服务范围
                                        rbOneKm, rbThreeKm, rbFiveKm;
    private CheckBox                    checkUpdoor,                // 上门服务
                                        checkShop;                  // 在店服务
    private EditText                    descEdit;                   // 技能描述
    private TextView                    descCountText;              // 文字统计
    private CheckBox                    agreeCheck;                 // 同意条款

    /**
     * Set on each text change of the description, so the watcher can delete the character just
     * typed past the limit.
     */
    private int                         selectionStart,             // 光标起始位置
                                        selectionEnd;               // 光标停止位置
    private MVCHelper<String>                   pageLoader;                 // 数据加载器
    private PostPageDataSource          dataLoader;                 // 数据源

    /**
     * Read from the edit texts only when save passes the item checks. saveCallback reuses them, so
     * the session gets exactly what was sent.
     */
    private String                      workTel;
    private String                      workTime;
    private String                      personalDesc;
    private CommonAdapter               industryAdapter;

    private UserInfo                    userInfo;
    private TextView                    titleView;
    private ScrollView                  scrollView;
    /**
     * The upper limit is applied while typing and on save. The lower limit is applied only on
     * save, both to the trimmed text.
     */
    private int                         maxDescLength = 200,
                                        minDescLength = 6;
    /**
     * Radius code sent as a string. The buttons map unlimited to "0", one km to "1", three km to
     * "3" and five km to "2". The value "-1" blocks saving, but initViews replaces it with the
     * session's radius, so it only survives if that radius is -1.
     */
    private String                      serviceRadius = "-1";
    private int                         listChanged = 0;
    /**
     * Items shown and sent. isDefault 0 marks the default item and 1 any other. Dialogs and the
     * item screen change entries here, then notify the adapter.
     */
    private List<IndustryInfo>          industryList = new ArrayList<>();
    /**
     * Filled by unitPicker from the unit request and handed to the price dialog.
     */
    private List<String>                unitList = new ArrayList<>();
    /**
     * serviceDoor is 0 or 1 and serviceShop is 0 or 2, and their sum is the service type: 1 for
     * door only, 2 for shop only, 3 for both.
     */
    private int                         serviceDoor = 0;
    private int                         serviceShop = 0;
    /**
     * Shop address, seeded from the session in onCreate, replaced by the address screen's result,
     * then sent and stored on save.
     */
    private AddrInfo                    addrInfo = new AddrInfo();

    /**
     * Receives the unit request result as a JSON string of an array of strings. isEmpty stays true
     * until the first result arrives.
     */
    private IDataAdapter<String> unitPicker = new IDataAdapter() {

        String cached;

        @Override
        public void notifyDataChanged(Object data, boolean success) {
            setCached((String) data, success);
        }

        @Override
        public Object getData() {
            return getCached();
        }

        @Override
        public boolean isEmpty() {
            return cached == null;
        }

        // Parses the whole array and appends it to unitList without clearing it first; the success
        // flag is not checked.
        public void setCached(String cached, boolean success) {
            this.cached = cached;
            unitList.addAll(JSON.parseArray(cached, String.class));
        }
        public String getCached() {
            return this.cached;
        }
    };

    /**
     * Handles the save request. Only a success of request type 62, the type set in
     * saveServiceInfo, writes the new values into the session and leaves for the user main
     * screen.
     */
    private ICallback<String> saveCallback = new ICallback<String>() {
        @Override
        public void onProgress(Object tag, int finishReason, long downLoadLength, long totalLength, Object extra) {
        }
        @Override
        public void onPreExecute(Object tag) {
        }
        @Override
        public void onPostExecute(Object tag, Code resultType, Exception exception, String data) {
            // The tag is the PostUploadDataSource that saveServiceInfo queued with this callback.
            PostUploadDataSource ds = (PostUploadDataSource)tag;
            // Hidden for every outcome, since saveServiceInfo showed it before queuing.
            loadingView.setVisibility(View.GONE);
            switch (resultType){
                case SUCCESS:
                    switch (ds.getRequest().getType()){
                        case 62:
                            userInfo.setIndustryList(industryList);
                            userInfo.setPersonalDesc(personalDesc);
                            userInfo.setUserType("1");
                            // serviceRadius always holds a number string here, set either by
                            // initViews or by onClick.
                            userInfo.setServiceRadius(Integer.parseInt(serviceRadius));
                            userInfo.setServiceType(serviceDoor + serviceShop);
                            userInfo.setAddrArea(addrInfo.getAreaDesc());
                            userInfo.setAddrAreaDetail(addrInfo.getAddrDesc());
                            userInfo.setConnectPhone(addrInfo.getPhone());
                            userInfo.setWorkTel(workTel);
                            userInfo.setWorkTime(workTime);
                            UserSession.saveUserInfoAndNotify(appContext,userInfo);
                            UserMainActivity.start(ServiceInfoActivity.this);
                            finish();
                            break;
                        default:
                            break;
                    }
                    break;
                // Failures show the exception message and leave the user on this screen with their
                // input kept.
                case EXCEPTION:
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_info);
        industryList.clear();
        // The launching intent must carry a serializable item list under "list", because addAll
        // throws on null.
        industryList.addAll((List<IndustryInfo>)getIntent().getSerializableExtra("list"));
        // Stops at the first item already marked default. If the loop reaches the last index
        // without one, the first item becomes the default: flags 1,1,1 become 0,1,1. An empty list
        // gets no default.
        for (int i=0; i<industryList.size(); i++){  // 设置默认选中的一个技能
            if (industryList.get(i).getIsDefault() == 0) {
                break;
            }else if (i == industryList.size()-1){
                industryList.get(0).setIsDefault(0);
            }
        }
        // The address fields come from the session so that a save without opening the shop screen
        // still sends the stored address.
        userInfo = UserSession.getUserInfo(appContext);
        addrInfo.setAddrDesc(userInfo.getAddrAreaDetail());
        addrInfo.setAreaDesc(userInfo.getAddrArea());
        addrInfo.setPhone(userInfo.getConnectPhone());
        // Splits the stored service type into the two flags. Any other value, such as 0, leaves
        // both at 0.
        switch (userInfo.getServiceType()){
            case 1:
                serviceDoor = 1;
                serviceShop = 0;
                break;
            case 2:
                serviceDoor = 0;
                serviceShop = 2;
                break;
            case 3:
                serviceDoor = 1;
                serviceShop = 2;
                break;
        }
        // initViews must run first, because the checkbox states and radius come from the flags and
        // userInfo set above, and loadUnits needs scrollView.
        initViews();
        loadUnits();
    }

    private void initViews(){
        titleView =  findViewById(R.id.activity_title);
        titleView.setText("服务信息");
        scrollView = findViewById(R.id.service_info_scroll);
        serviceList = findViewById(R.id.service_info_list);
        phoneEdit =  findViewById(R.id.service_info_phone);
        timeEdit =   findViewById(R.id.service_info_time);
        rbUnlimited =findViewById(R.id.second_service_info_rb_unlimited);
        rbOneKm =    findViewById(R.id.second_service_info_rb_one);
        rbThreeKm =  findViewById(R.id.second_service_info_rb_three);
        rbFiveKm =   findViewById(R.id.second_service_info_rb_five);
        checkUpdoor =findViewById(R.id.service_info_check_updoor);
        checkShop = findViewById(R.id.service_info_check_shop);
        descEdit =   findViewById(R.id.second_service_info_edit);
        descCountText=findViewById(R.id.second_service_info_textnum);
        agreeCheck = findViewById(R.id.service_info_xieyi_check);
        // The states are set before the listeners are attached, so a stored shop service does not
        // open the address screen on start.
        if (serviceDoor == 1){
            checkUpdoor.setChecked(true);
        }else {
            checkUpdoor.setChecked(false);
        }
        if (serviceShop == 2)
            checkShop.setChecked(true);
        else
            checkShop.setChecked(false);
        checkUpdoor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b)
                    serviceDoor = 1;
                else
                    serviceDoor = 0;
            }
        });
        checkShop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the shop box opens the address screen at once. Cancelling there
                // unchecks the box again, which runs this listener with false.
                if (b){
                    serviceShop = 2;
                    openShopAddress();
                }else
                    serviceShop = 0;
            }
        });
        descEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                // Past 200 characters, this removes from one before the cursor up to the selection
                // end. For example, typing the 201st character at the end with the cursor at 201
                // deletes the range from 200 to 201. The delete runs this watcher again, and that
                // inner pass finds the length within the limit and only updates the count.
                selectionStart = descEdit.getSelectionStart();
                selectionEnd = descEdit.getSelectionEnd();
                if (editable.length() > maxDescLength) {
                    ToastUtil.show(appContext, "技能简介字数不能大于" + maxDescLength);
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    descEdit.setSelection(tempSelection);
                }
                // Counts trimmed text, the same measure the save check uses.
                descCountText.setText(""+ editable.toString().trim().length());
            }
        });

        // Set after the watcher is attached, so the counter shows the stored description's length
        // on open.
        phoneEdit.setText(userInfo.getWorkTel());
        timeEdit.setText(userInfo.getWorkTime());
        descEdit.setText(userInfo.getPersonalDesc());
        // Setting a radio button here does not go through onClick, so the radius code is copied
        // directly. Code 2 checks five km and code 3 checks three km, matching onClick.
        serviceRadius = "" + userInfo.getServiceRadius();
        switch (userInfo.getServiceRadius()){
            case 0:
                rbUnlimited.setChecked(true);
                break;
            case 1:
                rbOneKm.setChecked(true);
                break;
            case 2:
                rbFiveKm.setChecked(true);
                break;
            case 3:
                rbThreeKm.setChecked(true);
                break;
        }

        // Rows come from industryList. The data-interface methods are empty here because the list
        // is managed by this activity, not loaded.
        industryAdapter = new CommonAdapter(this,R.layout.item_service_info,industryList) {
            @Override
            public void notifyDataChanged(Object data, boolean success) {}
            @Override
            public String getData() {
                return "";
            }
            @Override
            public void convert(ViewHolder holder, Object item){
                final IndustryInfo info = (IndustryInfo) item;
                holder.setText(R.id.service_info_name,info.getIndustryName());
                // An empty price shows nothing rather than a bare unit. Otherwise the price and
                // unit are joined with no separator.
                if (info.getPrice().equals(""))
                    holder.setText(R.id.service_info_price, "");
                else
                    holder.setText(R.id.service_info_price, info.getPrice() +""+info.getUnit());
                // Only the default item has its radio checked and its main marker shown.
                if (info.getIsDefault() == 0){
                    holder.setChecked(R.id.service_info_radio,true);
                    holder.setVisible(R.id.service_info_main,true);
                }else{
                    holder.setChecked(R.id.service_info_radio,false);
                    holder.setVisible(R.id.service_info_main,false);
                }
                holder.setText(R.id.service_info_describe,info.getIndustryDesc());
                holder.setOnClickListener(R.id.service_info_price_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item position is read when clicked. The dialog returns it with the
                        // tag "price" to handleEvent, which edits that entry.
                        progressHelper.showServicePriceDialog("price",holder.getItemPosition(),info.getIndustryName(),info.getPrice(),info.getUnit(),unitList);
                    }
                });
                holder.setOnClickListener(R.id.service_info_describe_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        progressHelper.showServiceDescribeDialog("describe",holder.getItemPosition(),info.getIndustryName(),info.getIndustryDesc());
                    }
                });
                holder.setOnClickListener(R.id.service_info_radio_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Makes the clicked item the only default: 0 for it and 1 for all others,
                        // followed by a full redraw.
                        for (int i=0;i<industryList.size();i++){
                            if (i == holder.getItemPosition())
                                industryList.get(i).setIsDefault(0);
                            else
                                industryList.get(i).setIsDefault(1);

                        }
                        industryAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        serviceList.setAdapter(industryAdapter);
    }

    /**
     * The units are only used by the price dialog, so opening it before this load finishes offers
     * whatever unitList holds so far.
     */
    private void loadUnits(){
        Map<String,Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        dataLoader = new PostPageDataSource(new ApiRequest(ApiUrls.getAllUnitPath,params,
                appContext.getApiUrl(ApiPaths.apiGetAllUnit)),appContext);
        pageLoader = new MVCNormalHelper<>(scrollView);
        pageLoader.setDataSource(dataLoader);            // 装载数据源
        pageLoader.setAdapter(unitPicker);
        pageLoader.refresh();
    }

    private void openShopAddress(){
        Intent intent = new Intent(this,AddressAddActivity.class);
        intent.putExtra("from",-1);
        intent.putExtra("address",addrInfo);
        // Request code 2 means the shop address screen (from -1: saved as the service address and
        // handed back). See onActivityResult.
        startActivityForResult(intent,2);
    }

    /**
     * Sends one map per item with isDefault as the string "0" or "1". The radius goes as a string
     * and the service type as the integer sum. Type 62 is what saveCallback matches to store the
     * result.
     */
    private void saveServiceInfo() {
        List<Map<String,Object>> listParam = new ArrayList<>();
        // When the user confirms with no items, this sends an empty industryList.
        for (IndustryInfo item : industryList){
            Map<String,Object> mapParam  = new HashMap<>();
            mapParam.put("industryId", item.getIndustryId());
            mapParam.put("price", item.getPrice());
            mapParam.put("unit", item.getUnit());
            mapParam.put("industryDesc", item.getIndustryDesc());
            mapParam.put("isDefault", "" + item.getIsDefault());
            listParam.add(mapParam);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("industryList", listParam);
        params.put("personalDesc", personalDesc);
        params.put("serviceRadius",serviceRadius);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));
        params.put("serviceType",serviceDoor+serviceShop);
        params.put("addrArea",addrInfo.getAreaDesc());
        params.put("addrAreaDetail",addrInfo.getAddrDesc());
        params.put("connectPhone",addrInfo.getPhone());
        params.put("workTel",workTel);
        params.put("workTime",workTime);
        ApiRequest request = new ApiRequest(ApiUrls.updateUserServiceInfoPath, params,
                appContext.getApiUrl(ApiPaths.apiUpdateUserServiceInfo),62);
        // The data source doubles as the callback tag, which saveCallback casts back.
        requestQueue.add(new PostUploadDataSource(request,appContext),saveCallback);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the item screen and 2 the shop address screen.
        switch (requestCode){
            case 1:
                // Replaces the whole list with the returned one. Its default flags are used as
                // returned, because the default check in onCreate is not run again.
                if (resultCode == RESULT_OK){
                    industryList.clear();
                    listChanged = 1;
                    Bundle results = data.getExtras();
                    List<IndustryInfo> changedList = (List<IndustryInfo>)results.getSerializable("list");
                    industryList.addAll(changedList);
                    industryAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // 0 is RESULT_CANCELED, and unchecking the box clears serviceShop through its
                // listener. 1 is the screen's saved-address code, not RESULT_OK (-1). Any other
                // code keeps the box and the address as they were.
                switch (resultCode){
                    case 0:
                        checkShop.setChecked(false);
                        break;
                    case 1:
                        addrInfo = (AddrInfo)data.getSerializableExtra("address");
                        break;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // These codes match the ones initViews reads. Three km is "3" and five km is "2".
        switch (v.getId()){
            case R.id.second_service_info_rb_unlimited:
                serviceRadius="0";
                break;
            case R.id.second_service_info_rb_one:
                serviceRadius="1";
                break;
            case R.id.second_service_info_rb_three:
                serviceRadius="3";
                break;
            case R.id.second_service_info_rb_five:
                serviceRadius="2";
                break;
            // Items are checked first, in list order: price not empty, price above zero,
            // description not empty. For example, price "0" stops at the second check. The first
            // failure redraws the list, shows a toast and ends the click.
            case R.id.second_service_info_save:
                for (IndustryInfo industryInfo : industryList){
                    if (industryInfo.getPrice().equals("")){
                        ToastUtil.show(appContext, "价格不能为空");
                        industryAdapter.notifyDataSetChanged();
                        return;
                    }else if (Float.parseFloat(industryInfo.getPrice()) <= 0){
                        ToastUtil.show(appContext, "价格必须大于0");
                        industryAdapter.notifyDataSetChanged();
                        return;
                    }
                    if (industryInfo.getIndustryDesc().equals("")){
                        ToastUtil.show(appContext, "服务说明不能为空");
                        industryAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                // Read only after every item passes, and trimmed, so a phone of only spaces counts
                // as empty.
                workTel = phoneEdit.getText().toString().trim();
                workTime = timeEdit.getText().toString().trim();
                personalDesc = descEdit.getText().toString().trim();
                if (workTel.equals("")) {
                    ToastUtil.show(appContext, "请输入客服电话");
                    phoneEdit.setFocusable(true);
                    phoneEdit.setFocusableInTouchMode(true);
                    phoneEdit.requestFocus();
                } else if (workTime.equals("")) {
                    ToastUtil.show(appContext, "请输入客服工作时间");
                    timeEdit.setFocusable(true);
                    timeEdit.setFocusableInTouchMode(true);
                    timeEdit.requestFocus();
                } else if ((serviceDoor+serviceShop) == 0){
                    ToastUtil.show(appContext, "请选择服务方式");
                } else if (serviceRadius.equals("-1")) {
                    ToastUtil.show(appContext, "请选择服务范围");
                }else if(serviceShop == 2
                        && (addrInfo.getAreaDesc().equals("")
                            ||addrInfo.getAddrDesc().equals("")
                            ||addrInfo.getPhone().equals(""))){
                    ToastUtil.show(appContext, "请完善店铺地址");
                    openShopAddress();
                } else if (!agreeCheck.isChecked()) {
                    ToastUtil.show(appContext, "请阅读并同意《发布协议》和《诚信规则》");
                } else if (personalDesc.length() < minDescLength) {
                    ToastUtil.show(appContext, "请至少输入" + minDescLength + "个字");
                    descEdit.setFocusable(true);
                    descEdit.setFocusableInTouchMode(true);
                    descEdit.requestFocus();
                } else if (personalDesc.length() > maxDescLength) {
                    ToastUtil.show(appContext, "技能简介字数不能大于" + maxDescLength);
                    descEdit.setFocusable(true);
                    descEdit.setFocusableInTouchMode(true);
                    descEdit.requestFocus();
                } else if (industryList.size() == 0) {
                    // An empty item list does not block saving. Once the other fields pass, it
                    // opens a confirm dialog, and handleEvent sends the request when the user agrees.
                    progressHelper.showConfirmDialog("noindustry","当前未设置任何服务项目，是否继续？");
                } else {
                    saveServiceInfo();
                }
                break;
            case R.id.second_service_item:
                // Passes the current list; the edited list comes back under request code 1.
                Intent item = new Intent(this, ServiceItemSecond.class);
                item.putExtra("from",1);
                item.putExtra("list",(Serializable)industryList);
                startActivityForResult(item,1);
                break;
            case R.id.service_info_xieyi_fabu:
                // Opens the publish agreement page at the base home URL plus its path.
                AdvertActivity.start(this, ApiUrls.homeBaseUrl + ApiUrls.publishAgreementPath,"发布协议");
                break;
            case R.id.service_info_xieyi_chengxin:
                Intent intent = new Intent(this,BusinessXieyiActivity.class);
                intent.putExtra("from",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void handleEvent(Object... msg) {
        int position;
        switch ((String)msg[0]){
            case "price":
                position = (Integer)msg[1];
                industryList.get(position).setPrice((String)msg[2]);
                industryList.get(position).setUnit((String)msg[3]);
                industryAdapter.notifyDataSetChanged();
                break;
            case "describe":
                position = (Integer)msg[1];
                industryList.get(position).setIndustryDesc((String)msg[2]);
                industryAdapter.notifyDataSetChanged();
                break;
            case "noindustry":
                if ((Boolean)msg[1])
                    saveServiceInfo();
                break;
        }
    }
}
