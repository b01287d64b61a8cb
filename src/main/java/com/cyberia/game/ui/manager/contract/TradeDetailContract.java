/*
 * Contract for a trade detail page. It loads one trade by its id with a showDialog flag, and lets
 * the member collect or uncollect it. Collect actions report only success, since they have no
 * failure callbacks.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.TradeDetailInfo;

/**
 * 交易详情契约类
 */
public interface TradeDetailContract {

    interface View extends BaseView {
        void getTradeDetailSuccess(TradeDetailInfo info);

        void getTradeDetailFail();

        void getCollectTradeSuccess();

        void getCancelCollectTradeSuccess();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTradeDetail(boolean showDialog, String tradeId);

        public abstract void getCollectTrade(String tradeId);

        public abstract void getCancelCollectTrade(String tradeId);
    }
}
