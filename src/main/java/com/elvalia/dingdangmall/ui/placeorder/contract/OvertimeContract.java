package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.Overtime;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

/**
 * The overtime view gets a single Overtime object, plus a separate list of the occupied times.
 */
public interface OvertimeContract {

    interface OvertimeView extends BaseContract.View2 {

        void showOvertime(Overtime overtime);

        void showOccupiedTimes(List<String> times);

        ViewGroup getContainer();

        void onOvertimeLoadFailed();

    }

    interface OvertimePresenter extends BaseContract.Presenter<OvertimeView> {

        void loadOvertime();

        /**
         * All four arguments are Strings in this order: date, start, end, overtime. The compiler
         * cannot catch a swapped pair.
         */
        void submitOvertime(String date, String servicedStart, String servicedEnd, String overtime);

    }

    interface OvertimeMarker {

    }

}
