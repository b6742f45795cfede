/*
 * Declares the skill list contract: load fetches the skills for the logged-in user and passes them
 * to onSkillsLoaded, using getContainer as the loading area.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface SkillContract {

    interface SkillView extends BaseContract.View2 {

        ViewGroup getContainer();

        void onSkillsLoaded(List<WorkerSkill> list);

    }

    interface SkillPresenter extends BaseContract.Presenter<SkillView> {

        void load();

    }

}
