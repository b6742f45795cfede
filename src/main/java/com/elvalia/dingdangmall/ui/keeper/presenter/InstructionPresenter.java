/*
 * Loads instruction text for one of two types and pushes it to the view. loadInstruction builds a
 * POST data source for the chosen endpoint with an empty parameter map. It attaches that source
 * and instructionListener to a refresh helper bound to the view's container, then starts a
 * refresh. When data arrives, the adapter parses the string into a KeeperInstruction and calls
 * showInstruction.
 */
package com.elvalia.dingdangmall.ui.keeper.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.keeper.KeeperInstruction;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.keeper.contract.InstructionContract;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;

import java.util.HashMap;

public class InstructionPresenter extends BasePresenter<InstructionContract.View2> implements InstructionContract.Presenter {

    public InstructionPresenter(AppContext mAppContext) {
        this.mAppContext = mAppContext;
    }

    /**
     * Keeps the latest raw response string for getData and hands the parsed model to the view. It
     * reports non-empty whatever the response holds.
     */
    private IDataAdapter<String> instructionListener = new IDataAdapter() {
        String data;

        @Override
        public void notifyDataChanged(Object data, boolean isCache) {
            setData((String) data, isCache);
        }

        public void setData(String data, boolean isCache) {
            this.data = data;
            mView.showInstruction(KeeperInstruction.getDetail(data));
        }

        public String getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }
    };

    @Override
    public void loadInstruction(int type) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Type 0 selects the activity endpoint and type 1 the membership one. Any other value
        // leaves mPageCallback at its previous value, and that value is what the helper is then
        // given.
        switch (type) {
            case 0:
                mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getActivityGMXZPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiActivityGetGmxz)), mAppContext);
                break;
            case 1:
                mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getMembershipGMXZPath, paramsMap, mAppContext.getApiUrl(ApiPaths.apiMembershipGetGmxz)), mAppContext);
                break;
        }
        mRefresher = new MVCNormalHelper<>(mView.getInstructionContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(instructionListener);
        mRefresher.refresh();
    }
}
