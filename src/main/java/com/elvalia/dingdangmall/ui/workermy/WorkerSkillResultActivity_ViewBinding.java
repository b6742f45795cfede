/*
 * Binds the rv_skill RecyclerView into the activity's mRvSkill after the base binding runs, and
 * clears it in unbind before calling the base unbind. The one-argument constructor binds against
 * the window's decor view.
 */
package com.elvalia.dingdangmall.ui.workermy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.elvalia.dingdangmall.R;
import com.elvalia.dingdangmall.ui.base.BaseNormalActivity_ViewBinding;

public class WorkerSkillResultActivity_ViewBinding extends BaseNormalActivity_ViewBinding {
	private WorkerSkillResultActivity target;

	@UiThread
	public WorkerSkillResultActivity_ViewBinding(WorkerSkillResultActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WorkerSkillResultActivity_ViewBinding(WorkerSkillResultActivity target, View source) {
		super(target, source);

		this.target = target;

		target.mRvSkill = Utils.findRequiredViewAsType(source, R.id.rv_skill, "field 'mRvSkill'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		WorkerSkillResultActivity target = this.target;
		// Because target is nulled on the first unbind, a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvSkill = null;

		super.unbind();
	}
}
