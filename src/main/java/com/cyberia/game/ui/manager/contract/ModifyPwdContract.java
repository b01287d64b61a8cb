/*
 * Contract for changing the password from the old one to a new one. On success the view receives a
 * LoginInfo; on failure modifyFail is called with no detail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.LoginInfo;

/**
 * 修改密码契约类
 */
public interface ModifyPwdContract {

    interface View extends BaseView {
        void modifySuccess(LoginInfo info);

        void modifyFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void modifyPwd(String oldPwd, String newPwd);
    }
}
