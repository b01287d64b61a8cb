package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

/**
 * 我的交易记录契约类
 */
public interface TradeSelfListContract {

    interface View extends BaseView {
        /**
         * type is passed back unchanged from getTradeList, so the view can tell which tab a result
         * belongs to.
         */
        void getTradeListSuccess(int type, TradeInfo info);

        void getTradeListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTradeList(boolean showDialog, int type, String memberId, String buyMemberId,
                                          String gameId, String tradeStatus, Pagination pagination);
    }
}
