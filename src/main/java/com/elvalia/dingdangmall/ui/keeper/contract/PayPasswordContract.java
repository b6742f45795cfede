/*
 * Declares the roles for resetting the pay password: the presenter submits a reset code and a new
 * password, and the view receives the returned token.
 */
package com.elvalia.dingdangmall.ui.keeper.contract;

import com.elvalia.dingdangmall.ui.base.BaseContract;

public interface PayPasswordContract {
    interface Model {

    }

    interface View2 extends BaseContract.View2 {

        void showResetToken(String token);

    }

    interface Presenter extends BaseContract.Presenter<View2> {

        void resetPayPassword(String resetToken,String password);

    }
}
