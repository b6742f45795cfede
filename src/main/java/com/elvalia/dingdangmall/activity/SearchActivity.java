/*
 * Lets the user search by a typed keyword, a tapped hot industry or a tapped past keyword, and
 * each of these opens ServersSearchActivity. onCreate builds the views and posts a request for hot
 * industries. Its reply arrives in requestListener and fills the grid, while onResume reloads the
 * history list. History is kept as one comma-joined string under the "search_history" preference
 * key, newest first. saveHistory writes it before each launch, and readHistory reads it back and
 * also shows or hides the clear button.
 */
package com.elvalia.dingdangmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.adapter.ViewHolder;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.HotInfo;
import com.elvalia.dingdangmall.util.PreferenceHelper;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.elvalia.dingdangmall.view.MyMesureGridView;
import com.elvalia.dingdangmall.view.MyMesureListView;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {

    /**
     * Sent as the "type" extra on both launch paths into ServersSearchActivity.
     */
    public final static int MODE_DEFAULT = 0;

    public final static int MODE_ALTERNATE = 1;

    private MyMesureListView historyList;

    private MyMesureGridView hotGrid;

    private AutoCompleteTextView searchContent;

    private TextView clearButton;

    private CommonAdapter hotAdapter;

    private CommonAdapter historyAdapter;

    private List<HotInfo.HotIndustryList> hotIndustries = new ArrayList<>();

    private List<String> historyKeywords = new ArrayList<>();

    /**
     * Taken from the "from" intent extra, or 0 when the extra is absent.
     */
    private int fromSource = 0;

    @Override
    public void handleEvent(Object... vars) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        fromSource = getIntent().getIntExtra("from",0);
        initViews();
        requestHotIndustries();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before refilling makes each resume show exactly the stored list rather than
        // appending to it. historyAdapter must already exist, which initViews in onCreate ensures.
        historyKeywords.clear();
        historyKeywords.addAll(readHistory());
        historyAdapter.notifyDataSetChanged();
    }

    private void initViews() {

        searchContent = (AutoCompleteTextView) findViewById(R.id.actv_search_content);
        hotGrid =  (MyMesureGridView) findViewById(R.id.gv_act_search);
        historyList = (MyMesureListView) findViewById(R.id.lv_act_search_histroy);
        clearButton = (TextView) findViewById(R.id.search_clear);
        // 设置搜索框提示内容
        searchContent.setHint("请输入行业类别或关键字");
        searchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Action id 0 equals KeyEvent.KEYCODE_UNKNOWN, so besides the keyboard's search
                // key this also accepts an unspecified action such as Enter from a hardware
                // keyboard. The listener returns true for every action, matched or not, so all are
                // consumed.
                if(i == EditorInfo.IME_ACTION_SEARCH ||i == KeyEvent.KEYCODE_UNKNOWN) {
                    String content = searchContent.getText().toString().trim();
                    if(!TextUtils.isEmpty(content)) {
                        performSearch(content,MODE_ALTERNATE);
                    }else{
                        ToastUtil.show(appContext, R.string.str_hint_search_not_null);
                    }
                }
                return true;
            }
        });
        //初始化热点行业
        hotAdapter = new CommonAdapter(SearchActivity.this,R.layout.item_search_hot,hotIndustries) {
            @Override
            public void convert(ViewHolder viewHolder, Object item) {
                HotInfo.HotIndustryList hotIndustryList = (HotInfo.HotIndustryList) item;
                viewHolder.setText(R.id.search_hot,hotIndustryList.getIndustryName());

            }

            @Override
            public void notifyDataChanged(String value, boolean selected) {

            }

            @Override
            public String getData() {
                return "";
            }
        };
        // hotAdapter wraps the hotIndustries list itself, so the appends made in requestListener
        // appear after notifyDataSetChanged without setting the adapter again.
        hotGrid.setAdapter(hotAdapter);
        hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped industry is saved as a history keyword and its id is passed along.
                // Unlike performSearch, no location extra is sent here.
                saveHistory(hotIndustries.get(position).getIndustryName());
                Intent intent = new Intent(SearchActivity.this,ServersSearchActivity.class);
                intent.putExtra("id",hotIndustries.get(position).getIndustryId());
                intent.putExtra("content",hotIndustries.get(position).getIndustryName());
                intent.putExtra("type",MODE_DEFAULT);
                startActivity(intent);
            }
        });

        //初始化历史纪录 (onResume fills it from the stored keywords)
        historyAdapter = new CommonAdapter(SearchActivity.this,R.layout.item_search_history,historyKeywords) {
            @Override
            public void convert(ViewHolder viewHolder, Object item) {
                String history = (String) item;
                viewHolder.setText(R.id.search_history,history);
            }

            @Override
            public void notifyDataChanged(String value, boolean selected) {

            }

            @Override
            public String getData() {
                return "";
            }
        };
        // historyAdapter shares the historyKeywords object, so refreshing means clearing and
        // refilling that same list, as onResume and the clear button do.
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Picking a past keyword saves it again at the front, and the older copy stays in
                // the list.
                performSearch(historyKeywords.get(position),MODE_ALTERNATE);
            }
        });
    }

    /**
     * The 76 given to ApiRequest is the type that onPostExecute switches on to route this reply to
     * the hot-industry grid.
     */
    private void requestHotIndustries(){
        Map<String,Object> args = new HashMap<>();
        args.put("loginUserId",UserSession.getLoginUserId(appContext));
        ApiRequest request = new ApiRequest(ApiUrls.getHotInfoPath,args,appContext.getApiUrl(ApiPaths.apiGetHotInfoAlt),76);
        requestQueue.execute(new PostUploadDataSource(request,appContext),requestListener);
    }

    /**
     * Saves the keyword first, so history is already updated when the user returns. It then opens
     * ServersSearchActivity with an empty id, the keyword and the location held by BaseActivity.
     */
    private void performSearch(String content,int type){
        saveHistory(content);
        Intent intent = new Intent(SearchActivity.this,ServersSearchActivity.class);
        intent.putExtra("location",currentLocation);
        intent.putExtra("id","");
        intent.putExtra("content",content);
        intent.putExtra("type",MODE_DEFAULT);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                // Storing an empty string makes readHistory return an empty list on the next
                // read.
                PreferenceHelper.putValue(appContext, "search_history", "");
                clearButton.setVisibility(View.GONE);
                // Refilling through readHistory rather than only clearing keeps the list and the
                // clear button in step with the stored value.
                historyKeywords.clear();
                historyKeywords.addAll(readHistory());
                historyAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_search:
                String content = searchContent.getText().toString().trim();
                if(!TextUtils.isEmpty(content)) {
                    performSearch(content,MODE_ALTERNATE);
                }else{
                    ToastUtil.show(appContext, R.string.str_hint_search_not_null);
                }
                break;
        }

    }

    /**
     * Splits the stored string on commas in stored order, newest first, so a keyword that itself
     * contains a comma comes back as several entries. It shows the clear button when anything is
     * stored and hides it otherwise, so clearButton must be bound before the first call.
     */
    private List<String> readHistory(){
        List<String> list = new ArrayList<>();
        // 读取本地保存的搜索历史
        String search = (String) PreferenceHelper.getValue(appContext, "search_history", "");
        if(TextUtils.isEmpty(search)){
            clearButton.setVisibility(View.GONE);
            return list;
        }
        clearButton.setVisibility(View.VISIBLE);
        String[] history = search.split(",");
        for(String str : history){
            list.add(str);
        }
        return list;
    }

    /**
     * Null or empty keywords are ignored, and an earlier copy of the same keyword is not removed.
     * Below 20 stored entries the keyword is prepended, so 19 entries become 20. At 20, the last
     * and oldest entry is dropped: with "a1,...,a20" stored, saving "x" writes "x,a1,...,a19", and
     * the count stays at 20.
     */
    private void saveHistory(String content){
        if(TextUtils.isEmpty(content)){
            return;
        }
        String searchHistory = (String) PreferenceHelper.getValue(appContext, "search_history", "");
        if(TextUtils.isEmpty(searchHistory)){
            PreferenceHelper.putValue(appContext, "search_history", content);
        }else{
            String[] history = searchHistory.split(",");
            if(history.length < 20){
                String newSearch = content+","+searchHistory;
                PreferenceHelper.putValue(appContext, "search_history", newSearch);
            }else{
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(content);
                // Stopping before the last index is what drops the oldest entry. Each kept entry
                // is appended with a leading comma after the new keyword.
                for(int i = 0;i < history.length - 1;i ++){
                    if(i == history.length - 1){
                        stringBuilder.append(history[i]);
                    }else{
                        stringBuilder.append("," + history[i]);
                    }
                }
                PreferenceHelper.putValue(appContext, "search_history", stringBuilder.toString());
            }
        }
    }

    // 获取数据回调
    private ICallback<String> requestListener = new ICallback<String>() {

        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource post = (PostUploadDataSource) o;
        }

        @Override
        public void onProgress(Object o, int index, long len, long speed, Object tag) {

        }

        // Hides the loading view whatever the outcome, then routes a successful reply by its
        // request type. Hot industries are appended rather than replaced, and this works only
        // because the request is sent once, from onCreate. An exception shows its message, and
        // other result codes do nothing further.
        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception exception, String response) {

            PostUploadDataSource post = (PostUploadDataSource) o;
            loadingView.setVisibility(View.GONE);
            switch (loadResultType) {

                // 正常获取数据
                case SUCCESS:
                    switch (post.getRequest().getType()) {
                        // 热门行业
                        case 76:
                            HotInfo searched = HotInfo.getDetail(response);
                            hotIndustries.addAll(searched.getHotIndustryList());
                            hotAdapter.notifyDataSetChanged();
                            break;
                    }
                    break;

                // 请求过程出现异常
                case EXCEPTION:
                    ToastUtil.show(appContext,exception.getMessage());
                    break;

                default:
                    break;
            }
        }
    };

}
