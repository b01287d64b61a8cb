/*
 * Declares three paged game-list requests and their view callbacks. Each presenter method is
 * answered on the view by its own Success or Fail pair, so a screen can fill the new, reservable
 * and recommended lists independently of one another.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.GameInfoList;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RecommendGameInfo;

import java.util.List;

/**
 * 新游契约类
 */
public interface NewGameContract {

    interface View extends BaseView {
        /**
         * Only the screen with the reservation header handles these; the plain list leaves them
         * empty.
         */
        default void getreservedGamesSuccess(int type, GameInfo info) {
        }

        default void getreservedGamesFail() {
        }

        void getnewGamesSuccess(GameInfoList list);

        void getnewGamesFail();

        void getRecommendGameListSuccess(List<RecommendGameInfo.GameListBean> list);

        void getRecommendGameListFail();
    }

    abstract class Presenter extends BasePresenter<NewGameContract.View> {
        public abstract void getnewGames(Pagination pagination);

        /**
         * The same type value comes back in getreservedGamesSuccess, so the view can tell which
         * request a result belongs to.
         */
        public abstract void getreservedGames(int type, String member_id, String search, Pagination pagination);

        public abstract void getRecommendGameList(Pagination pagination);
    }
}
