/*
 * Pairs a calendar view with a presenter. The view renders a month's days and one day's time
 * detail. The presenter loads a month, sets rest flags for a day or a week, sets work hours and
 * loads the detail.
 */
package com.elvalia.dingdangmall.ui.workerorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerCalendarDay;
import com.elvalia.dingdangmall.model.WorkerDayTime;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface DayContract {

    interface DayView extends BaseContract.View2 {

        /**
         * The container that DayPresenterImpl hands to the helper that loads a month.
         */
        ViewGroup getCalendarContainer();

        void showDays(List<WorkerCalendarDay> days);

        void showDetail(WorkerDayTime detail);
    }

    interface DayPresenter extends BaseContract.Presenter<DayView> {

        void loadMonth(String dateMonth);

        void setDayFlag(String dateDay, int flag);

        void setWeekFlag(String week, int flag);

        void setWorkTime(String startTime, String endTime);

        void loadDetail();
    }

    interface DayNoop {
    }
}
