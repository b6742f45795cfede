/*
 * Fetches phone-message data and the message list for the logged-in user. Both load methods submit
 * a tagged PostUploadDataSource to mLoadManager and share one callback. The callback hides
 * loading, toasts on failure and routes a success by tag. Tag 100 passes the raw body to
 * showPhoneMessage, while tag 87 parses it with MsgListInfo.getDetail first.
 */
package com.elvalia.dingdangmall.ui.home.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.MsgListInfo;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.home.contract.MsgContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

public class MsgPresenter extends BasePresenter<MsgContract.View2> implements MsgContract.Presenter {
    /**
     * One callback instance serves both requests; onProgress is empty, so progress reports are
     * ignored.
     */
    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object o) {
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
        }

        @Override
        public void onPostExecute(Object o, Code loadResultType, Exception e, String s) {
            // A result that arrives after the view has detached is ignored.
            if (mView == null) {
                return;
            }
            PostUploadDataSource dataSource = (PostUploadDataSource) o;
            mView.hideLoading();
            // Outcomes other than EXCEPTION and SUCCESS only hide the loading indicator, and a
            // success with an unmatched tag shows nothing.
            switch (loadResultType) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    switch (dataSource.getRequest().getType()) {
                        case 100:
                            mView.showPhoneMessage(s);
                            break;
                        case 87:
                            mView.showMessageList(MsgListInfo.getDetail(s));
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object o, int i, long l, long l1, Object o1) {
        }
    };

    public MsgPresenter(AppContext appContext) {
        mAppContext = appContext;
    }

    @Override
    public void loadPhoneMessage() {
        Map<String, Object> params = new HashMap<>();
        // Sends the phone number from UserSession's user info to updateRongyunPath, and tag 100
        // routes the reply to showPhoneMessage unparsed.
        params.put("userPhone", UserSession.getUserInfo(mAppContext).getUserPhone());
        ApiRequest request = new ApiRequest(ApiUrls.updateRongyunPath, params, mAppContext.getApiUrl(ApiPaths.apiUpdateRongyun), 100);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }

    @Override
    public void loadMessageList() {
        Map<String, Object> params = new HashMap<>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Tag 87 makes the callback parse the reply as MsgListInfo.
        ApiRequest request = new ApiRequest(ApiUrls.getNewMsgInfoPath, params, mAppContext.getApiUrl(ApiPaths.apiGetNewMsgInfo), 87);
        mLoadManager.execute(new PostUploadDataSource(request, mAppContext), requestCallback);
    }
}
