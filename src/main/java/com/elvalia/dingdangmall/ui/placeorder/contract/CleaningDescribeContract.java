/*
 * Declares a view and presenter pair whose presenter is typed to CleaningDescribeView through
 * BaseContract.Presenter. Both presenter operations take two plain Strings and return nothing, and
 * the view receives a CleaningDescribe and a LastBuyer through separate methods.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningDescribe;
import com.elvalia.dingdangmall.model.LastBuyer;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface CleaningDescribeContract {

    interface CleaningDescribeView extends BaseContract.View2 {

        void showCleaningDescribe(CleaningDescribe describe);

        void showLastBuyer(LastBuyer lastBuyer);

        ViewGroup getRefreshLayout2();
    }

    interface CleaningDescribePresenter extends BaseContract.Presenter<CleaningDescribeView> {

        void saveDescribe(String describe, String lat);

        void updateDescribe(String cityID, String Username);

    }

    interface CleaningDescribeMarker {
    }

}
