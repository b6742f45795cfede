/*
 * Loads the signed-in user's cleaning appointments as a paged list and shows them in the view.
 * loadAppointments builds a PostPageDataSource with only the login user id and binds it with
 * detailCallback to an MVCNormalHelper over the view's container. The callback keeps the latest
 * raw JSON and parses it with CleaningAppointmentAll.getDetail for display and for its empty
 * check.
 */
package com.elvalia.dingdangmall.ui.placeorder.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.model.CleaningAppointmentAll;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.placeorder.contract.AppointmentContract;
import com.elvalia.dingdangmall.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class CleaningAppointmentPresenter extends BasePresenter<AppointmentContract.AppointmentView> implements AppointmentContract.AppointmentPresenter {

    /**
     * Paged callback for the appointment list; it keeps the last raw JSON for getData() and isEmpty().
     */
    private com.shizhefei.mvc.IDataAdapter<String> detailCallback = new com.shizhefei.mvc.IDataAdapter() {

        // Latest response text; it stays null until the first page arrives.
        String detailJson;
        @Override
        public void notifyDataChanged(Object o, boolean b) {
            updateDetail((String) o, b);
        }

        @Override
        public Object getData() {
            return getDetailJson();
        }

        @Override
        public boolean isEmpty() {
            // Reports empty when no JSON has arrived yet or the parsed info list has size 0; it
            // re-parses the full JSON on every call.
            return (detailJson == null || CleaningAppointmentAll.getDetail(detailJson).getInfo().size() == 0) ? true : false;
        }

        public void updateDetail(String detailJson, boolean isLoadMore) {
            this.detailJson = detailJson;
            // Each update replaces the view's appointments with the info list parsed from the
            // newest response.
            mView.showAppointments(CleaningAppointmentAll.getDetail(detailJson).getInfo());
        }

        public String getDetailJson() {
            return this.detailJson;
        }
    };

    public CleaningAppointmentPresenter(AppContext appContext) {
        this.mAppContext = appContext;
    }

    @Override
    public void loadAppointments() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginUserId", UserSession.getLoginUserId(mAppContext));

        // The request has no type id and no paging keys of its own; loginUserId is its only
        // parameter.
        mPageCallback = new PostPageDataSource(new ApiRequest(ApiUrls.getUserSkillOrderPath, params, mAppContext.getApiUrl(ApiPaths.apiGetUserSkillOrder)), mAppContext);
        // Each call creates a new helper and data source, dropping the ones from any earlier call.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        mRefresher.setDataSource(mPageCallback);
        mRefresher.setAdapter(detailCallback);
        mRefresher.refresh();
    }

}
