/*
 * Binds the upload screen's image view and submit button to their fields and sends both clicks to
 * onViewClicked. Debouncing listeners keep a quick double tap from firing twice, and unbind
 * reverses the wiring.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 *  企业认证-上传执照
 */
public class CertBusinessPhotoActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

	/**
	 * Set to null in unbind, which throws if it is called again after the bindings are cleared.
	 */
	private CertBusinessPhotoActivity target;

	/**
	 * The bound views are kept so their listeners can be removed in unbind.
	 */
	private View imageView;
	private View buttonView;

	@UiThread
	public CertBusinessPhotoActivity_ViewBinding(CertBusinessPhotoActivity target) {
		// Without an explicit source, the activity's decor view is searched, which covers the
		// whole window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CertBusinessPhotoActivity_ViewBinding(CertBusinessPhotoActivity target, View source) {
		super(target, source);
		this.target = target;
		View view;
		// findRequiredView throws if the id is missing from the layout, and the description string
		// is put into that error message.
		view = Utils.findRequiredView(source, R.id.iv_img, "field 'mIvImg' and method 'onViewClicked'");
		// castView throws if the found view is not a SimpleDraweeView, the type the preview code
		// needs.
		target.mIvImg = Utils.castView(view, R.id.iv_img, "field 'mIvImg'", SimpleDraweeView.class);
		imageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
		target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
		buttonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		}

	@Override
	public void unbind() {
		CertBusinessPhotoActivity target = this.target;
		// Clearing the target first makes a repeated unbind fail at once instead of nulling fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mIvImg = null;
		target.mBtn = null;

		// Detaching the listeners stops the views from calling back into the unbound activity.
		imageView.setOnClickListener(null);
		imageView = null;
		buttonView.setOnClickListener(null);
		buttonView = null;

		// The parent's bindings are cleared only after this class's own.
		super.unbind();
	}
}
