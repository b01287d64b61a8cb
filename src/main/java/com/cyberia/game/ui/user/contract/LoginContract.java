/*
 * Pairs the login screen's success and no-argument failure callbacks with a presenter taking
 * phone, password and username.
 */
package com.cyberia.game.ui.user.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;

/**
 * 登录契约类
 */
public interface LoginContract {

    interface View extends BaseView {
        void loginSuccess(LoginInfo loginInfo);

        void loginFail();
    }

    abstract class Presenter extends BasePresenter<LoginContract.View> {
        /**
         * LoginActivity fills either phone or username and passes an empty string for the other.
         */
        public abstract void login(String phone, String pwd, String username);
    }
}
