/*
 * Declares what a skill screen's presenter must offer: submitting a cert id or a skill id, and
 * loading or refreshing skills. The view receives the skill list and a WorkerSkillCert through
 * callbacks, and also exposes a ViewGroup container.
 */
package com.elvalia.dingdangmall.ui.workermy.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.WorkerSkill2;
import com.elvalia.dingdangmall.model.WorkerSkillCert;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface WorkerSkillContract {

    interface Presenter extends BaseContract.Presenter<WorkerSkillView> {
        void submitCertId(String certId);
        void submitSkillId(String skillId);
        void loadSkills();
        void refreshSkills();
    }

    interface WorkerSkillView extends BaseContract.View2 {
        ViewGroup getContainer();
        void showSkills(List<WorkerSkill2> list);
        void showCert(WorkerSkillCert certList);
    }
}
