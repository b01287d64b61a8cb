/*
 * Contract for two independent paged lists: rebates that can still be applied for, and rebate
 * guides. Each request has its own pair of success and failure callbacks, and FlsqViewPresenter
 * implements both requests.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CanRebateInfo;
import com.cyberia.game.bean.GuideInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 可申请返利与返利指南契约类
 */
public interface FlsqViewContract {

    interface View extends BaseView {
        void getFlsqListSuccess(CanRebateInfo info);

        void getFlsqListFail();

        void getFlznListSuccess(GuideInfo info);

        void getFlznListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFlsqList(Pagination pagination);

        public abstract void getFlznList(Pagination pagination);
    }
}
