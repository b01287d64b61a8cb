/*
 * Contract for a game list sorted into categories. getGameClassify loads the categories for a
 * classify id. getGameList loads a paged list by species type, classify id, type and search text.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ClassifyInfo;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 分类游戏列表契约类
 */
public interface GameContract {

    interface View extends BaseView {
        /**
         * Carries an int type with the page, alongside the int type argument of getGameList.
         */
        void getGameListSuccess(int type, GameInfo info);

        void getGameListFail();

        void getGameClassifySuccess(ClassifyInfo info);

        void getGameClassifyFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGameList(int gameSpeciesType, String classifyId, int type, String search, Pagination pagination);

        public abstract void getGameClassify(String classifyId);
    }
}
