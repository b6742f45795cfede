/*
 * Pairs an upload view that is told of success with a presenter that uploads a parameter map with
 * one image path; UploadMarker declares nothing.
 */
package com.elvalia.dingdangmall.ui.businesscert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.Map;

public interface CertUploadContract {
    interface UploadMarker { }

    interface UploadView extends BaseContract.View2 {
        void onUploadSuccess();
    }

    interface UploadPresenter extends BaseContract.Presenter<UploadView> {
        void upload(Map<String, Object> params, String imagePath);
    }
}
