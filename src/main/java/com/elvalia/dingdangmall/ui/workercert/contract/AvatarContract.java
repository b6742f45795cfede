/*
 * Declares the avatar upload contract: the presenter takes one image file, and the view learns
 * whether the upload succeeded or failed.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.io.File;

public interface AvatarContract {

    interface AvatarView extends BaseContract.View2{

        void onUploadSuccess();

        void onUploadFailed();

    }

    interface AvatarPresenter extends BaseContract.Presenter<AvatarView> {

        void upload(File file);

    }

    interface Empty{

    }

}
