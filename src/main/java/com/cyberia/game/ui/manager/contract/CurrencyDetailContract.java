/*
 * Contract for two paged lists: recharge records and charge records. Each list has its own success
 * callback, but both share getListFail, so a failure does not say which list failed.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ChargeInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RechargeInfo;

/**
 * 充值与消费明细契约类
 */
public interface CurrencyDetailContract {

    interface View extends BaseView {
        void getRechargeListSuccess(RechargeInfo info);

        void getListSuccess(ChargeInfo info);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRechargeList(Pagination pagination);

        public abstract void getList(Pagination pagination);
    }
}
