/*
 * Declares a presenter that uploads images for a check or for an order, each with extra form
 * parameters, and a view that onUploadSuccess notifies when either upload succeeds.
 */
package com.elvalia.dingdangmall.ui.order.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;
import java.util.Map;

public interface ImageUploadContract {

    interface View2 extends BaseContract.View2 {

        void onUploadSuccess();

    }

    interface Marker2 {

    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void uploadCheckImages(Map<String, Object> params, List<String> imagePaths);

        void uploadOrderImages(Map<String, Object> params, List<String> imagePaths);

    }

}
