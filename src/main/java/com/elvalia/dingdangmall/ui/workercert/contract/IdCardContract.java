/*
 * Declares the ID card contract: the presenter uploads a card number with front and back image
 * paths, and the view learns of success.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface IdCardContract {

    interface IdCardView extends BaseContract.View2{

        void onUploadSuccess();

    }

    interface IdCardPresenter extends BaseContract.Presenter<IdCardView> {

        void upload(String idCardNo, String idCardFrontPath, String idCardBackPath);

    }

    interface Empty{

    }

}
