/*
 * Declares the password-recovery steps. The presenter requests a verify code for a phone, then
 * sends the phone, new password and code. For each step the view has a success callback carrying a
 * bean, plus a no-argument method.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 找回密码契约类
 */
public interface ForgetContract {

    interface View extends BaseView {
        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        void getVerifyCode();

        void forgetPwdSuccess(LoginInfo loginInfo);

        void forgetPwdCode();
    }

    abstract class Presenter extends BasePresenter<ForgetContract.View> {
        public abstract void getVerifyCode(String phone);

        public abstract void forgetPwd(String phone, String pwd, String code);
    }
}
