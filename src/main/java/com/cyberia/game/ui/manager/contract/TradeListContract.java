/*
 * Contract for trade listings with two requests, the general list and the official selection. Both
 * requests are paged, take a showDialog flag and accept many String criteria, and each has its own
 * success and failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

/**
 * 交易列表契约类
 */
public interface TradeListContract {

    interface View extends BaseView {
        void getTradeListSuccess(TradeInfo info);

        void getTradeListFail();

        void getOffcialSelctSuccess(TradeInfo info);

        void getOffcialSelctFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Every criterion is a String, including gameSpeciesType, which SearchGameContract passes
         * as an int.
         */
        public abstract void getTradeList(boolean showDialog, String gameId, String tradePriceRange, String gameClassifyId,
                                          String isOfficial, String memberId, String buyMemberId, String tradeType,
                                          String searchInfo, String searchType, String sortType, String gameDeviceType,
                                          String gameSpeciesType, Pagination pagination);

        /**
         * Takes the same arguments in the same order as getTradeList, without isOfficial, memberId
         * and buyMemberId.
         */
        public abstract void getOffcialSelct(boolean showDialog, String gameId, String tradePriceRange, String gameClassifyId,
                                             String tradeType, String searchInfo, String searchType, String sortType,
                                             String gameDeviceType, String gameSpeciesType, Pagination pagination);
    }
}
