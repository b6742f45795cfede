/*
 * Declares the TaocanAppoint view and presenter pair, with the presenter bound to
 * TaocanAppointView through BaseContract.Presenter. The view takes a TaocanAppoint list and a
 * Taocan list through separate methods, and both presenter operations take no arguments and return
 * void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.model.TaocanAppoint;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface TaocanAppointContract {

    interface TaocanAppointView extends BaseContract.View2 {

        void showTaocanAppoints(List<TaocanAppoint> list);

        void showTaocanList(List<Taocan> list);

        ViewGroup getContainer();

    }

    interface TaocanAppointPresenter extends BaseContract.Presenter<TaocanAppointView> {

        void loadTaocanAppointments();

        /**
         * A separate call from load: it fetches the full package list, shown through
         * showTaocanList.
         */
        void refreshTaocanAppointments();

    }

    interface TaocanAppointMarker {

    }

}
