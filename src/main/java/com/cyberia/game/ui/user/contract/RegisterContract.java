/*
 * Declares registration. The presenter requests a verify code for a phone, then registers with
 * phone, password, username and code. The view has success and failure callbacks for registering,
 * plus a bean-carrying success and a no-argument method for the code.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.VerifyCodeInfo;

/**
 * 注册契约类
 */
public interface RegisterContract {

    interface View extends BaseView {
        void registerSuccess();

        void registerFail();

        void getVerifyCodeSuccess(VerifyCodeInfo verifyCodeInfo);

        void getVerifyCode();
    }

    abstract class Presenter extends BasePresenter<RegisterContract.View> {
        public abstract void getVerifyCode(String phone);

        public abstract void register(String phone, String pwd, String username, String code);
    }
}
