/*
 * Contract for a game detail screen. It covers loading the detail, the game's paged comments, the
 * member's XH user name list for the game, collecting and uncollecting the game, and reserving it
 * or cancelling the reservation.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.CommentInfo;
import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.XHUserNameInfo;

/**
 * 游戏详情契约类
 */
public interface GameDetailContract {

    interface View extends BaseView {
        void getGameDetailSuccess(GameDetailInfo info);

        void getGameDetailFail();

        void getCommentListSuccess(CommentInfo info);

        void getCommentListFail();

        /**
         * Has no failure counterpart, unlike the detail and comment callbacks.
         */
        void getXHListSuccess(XHUserNameInfo info);

        /**
         * Collecting and uncollecting report success only; neither has a failure callback.
         */
        void getCollectGameSuccess();

        void getCancelCollectGameSuccess();

        void getreserveGameSuccess();

        void getreserveGameFail();

        void getcancelReserveGameSuccess();

        void getcancelReserveGameFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGameDetail(String gameId, String gameType);

        public abstract void getCommentList(String gameId, Pagination pagination);

        /**
         * The only request in this contract that takes a showDialog flag; the others take none.
         */
        public abstract void getSelfXhUserNameList(boolean showDialog, String gameId, Pagination pagination);

        public abstract void getCollectGame(String gameId);

        public abstract void getCancelCollectGame(String gameId);

        public abstract void getreserveGame(String id, String type);

        public abstract void getcancelReserveGame(String id, String type);
    }
}
