/*
 * Contract for a search screen with four requests. Two are paged: game lists and KF lists, both
 * keyed by species type. Two have no pagination argument: recommended games and categories. Each
 * request has its own success and failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.KFInfo;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SearchGameInfo;

/**
 * 搜索契约类
 */
public interface SearchGameContract {

    interface View extends BaseView {
        /**
         * Carries the species type with the page, matching the first argument of getGameList.
         */
        void getGameListSuccess(int gameSpeciesType, GameInfo info);

        void getGameListFail();

        void getKFListSuccess(int gameSpeciesType, KFInfo info);

        void getKFListFail();

        void getRecommendGameListSuccess(SearchGameInfo info);

        void getRecommendGameListFail();

        void getClassifyGameListSuccess(ClassifyInfo info);

        void getClassifyGameListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGameList(int gameSpeciesType, String classifyType, int type, String searchInfo, Pagination pagination);

        /**
         * Unlike getGameList, this takes a showDialog flag and no classify type.
         */
        public abstract void getKFList(boolean showDialog, int gameSpeciesType, int type, String searchInfo, Pagination pagination);

        /**
         * Takes no pagination argument, unlike the two list requests.
         */
        public abstract void getRecommendGameList();

        public abstract void getClassifyGameList();
    }
}
