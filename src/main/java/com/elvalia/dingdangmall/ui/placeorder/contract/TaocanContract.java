/*
 * Declares the Taocan view and presenter pair, typed together through BaseContract.Presenter. The
 * view receives a list of Taocan items, and the presenter's only operation takes one String and
 * returns void.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface TaocanContract {

    interface TaocanView extends BaseContract.View2 {

        void showTaocanItems(List<Taocan> list);

        ViewGroup getContainer();

    }

    interface TaocanPresenter extends BaseContract.Presenter<TaocanView> {

        void selectTaocan(String csrfToken);

    }

    interface TaocanMarker {

    }

}
