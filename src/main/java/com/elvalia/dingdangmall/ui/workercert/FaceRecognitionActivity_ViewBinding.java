/*
 * Finds the four views that FaceRecognitionActivity uses by id under the given root and assigns
 * them to its fields. Construction fails at once if any view is missing or has the wrong type.
 * unbind clears those fields and throws if called a second time. Unlike the other bindings here,
 * it attaches no click listeners.
 */
package com.elvalia.dingdangmall.ui.workercert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.elvalia.dingdangmall.view.ColorArcProgressBar;
import com.pingan.paeauth.widget.PaDtcSurfaceView;

public class FaceRecognitionActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private FaceRecognitionActivity target;

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target) {
    // Searches from the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceRecognitionActivity_ViewBinding(FaceRecognitionActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view is not of
    // the given class.
    target.mSvDetector = Utils.findRequiredViewAsType(source, R.id.sv_detector, "field 'mSvDetector'", PaDtcSurfaceView.class);
    target.mTvStatusShort = Utils.findRequiredViewAsType(source, R.id.tv_status_short, "field 'mTvStatusShort'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ColorArcProgressBar.class);
  }

  @Override
  public void unbind() {
    FaceRecognitionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.mSvDetector = null;
    target.mTvStatusShort = null;
    target.mTvStatus = null;
    target.mProgress = null;

    super.unbind();
  }
}
