/*
 * Backs the work-calendar screen. loadMonth wires a refresh helper on the calendar container to a
 * paging data source for one month, and dayLoader parses each response into a day list for the
 * view. The other calls are one-off requests run by the shared load manager, each tagged with a
 * type that requestCallback switches on: 154 for rest-day and rest-week flags, 178 for setting
 * work hours and 183 for loading the day-time detail. A successful 178 save chains into
 * loadDetail, so the view's detail is refreshed through the 183 branch.
 */
package com.elvalia.dingdangmall.ui.workerorder.presenter;

import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerCalendarDay;
import com.elvalia.dingdangmall.model.WorkerDayTime;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workerorder.contract.DayContract;
import com.elvalia.dingdangmall.util.ToastUtil;
import com.elvalia.dingdangmall.util.UserSession;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.MVCNormalHelper;
import com.shizhefei.task.Code;
import com.shizhefei.task.ICallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DayPresenterImpl extends BasePresenter<DayContract.DayView> implements DayContract.DayPresenter {

    /**
     * Holds the latest raw month response. isEmpty stays true until the helper delivers one.
     */
    private IDataAdapter<String> dayLoader = new IDataAdapter<String>() {
        private String value;

        @Override
        public void notifyDataChanged(String data, boolean fromCache) {
            this.applyData(data, fromCache);
        }

        @Override
        public String getData() {
            return this.getValue();
        }

        public void applyData(String data, boolean isFromCache) {
            this.value = data;
            // Each delivery, cached or not, is parsed into WorkerCalendarDay items and handed to
            // the view.
            mView.showDays(WorkerCalendarDay.getList(data));
        }

        public String getValue() {
            return this.value;
        }

        @Override
        public boolean isEmpty() {
            return value == null;
        }
    };

    private ICallback<String> requestCallback = new ICallback<String>() {
        @Override
        public void onPreExecute(Object source) {
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
        }
        @Override
        public void onProgress(Object source, int progress, long current, long total, Object tag) {}
        @Override
        public void onPostExecute(Object source, Code type, Exception ex, String result) {
            // Results that arrive after mView is null are ignored.
            if (mView == null) return;
            PostUploadDataSource dataSource = (PostUploadDataSource) source;
            mView.hideLoading();
            switch (type) {
                case EXCEPTION:
                    ToastUtil.show(mAppContext, ex.getMessage());
                    break;
                case SUCCESS:
                    // request types as passed to ApiRequest below
                    switch (dataSource.getRequest().getType()) {
                        // setDayFlag and setWeekFlag both use type 154, so a success from either
                        // posts the same set_rest_day string event on the default EventBus.
                        case 154: EventBus.getDefault().post("set_rest_day"); break;
                        // After work hours are saved, a fixed success toast is shown and
                        // loadDetail issues a 183 request, whose result reaches showDetail in the
                        // next case.
                        case 178: ToastUtil.show(mAppContext, "设置成功"); loadDetail(); break;
                        // The raw result string is parsed into a WorkerDayTime and passed to the
                        // view.
                        case 183: mView.showDetail(WorkerDayTime.getDetail(result)); break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public DayPresenterImpl(AppContext ctx) {
        this.mAppContext = ctx;
    }

    @Override
    public void loadMonth(String dateMonth) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("month", dateMonth);
        ApiRequest loginRequest = new ApiRequest(ApiUrls.getOrderListCalendarPath, query, mAppContext.getApiUrl(ApiPaths.apiGetOrderListCalendar));
        mPageCallback = new PostPageDataSource(loginRequest, mAppContext);
        mRefresher = new MVCNormalHelper<>(mView.getCalendarContainer());
        mRefresher.setDataSource(mPageCallback);
        // The helper's data source and adapter are set here, but this method makes no refresh()
        // call.
        mRefresher.setAdapter(dayLoader);
    }

    @Override
    public void setDayFlag(String dateDay, int flag) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("day", dateDay);
        query.put("flag", flag);
        // Type 154 routes a success to the rest-day event branch in requestCallback.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.setRestDayPath, query, mAppContext.getApiUrl(ApiPaths.apiSetRestDay), 154);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }

    @Override
    public void setWorkTime(String startTime, String endTime) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("startTime", startTime);
        query.put("endTime", endTime);
        // Type 178 makes a successful save trigger loadDetail.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.setServeTimeDayPath, query, mAppContext.getApiUrl(ApiPaths.apiSetServeTimeDay), 178);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }

    @Override
    public void loadDetail() {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        // Only the user id is sent; the result of this 183 request is shown through showDetail.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.getDayTimePath, query, mAppContext.getApiUrl(ApiPaths.apiGetDayTime), 183);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
    }

    @Override
    public void setWeekFlag(String week, int flag) {
        Map<String, Object> query = new HashMap<>();
        query.put("loginUserId", UserSession.getLoginUserId(mAppContext));
        query.put("week", week);
        query.put("flag", flag);
        // Same endpoint and type as setDayFlag, with a week key in place of day, so a success
        // posts the same event.
        ApiRequest loginRequest = new ApiRequest(ApiUrls.setRestDayPath, query, mAppContext.getApiUrl(ApiPaths.apiSetRestDay), 154);
        mLoadManager.execute(new PostUploadDataSource(loginRequest, mAppContext), requestCallback);
        mView.showMessage("");
    }
}
