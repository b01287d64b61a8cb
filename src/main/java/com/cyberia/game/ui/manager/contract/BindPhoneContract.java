/*
 * Connects a view and a presenter for binding a phone number. The presenter first requests a
 * verification code for the phone, then binds the phone together with that code, and the view
 * receives the result of each step.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 绑定手机契约类
 */
public interface BindPhoneContract {

    interface View extends BaseView {
        void getVerifyCodeSuccess(VerifyCodeInfo info);

        void getVerifyCode();

        void bindSuccess(LoginInfo info);

        void bindFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getVerifyCode(String phone);

        /**
         * The outcome arrives as bindSuccess, which carries a LoginInfo, or as bindFail, which
         * carries no detail.
         */
        public abstract void bindPhone(String phone, String code);
    }
}
