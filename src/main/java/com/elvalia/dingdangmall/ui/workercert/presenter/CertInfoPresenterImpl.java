/*
 * Loads the skill certification description and the city list for the certification info screen.
 * load puts a PostPageDataSource into an MVCNormalHelper over the view's container and refreshes
 * it. Each delivered string reaches detailCallback, which parses it into a WorkerCertDesc for the
 * view. loadCities instead runs a one-off request tagged 143 through the load manager.
 * citiesCallback turns a successful response into WorkerCity objects. Both paths use the
 * mRefresher, mPageCallback and mLoadManager fields from the base presenter.
 */
package com.elvalia.dingdangmall.ui.workercert.presenter;

import com.elvalia.dingdangmall.base.ApiPaths;
import com.elvalia.dingdangmall.base.ApiRequest;
import com.elvalia.dingdangmall.base.ApiUrls;
import com.elvalia.dingdangmall.base.AppContext;
import com.elvalia.dingdangmall.base.PostPageDataSource;
import com.elvalia.dingdangmall.base.PostUploadDataSource;
import com.elvalia.dingdangmall.model.WorkerCertDesc;
import com.elvalia.dingdangmall.model.WorkerCity;
import com.elvalia.dingdangmall.ui.base.BasePresenter;
import com.elvalia.dingdangmall.ui.workercert.contract.CertInfoContract;
import com.elvalia.dingdangmall.util.ToastUtil;

import java.util.HashMap;

public class CertInfoPresenterImpl extends BasePresenter<CertInfoContract.CertInfoView> implements CertInfoContract.CertInfoPresenter{

    public CertInfoPresenterImpl(AppContext app){
        mAppContext = app;
    }

    @Override
    public void load() {
        HashMap<String, Object> param = new HashMap<>();
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getSkillCertDescPath, param, mAppContext.getApiUrl(ApiPaths.apiGetSkillCertDesc));
        // Each call builds a new data source and helper, replacing any earlier ones held in the
        // inherited fields.
        mPageCallback = new PostPageDataSource(apiRequest, mAppContext);
        // A view must be attached before load, because getContainer is called on mView here.
        mRefresher = new com.shizhefei.mvc.MVCNormalHelper<>(mView.getContainer());
        // The data source and adapter are set before refresh, so the first load has both a source
        // and a target.
        mRefresher.setDataSource(mPageCallback);
        // 内容加载回调接口
        mRefresher.setAdapter(detailCallback);
        // 开始加载
        mRefresher.refresh();
    }

    /**
     * The adapter keeps the last raw response string. isEmpty is true only until the first result
     * arrives.
     */
    private com.shizhefei.mvc.IDataAdapter<String> detailCallback = new com.shizhefei.mvc.IDataAdapter() {

        String data;

        @Override
        public void notifyDataChanged(Object target, boolean hasMore) {
            // The target is cast to String. hasMore is passed along, but setData never reads it.
            this.setData((String) target, hasMore);
        }

        public void setData(String data, boolean hasMore) {
            this.data = data;
            // Parsing runs on every delivery, and the parsed description goes straight to the
            // view.
            mView.showCertDesc(WorkerCertDesc.getDetail(data));
        }

        public String getData() {
            return data;
        }

        @Override
        public boolean isEmpty() {
            return data == null;
        }

    };

    @Override
    public void loadCities() {
        HashMap<String, Object> param = new HashMap<>();
        // Type 143 marks this request; citiesCallback forwards only a success that carries this
        // tag.
        ApiRequest apiRequest = new ApiRequest(ApiUrls.getAllCityPath, param, mAppContext.getApiUrl(ApiPaths.apiGetAllCity), 143);
        // The upload data source is used here with no file map, only the empty parameters.
        mLoadManager.execute(new PostUploadDataSource(apiRequest, mAppContext), citiesCallback);
        // This runs after the request is queued; citiesCallback calls hideLoading once the result
        // comes back.
        mView.showMessage("");
    }

    private com.shizhefei.task.ICallback<String> citiesCallback = new com.shizhefei.task.ICallback<String>() {

        @Override
        public void onPreExecute(Object target) {
            PostUploadDataSource dataSource = (PostUploadDataSource) target;
        }

        @Override
        public void onPostExecute(Object target, com.shizhefei.task.Code type, Exception e, String data) {
            if (mView == null){
                return;
            }
            PostUploadDataSource dataSource = (PostUploadDataSource) target;
            mView.hideLoading();
            switch (type){
                case EXCEPTION:
                    // A failure only toasts the exception message, and the view receives no city
                    // callback.
                    ToastUtil.show(mAppContext, e.getMessage());
                    break;
                case SUCCESS:
                    if (dataSource.getRequest().getType() == 143){
                        // WorkerCity.getList parses the raw response into the list handed to the
                        // view.
                        mView.onCitiesLoaded(WorkerCity.getList(data));
                    }
                    break;
            }
        }

        @Override
        public void onProgress(Object target, int count, long fileCount, long completedFileCount, Object data) {

        }

    };

}
