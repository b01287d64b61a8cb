/*
 * Contract for new-game reservations. It covers reserving a game and cancelling a reservation by
 * id and type, and loading paged lists of reserved games and of games that can be reserved.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 新游预约契约类
 */
public interface ForeshowContract {

    interface View extends BaseView {
        void getreserveGameSuccess();

        void getreserveGameFail();

        void getcancelReserveGameSuccess();

        void getcancelReserveGameFail();

        /**
         * Carries an int type next to the result. The matching list request also takes an int type
         * as its first argument.
         */
        void getreservedGamesSuccess(int type, GameInfo info);

        void getreservedGamesFail();

        void getreserveGamesSuccess(int type, GameInfo info);

        void getreserveGamesFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Here id and type are both Strings, unlike the int type that the two list requests take.
         */
        public abstract void getreserveGame(String id, String type);

        public abstract void getcancelReserveGame(String id, String type);

        public abstract void getreservedGames(int type, String member_id, String search, Pagination pagination);

        public abstract void getreserveGames(int type, String member_id, String search, Pagination pagination);
    }
}
