/*
 * Looks up every view of the result screen and assigns it to its field. The licence row, the pay
 * row and the button also get debouncing listeners that send clicks to onViewClicked. The two
 * constructors differ only in where views are searched. Unbind nulls all fourteen fields and
 * detaches the three listeners, and it can run only once.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

/**
 *  企业认证-认证结果
 */
public class CertBusinessResultActivity_ViewBinding extends BaseNormalActivity_ViewBinding {

	/**
	 * Set to null in unbind, so a second call finds null and throws IllegalStateException.
	 */
	private CertBusinessResultActivity target;

	/**
	 * The three clickable views are kept so unbind can remove their listeners after the target's
	 * fields are cleared.
	 */
	private View imgView;
	private View payView;
	private View btnView;

	@UiThread
	public CertBusinessResultActivity_ViewBinding(CertBusinessResultActivity target) {
		// Without a source view, the activity's decor view is searched, so every view in the
		// window can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CertBusinessResultActivity_ViewBinding(CertBusinessResultActivity target, View source) {
		super(target, source);
		this.target = target;
		View view;
		// Display-only views use findRequiredViewAsType, which finds and casts in one step and
		// throws if the id is missing or the type is wrong. The description string is put into
		// that error message.
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
		target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
		target.mTvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
		target.mTvBankNum = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mTvBankNum'", TextView.class);
		target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
		target.mTvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'mTvImg'", TextView.class);
		// Clickable views are found and cast in separate steps, because the same view must also be
		// kept and given a listener.
		view = Utils.findRequiredView(source, R.id.ll_img, "field 'mLlImg' and method 'onViewClicked'");
		target.mLlImg = Utils.castView(view, R.id.ll_img, "field 'mLlImg'", LinearLayout.class);
		imgView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// These lookups follow the layout's order, and the order does not matter as long as each
		// id exists.
		target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
		target.mTvPaySee = Utils.findRequiredViewAsType(source, R.id.tv_pay_see, "field 'mTvPaySee'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_pay, "field 'mLlPay' and method 'onViewClicked'");
		target.mLlPay = Utils.castView(view, R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
		payView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// tv_status is bound even though the result screen never writes to it, so the layout must
		// still contain that id.
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
		target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
		target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", Button.class);
		btnView = view;
		// The button's listener also goes to onViewClicked, which tells the three views apart by
		// their ids.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		}

	@Override
	public void unbind() {
		// Copying to a local variable lets the field be cleared first while the old target's views
		// are still reset.
		CertBusinessResultActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvName = null;
		target.mTvId = null;
		target.mTvAddress = null;
		target.mTvBankName = null;
		target.mTvBankNum = null;
		target.mScroll = null;
		target.mTvImg = null;
		target.mLlImg = null;
		target.mTvPay = null;
		target.mTvPaySee = null;
		target.mLlPay = null;
		target.mTvStatus = null;
		target.mTvInfo = null;
		target.mBtn = null;

		// Removing the listeners stops the views from holding the activity or calling into it
		// after unbinding.
		imgView.setOnClickListener(null);
		imgView = null;
		payView.setOnClickListener(null);
		payView = null;
		btnView.setOnClickListener(null);
		btnView = null;

		// The parent's bindings are cleared last, after this class's own.
		super.unbind();
	}
}
