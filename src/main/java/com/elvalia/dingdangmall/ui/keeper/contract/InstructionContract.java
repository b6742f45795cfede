/*
 * Declares the view and presenter roles for the instruction screen: the presenter loads
 * instruction text by numeric type, and the view supplies a container and renders the parsed
 * result.
 */
package com.elvalia.dingdangmall.ui.keeper.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.keeper.KeeperInstruction;
import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface InstructionContract {

    interface Model {

    }

    interface View2 extends BaseContract.View2 {

        void showInstruction(KeeperInstruction model);

        ViewGroup getInstructionContainer();
    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void loadInstruction(int type);

    }
}
