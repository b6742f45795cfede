/*
 * Shows the latest system, account and activity message summaries plus a chat preview, and opens
 * the matching message list when a row is tapped. onCreateView inflates the layout, binds the
 * views, builds the handler and fires the list request. Every network call shares loadCallback,
 * which tells replies apart by the integer type given to each ApiRequest. A "login" event re-runs
 * the list request, so the summaries follow the signed-in user, while the chat row is filled only
 * by messages delivered to the handler.
 */
package com.elvalia.dingdangmall.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.BaseActivity;
import com.elvalia.dingdangmall.base.BaseFragment;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.MsgListInfo;
import com.elvalia.dingdangmall.model.UserInfo;
import com.elvalia.dingdangmall.ui.home.MsgListActivity;
import com.elvalia.dingdangmall.util.TimeUtils;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class MessageFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Built in initHandler; each message it receives rewrites the chat row's time and text, and
     * nothing else in this class touches those two views.
     */
    private BaseActivity.LocationHandler handler;

    private ImageView chatIcon;

    /**
     * Holds the last parsed reply to the message list request, replaced on every successful type
     * 87 response.
     */
    private MsgListInfo msgListInfo;

    private TextView systemTime,accountTime,activityTime,chatTime;
    private TextView systemContent,accountContent,activityContent,chatContent;
    private TextView chatPersonalCount;

    private View rootView;

    private LinearLayout systemLayout,accountLayout,activityLayout,chatLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last argument is false because the view is returned to the fragment system, which
        // attaches it to the container itself.
        rootView = inflater.inflate(R.layout.fragment_message,container,false);
        // Views must be bound before the request is sent, because the callback writes into these
        // text views and would hit null fields if a reply arrived first.
        initViews();
        initHandler();
        requestMessageList();
        return rootView;
    }

    private void initViews(){

        chatIcon = (ImageView)rootView.findViewById(R.id.icon_msg_chat);
        systemContent = (TextView)rootView.findViewById(R.id.msg_system_content);
        systemTime = (TextView)rootView.findViewById(R.id.msg_system_time);
        accountContent = (TextView)rootView.findViewById(R.id.msg_account_content);
        accountTime = (TextView)rootView.findViewById(R.id.msg_account_time);
        activityContent = (TextView)rootView.findViewById(R.id.msg_activity_content);
        activityTime = (TextView)rootView.findViewById(R.id.msg_activity_time);
        chatPersonalCount = (TextView)rootView.findViewById(R.id.msg_chat_personal_count);
        chatTime = (TextView)rootView.findViewById(R.id.msg_chat_time);
        chatContent = (TextView)rootView.findViewById(R.id.msg_chat_content);

        chatLayout = (LinearLayout)rootView.findViewById(R.id.msg_chat_layout);
        systemLayout = (LinearLayout)rootView.findViewById(R.id.msg_sys_layout);
        accountLayout = (LinearLayout)rootView.findViewById(R.id.msg_account_layout);
        activityLayout = (LinearLayout)rootView.findViewById(R.id.msg_activity_layout);

        // All four rows share this fragment's onClick, which picks the target list from the
        // clicked view's id.
        chatLayout.setOnClickListener(this);
        systemLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
    }

    private void initHandler() {
        handler = new BaseActivity.LocationHandler(activity) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String extra = msg.getData().getString("extra");
                // The "time" value is divided by 1000 before formatting; integer division drops
                // the remainder, so 90000 and 90999 both become 90.
                long time = msg.getData().getLong("time") / 1000;
                String shortTime = TimeUtils.formatTime(time, 2);

                chatTime.setText(shortTime);
                chatContent.setText(extra);
            }
        };
    }

    private void requestMessageList() {
        Map<String, Object> userMap = new HashMap<>();

        // getLoginUserId returns an empty string rather than null when nobody is signed in, so the
        // request is still sent with an empty id.
        userMap.put("loginUserId", UserSession.getLoginUserId(appContext));
        // Type 87 is the tag onPostExecute matches to fill the system, account and activity rows.
        ApiRequest req = new ApiRequest(ApiUrls.getNewMsgInfoPath, userMap, appContext.getApiUrl(ApiPaths.apiGetNewMsgInfo), 87);
        refreshHelper.execute(new PostUploadDataSource(req, appContext), loadCallback);
    }

    private void requestUserByPhone(String phone) {
        Map<String, Object> userMap = new HashMap<>();
        userMap.put("phone", phone);
        // Type 88 has no case in onPostExecute, so a successful reply only hides the loading view
        // and the result is dropped.
        ApiRequest req = new ApiRequest(ApiUrls.getUserInfoByPhonePath, userMap, appContext.getApiUrl(ApiPaths.apiGetUserInfoByPhone), 88);
        refreshHelper.execute(new PostUploadDataSource(req, appContext), loadCallback);
    }

    private void requestRongYunToken(){
        //请求融云token
        Map<String, Object> dataMap = new HashMap<String, Object>();
        dataMap.put("userPhone", UserSession.getUserInfo(appContext).getUserPhone());
        // Type 100 routes the reply to the branch that stores the result string as the user's
        // token.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.updateRongyunPath, dataMap, appContext.getApiUrl(ApiPaths.apiUpdateRongyun), 100);
        refreshHelper.execute(new PostUploadDataSource(apiRequest, appContext), loadCallback);
    }

    private ICallback<String> loadCallback = new ICallback<String>() {

        @Override
        public void onPreExecute(Object key) {
            PostUploadDataSource runningDataSource = (PostUploadDataSource) key;
        }

        @Override
        public void onProgress(Object key, int position, long total, long current, Object tag) {
        }

        @Override
        public void onPostExecute(Object key, Code type, Exception e, String result) {

            PostUploadDataSource runningDataSource = (PostUploadDataSource) key;

            // The loading view is hidden before any branching, so it disappears for every outcome,
            // including request types with no case below.
            activity.loadingView.setVisibility(View.GONE);
            // Only SUCCESS and EXCEPTION are handled; any other Code value leaves the screen as it
            // was apart from the hidden loader.
            switch (type) {
                case SUCCESS:
                    switch (runningDataSource.getRequest().getType()) {
                        case 87:
                            msgListInfo = MsgListInfo.getDetail(result);

                            systemContent.setText(msgListInfo.getSystemMsgInfo().getContent());
                            systemTime.setText(msgListInfo.getSystemMsgInfo().getShowTime());

                            accountContent.setText(msgListInfo.getAccountMsgInfo().getContent());
                            accountTime.setText(msgListInfo.getAccountMsgInfo().getShowTime());

                            activityContent.setText(msgListInfo.getActivityMsgInfo().getContent());
                            activityTime.setText(msgListInfo.getActivityMsgInfo().getShowTime());
                            break;
                        case 100:
                            UserInfo userInfo = UserSession.getUserInfo(appContext);
                            // The raw result string is stored as the token; saveUserInfoAndNotify
                            // then writes the user back, marks the login state true and posts
                            // "user_info" on the event bus.
                            userInfo.setRongYunToken(result);

                            UserSession.saveUserInfoAndNotify(appContext,userInfo);
                            break;
                    }
                    break;
                case EXCEPTION:
                    // Failures surface only as a toast with the exception's message; the rows keep
                    // whatever text they had before.
                    ToastUtil.show(appContext, e.getMessage());
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // The chat row is matched but does nothing; the account row opens list 2, the activity row
        // list 3, and the system row, having no case of its own, falls to default and opens list
        // 1.
        switch (v.getId()){
            case R.id.msg_chat_layout:
                break;
            case R.id.msg_account_layout:
                MsgListActivity.start(activity,2);
                break;
            case R.id.msg_activity_layout:
                MsgListActivity.start(activity,3);
                break;
            default:
                MsgListActivity.start(activity,1);
                break;
        }
    }


    @Override
    public void onEventMainThread(String tag) {
        super.onEventMainThread(tag);
        // Only the "login" tag triggers a reload; every other tag is left to the base class.
        switch (tag) {
            case "login":
                requestMessageList();
                break;
        }
    }

    @Override
    public void refresh(Object... params) {
    }
}
