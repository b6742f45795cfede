/*
 * Binds the pay screen's Alipay and bank rows to their fields and sends both clicks to
 * onViewClicked. Debouncing listeners keep a quick double tap from firing twice, and unbind
 * reverses the wiring.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

/**
 *  企业认证-支付设置
 */
public class CertBusinessPayActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

	/**
	 * Set to null in unbind, so a second unbind finds null and throws.
	 */
	private CertBusinessPayActivity target;

	/**
	 * The row views are kept so unbind can detach their listeners after the target's fields are
	 * cleared.
	 */
	private View alipayView;
	private View bankView;

	@UiThread
	public CertBusinessPayActivity_ViewBinding(CertBusinessPayActivity target) {
		// With no source view given, the activity's decor view is searched, so the whole window is
		// bound.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CertBusinessPayActivity_ViewBinding(CertBusinessPayActivity target, View source) {
		super(target, source);
		this.target = target;
		View view;
		// findRequiredView throws if the layout lacks the id, and the description string is put
		// into that error message.
		view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
		target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
		alipayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'onViewClicked'");
		target.mLlBank = Utils.castView(view, R.id.ll_bank, "field 'mLlBank'", LinearLayout.class);
		bankView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		}

	@Override
	public void unbind() {
		CertBusinessPayActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLlAlipay = null;
		target.mLlBank = null;

		// Removing the listeners stops the views from holding a reference back to the unbound
		// activity.
		alipayView.setOnClickListener(null);
		alipayView = null;
		bankView.setOnClickListener(null);
		bankView = null;

		// The parent's bindings are cleared only after this class's own.
		super.unbind();
	}
}
