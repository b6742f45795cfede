/*
 * Declares the skill selection contract. The presenter loads skills and receives a chosen skill
 * code through select. The view shows the list and learns when the selection is submitted.
 */
package com.elvalia.dingdangmall.ui.workercert.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerSkill;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface SkillSelectContract {

    interface SkillSelectView extends BaseContract.View2 {

        ViewGroup getContainer();

        /**
         * Called once the selected skills are saved.
         */
        void onSkillsSubmitted();

        void showSkills(List<WorkerSkill> list);

    }

    interface SkillSelectPresenter extends BaseContract.Presenter<SkillSelectView> {

        void load();

        void select(String skillCode);

    }

    /**
     * Marker interface with no members; SkillSelectStub implements it.
     */
    interface Empty{

    }

}
