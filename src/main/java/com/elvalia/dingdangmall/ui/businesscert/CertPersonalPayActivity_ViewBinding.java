/*
 * Binds CertPersonalPayActivity's Alipay and WeChat rows and sends clicks on both to its
 * onViewClicked(View), which tells them apart by view id. Both row views are kept so unbind can
 * remove their listeners before releasing everything; calling unbind a second time throws.
 */
package com.elvalia.dingdangmall.ui.businesscert;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class CertPersonalPayActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
    
    private CertPersonalPayActivity target;
    private View llAlipayView;
    private View llWechatView;
    
    @UiThread
    public CertPersonalPayActivity_ViewBinding(CertPersonalPayActivity target) {
        // Binding against the decor view requires the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public CertPersonalPayActivity_ViewBinding(final CertPersonalPayActivity target, View source) {
        super(target, source);
        
        this.target = target;
        
        View view;
        // A missing id fails here with a message that names the field and the handler.
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
        target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
        llAlipayView = view;
        // Each row gets a debouncing listener, and forwarding the view lets one handler serve both
        // rows.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
        target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }
    
    @Override
    public void unbind() {
        // The target is read into a local so the field can be nulled first while its views are
        // still cleared.
        CertPersonalPayActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLlAlipay = null;
            target.mLlWechat = null;
            // Listeners are cleared before the references, so the rows stop calling into the
            // activity after unbind.
            llAlipayView.setOnClickListener(null);
            llAlipayView = null;
            llWechatView.setOnClickListener(null);
            llWechatView = null;
            // The base class releases its own bindings last.
            super.unbind();
        }
    }
}
