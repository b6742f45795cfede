/*
 * Declares the image screen's view and presenter roles. The presenter uploads or deletes images,
 * and the view receives the image list through showImages or is told of a deletion through
 * onDeleteSuccess.
 */
package com.elvalia.dingdangmall.ui.businessshop.contract;

import com.elvalia.dingdangmall.model.ImageInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface ImageContract {
	interface ImageView2 extends BaseContract.View2 {
		void showImages(List<ImageInfo> result);
		void onDeleteSuccess();
	}

	interface ImagePresenter extends BaseContract.Presenter<ImageView2> {
		void uploadImage(String path);
		void deleteImage(String imageId);
	}

	interface ImageMarker {
	}

}
