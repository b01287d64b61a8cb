/*
 * Contract for a rebate application. It covers submitting or resubmitting the application, reading
 * back the submitted result by its rebate id, and delivering an XH user name list to the view.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.RebateDetailInfo;
import com.cyberia.game.bean.XHUserNameInfo;

/**
 * 返利申请提交与详情契约类
 */
public interface RebateSubmitContract {

    interface View extends BaseView {
        /**
         * Success returns only the rebate id, as a String. getSubmitResult can then load the
         * details from that id.
         */
        void submitSuccess(String rebateId);

        void submitFail();

        void getSubmitResultSuccess(RebateDetailInfo info);

        void getSubmitResultFail();

        /**
         * No failure callback pairs with this one.
         */
        void getXHListSuccess(XHUserNameInfo info);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * isBaoHui marks a resubmit of a rejected application: it then modifies rebateId instead
         * of submitting a new one.
         */
        public abstract void submitRebate(String gameId, String serverId, String serverName, String account,
                                          String rechargeTime, String rechargeAmount, String roleName, String roleId,
                                          String remark, boolean isBaoHui, String rebateId);

        /**
         * Takes a rebate id, such as the one submitSuccess returns.
         */
        public abstract void getSubmitResult(String rebateId);
    }
}
