/*
 * Declares the face check contract: load fetches a face result for showFaceResult, and
 * getContainer gives the view group that the loading helper wraps.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.FaceResult;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface IdFaceContract {

    interface IdFaceView extends BaseContract.View2 {

        ViewGroup getContainer();

        void showFaceResult(FaceResult faceResult);

    }

    interface IdFacePresenter extends BaseContract.Presenter<IdFaceView> {

        void load();

    }

    interface Empty {

    }

}
