/*
 * Declares the appointment view and presenter pair, with AppointmentPresenter typed to
 * AppointmentView through BaseContract.Presenter. The view receives a list of CleaningAppointment
 * and exposes a ViewGroup, and the presenter's only operation takes no arguments and returns
 * nothing.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.CleaningAppointment;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface AppointmentContract {
    interface AppointmentView extends BaseContract.View2 {

        void showAppointments(List<CleaningAppointment> list);

        ViewGroup getContainer();

    }

    interface AppointmentPresenter extends BaseContract.Presenter<AppointmentView> {

        void loadAppointments();

    }

    interface AppointmentMarker {

    }

}
