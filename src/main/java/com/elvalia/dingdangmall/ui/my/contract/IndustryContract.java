/*
 * Declares industry selection and the loading of industries and of services by id, with a view
 * that takes a ServiceAll and exposes its container; Marker2 is empty.
 */
package com.elvalia.dingdangmall.ui.my.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.IndustryInfo;
import com.elvalia.dingdangmall.model.ServiceAll;
import com.elvalia.dingdangmall.ui.base.BaseContract;

/**
 * 行业列表
 */
public interface IndustryContract {

    interface Presenter extends BaseContract.Presenter<View2> {
        void selectIndustry(IndustryInfo industry);

        void loadServices(String id);

        void loadIndustries();
    }

    interface View2 extends BaseContract.View2 {
        void showServices(ServiceAll data);

        ViewGroup getContainer();
    }

    interface Marker2 {

    }

}
