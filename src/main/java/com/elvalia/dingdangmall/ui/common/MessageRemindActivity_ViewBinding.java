/*
 * Binds MessageRemindActivity's three reminder switches on top of the base activity binding. The
 * constructor lets the base bind first and then looks up each switch as a SwitchButton. unbind
 * clears them and then lets the base unbind. A missing or wrongly typed view throws during
 * construction, and calling unbind twice throws.
 */
package com.elvalia.dingdangmall.ui.common;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class MessageRemindActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
  private MessageRemindActivity target;

  @UiThread
  public MessageRemindActivity_ViewBinding(MessageRemindActivity target) {
    // The decor view is used as the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRemindActivity_ViewBinding(MessageRemindActivity target, View source) {
    super(target, source);

    // target is kept only so that unbind can clear these fields; unbind sets it to null to mark
    // the binding as spent.
    this.target = target;

    target.mMessageRemindStatus = Utils.findRequiredViewAsType(source, R.id.message_remind_status, "field 'mMessageRemindStatus'", SwitchButton.class);
    target.mMessageRemindVoice = Utils.findRequiredViewAsType(source, R.id.message_remind_voice, "field 'mMessageRemindVoice'", SwitchButton.class);
    target.mMessageRemindShock = Utils.findRequiredViewAsType(source, R.id.message_remind_shock, "field 'mMessageRemindShock'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    MessageRemindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageRemindStatus = null;
    target.mMessageRemindVoice = null;
    target.mMessageRemindShock = null;

    // The base is called last, after this class's own fields are cleared.
    super.unbind();
  }
}
