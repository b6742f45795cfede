/*
 * Shows a list of door-to-door service addresses and lets the user add, edit, delete or pick one;
 * the intent extra "from" chooses the mode. With from 0 or 1, loading and deleting use the user
 * address endpoints, and with 2 they use the seller address endpoints. With from 1 the list
 * arrives in the "list" extra instead of being loaded. A row tap returns the address to the caller
 * when from is not 0, and marks it as default when from is 0. The list reloads through
 * pageHelper.refresh() after each successful delete or default change, and after each result code
 * 1 from AddressAddActivity.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上门地址选择页面
 */
public class UpdoorAddressActivity extends BaseActivity {

    /**
     * Mode read in onCreate: 0 sets a tapped address as default, 1 shows a passed-in list, and 2
     * works on seller addresses; with 1 or 2 a tapped address is returned to the caller. It is
     * also passed on to AddressAddActivity.
     */
    private int from = 0;

    private TextView titleView;
    private TextView rightButton;

    private ListView listView;
    private MVCHelper<String> pageHelper;
    private PostPageDataSource dataSource;

    private CommonAdapter<AddrInfo> addressAdapter;
    /**
     * Shared by reference with addressAdapter; notifyDataChanged and the from 1 branch of onCreate
     * fill it.
     */
    private List<AddrInfo> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updoor_address);
        // initViews must run before initAddressLoader, because pageHelper is built from listView and
        // addressAdapter, which initViews creates.
        from = getIntent().getIntExtra("from", 0);
        initViews();
        initAddressLoader();
        // With from 1 the list comes from the caller and nothing is loaded now; a later refresh
        // goes through the user address list endpoint that initAddressLoader chose.
        if (from == 1) {
            List<AddrInfo> checkdeAddresses = (List<AddrInfo>) getIntent().getSerializableExtra("list");
            // The "list" extra must be non-null when from is 1, since addAll is called on it
            // directly.
            addresses.addAll(checkdeAddresses);
            addressAdapter.notifyDataSetChanged();
        } else {
            pageHelper.refresh();
        }
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("上门地址");

        rightButton = (TextView) findViewById(R.id.activity_btn);
        rightButton.setText("添加");

        listView = (ListView) findViewById(R.id.updoor_address_list);

        addressAdapter = new CommonAdapter<AddrInfo>(this, R.layout.item_address, addresses) {

            // Not called by this activity; the string is handed to the IDataAdapter side of the adapter.
            @Override
            public String getData() {
                return "";
            }

            @Override
            public void notifyDataChanged(String data, boolean isReload) {
                // On reload the old rows are dropped and the adapter is set on listView again
                // before the parsed rows are added; otherwise the parsed page is appended.
                if (isReload) {
                    addresses.clear();
                    listView.setAdapter(addressAdapter);
                }
                addresses.addAll(AddrInfo.getList(data));
                addressAdapter.notifyDataSetChanged();
            }

            @Override
            public void convert(final ViewHolder holder, final AddrInfo info) {
                // Only a flag of exactly "1" shows the radio mark. Both branches set visibility
                // because a recycled row keeps the previous row's state.
                if (info.getDefaultFlag().equals("1")) {
                    holder.setVisible(R.id.address_radio, true);
                } else {
                    holder.setVisible(R.id.address_radio, false);
                }
                holder.setText(R.id.address_detail, info.getAddrDesc());
                holder.setText(R.id.address_area, info.getAreaDesc());
                holder.setText(R.id.address_phone, "电话：" + info.getPhone());

                // Edit uses request code 1, like the add button; onActivityResult reloads the list
                // when the editor returns result code 1.
                holder.setOnClickListener(R.id.address_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UpdoorAddressActivity.this, AddressAddActivity.class);
                        intent.putExtra("from", from);
                        intent.putExtra("address", info);
                        startActivityForResult(intent, 1);
                    }
                });

                holder.setOnClickListener(R.id.address_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteAddress(info.getAddrId());
                    }
                });

                holder.setOnClickListener(R.id.address_ll, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (from != 0) {
                            Intent intent = new Intent();
                            // Read by the holder's position, which CommonAdapter.getView updates
                            // on each bind, so it is the row now shown.
                            intent.putExtra("address", addresses.get(holder.getItemPosition()));
                            setResult(1, intent);
                            finish();
                        } else {
                            setDefaultAddress(info.getAddrId());
                        }
                    }
                });
            }
        };
        listView.setAdapter(addressAdapter);
    }

    /**
     * Both user modes share the user address list endpoint, and from 2 uses the seller one; for
     * any other value dataSource stays null.
     */
    private void initAddressLoader() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(appContext));

        switch (from) {
            case 0:
            case 1:
                dataSource = new PostPageDataSource(new ApiRequest(ApiUrls.getUserAddrListPath, params, appContext.getApiUrl(ApiPaths.apiGetUserAddrList)), appContext);
                break;
            case 2:
                dataSource = new PostPageDataSource(new ApiRequest(ApiUrls.getSellerAddressPath, params, appContext.getApiUrl(ApiPaths.apiGetSellerAddresss)), appContext);
                break;
        }
        pageHelper = new MVCNormalHelper<>(listView);
        pageHelper.setDataSource(dataSource);
        pageHelper.setAdapter(addressAdapter);
    }


    /**
     * The last ApiRequest argument (64 for user, 139 for seller addresses) is the type that
     * requestCallback reads back to decide on a reload; any other from value sends nothing.
     */
    private void deleteAddress(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("addrId", id);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));

        switch (from) {
            case 0:
            case 1:
                ApiRequest request = new ApiRequest(ApiUrls.deleteUserAddrPath, params, appContext.getApiUrl(ApiPaths.apiDeleteUserAddr), 64);
                requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback);
                break;
            case 2:
                request = new ApiRequest(ApiUrls.delSellerAddressPath, params, appContext.getApiUrl(ApiPaths.apiDelSellerAddress), 139);
                requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback);
                break;
        }

    }

    /**
     * Type 92. Only the row click with from 0 calls this, so it uses the user endpoint only.
     */
    private void setDefaultAddress(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("addrId", id);
        params.put("loginUserId", UserSession.getLoginUserId(appContext));

        ApiRequest request = new ApiRequest(ApiUrls.setDefaultAddrPath, params, appContext.getApiUrl(ApiPaths.apiSetDefaultAddr), 92);
        requestQueue.execute(new PostUploadDataSource(request, appContext), requestCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            pageHelper.refresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_btn:
                Intent intent = new Intent(UpdoorAddressActivity.this, AddressAddActivity.class);
                intent.putExtra("from", from);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void handleEvent(Object... objs) {
    }

    private ICallback<String> requestCallback = new ICallback<String>() {

        @Override
        public void onProgress(Object obj, int refreshOrLoadMore, long responseCode, long responseCount, Object custom) {

        }

        @Override
        public void onPreExecute(Object requestTag) {

        }

        @Override
        public void onPostExecute(Object requestTag, Code resultType, Exception exception, String data) {
            // Both deleteAddress and setDefaultAddress run a PostUploadDataSource with this
            // callback, so the tag can be cast to read the request type back.
            PostUploadDataSource source = (PostUploadDataSource) requestTag;
            switch (resultType) {
                case EXCEPTION:
                    // Failures only show the exception message; result codes other than EXCEPTION
                    // and SUCCESS are ignored.
                    ToastUtil.show(appContext, exception.getMessage());
                    break;
                case SUCCESS:
                    // Each known request type (delete user, set default, delete seller) calls
                    // pageHelper.refresh(). Other types are ignored.
                    switch (source.getRequest().getType()) {
                        case 64:
                            pageHelper.refresh();
                            break;
                        case 92:
                            pageHelper.refresh();
                            break;
                        case 139:
                            pageHelper.refresh();
                            break;
                    }
                    break;
            }
        }
    };
}
