/*
 * Declares the serviced time view and presenter pair, typed together through
 * BaseContract.Presenter. The view receives a CleaningServicedTime and exposes a ViewGroup, and
 * every presenter method returns void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.adapter.CommonAdapter;
import com.elvalia.dingdangmall.model.CleaningServicedTime;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface ServicedTimeContract {

    interface ServicedTimeView extends BaseContract.View2 {

        void showServicedTime(CleaningServicedTime servicedTime);

        ViewGroup getContainer();

        void onOrderTimeChanged();

    }

    interface ServicedTimePresenter extends BaseContract.Presenter<ServicedTimeView> {

        /**
         * Takes year, month and day as separate Strings rather than a date type, so any parsing or
         * range checking rests with the implementation.
         */
        void selectServicedTime(String year, String month, String day);

        void bindTimeList(CommonAdapter adapter, String selected);

        void confirmServicedTime(String servicedDate, String servicedTimeKey, String servicedPeriodKey, String discountsKey);

    }

    interface ServicedTimeMarker {

    }

}
