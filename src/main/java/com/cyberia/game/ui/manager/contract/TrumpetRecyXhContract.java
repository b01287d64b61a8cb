/*
 * Contract for alt recycling with three paged lists: games that have recyclable alts, the
 * recyclable alts themselves, and alts already recycled.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecyclableAltGamesInfo;

/**
 * 小号回收契约类
 */
public interface TrumpetRecyXhContract {

    interface View extends BaseView {
        /**
         * All three success callbacks use RecyclableAltGamesInfo.
         */
        void getRecyclableAltGamesSuccess(RecyclableAltGamesInfo info);

        void getRecyclableAltGamesFail();

        void getRecyclableAltsSuccess(RecyclableAltGamesInfo info);

        void getRecyclableAltsFail();

        void getRecycledAltsSuccess(RecyclableAltGamesInfo info);

        void getRecycledAltsFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRecyclableAltGames(Pagination pagination, String searchInfo, String gameId);

        public abstract void getRecyclableAlts(Pagination pagination, String searchInfo, String gameId);

        /**
         * Takes an int type instead of the search text and game id that the other two requests
         * take.
         */
        public abstract void getRecycledAlts(Pagination pagination, int type);
    }
}
