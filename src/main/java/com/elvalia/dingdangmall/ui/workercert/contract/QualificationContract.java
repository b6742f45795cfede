/*
 * Declares the qualification upload contract: the presenter sends one image file plus request
 * parameters built by the caller, and the view learns of success.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.io.File;
import java.util.Map;

public interface QualificationContract {

    interface QualificationView extends BaseContract.View2{

        void onUploadSuccess();

    }

    interface QualificationPresenter extends BaseContract.Presenter<QualificationView> {

        void upload(File file, Map<String, Object> param);

    }

}
