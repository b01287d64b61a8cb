/*
 * Declares the view callbacks and presenter requests for the game center: one paged game list
 * query and one classification list query. Each request reports back through its own success or
 * failure method, and gameSpeciesType is echoed back so the view can match each result to its
 * request.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

public interface GameCenterContract {

    interface View extends BaseView {
        void getGameListSuccess(int gameSpeciesType, GameInfo gameInfo);

        void getGameListFail();

        void getClassifyGameListSuccess(ClassifyInfo classifyInfo);

        void getClassifyGameListFail();

    }


    abstract class Presenter extends BasePresenter<GameCenterContract.View> {
        public abstract void getGameList(int gameSpeciesType, String classifyType, int type, String searchInfo, Pagination pagination);

        public abstract void getClassifyGameList();
    }

}
