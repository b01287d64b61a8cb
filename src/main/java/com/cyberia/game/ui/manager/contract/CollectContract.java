/*
 * Contract for loading the member's collected games and collected trades, one page at a time. Each
 * of the two requests has its own success callback, which carries the loaded page, and its own
 * failure callback, which takes no arguments.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.TradeInfo;

/**
 * 收藏列表契约类
 */
public interface CollectContract {

    interface View extends BaseView {
        void getcollectedGamesSuccess(GameInfo info);

        void getcollectedGamesFail();

        void getcollectedTradesSuccess(TradeInfo info);

        void getcollectedTradesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getcollectedGames(Pagination pagination);

        public abstract void getcollectedTrades(Pagination pagination);
    }
}
