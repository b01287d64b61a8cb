/*
 * Contract for choosing a game from a paged list that also takes a keyword. Note the argument
 * order: pagination comes first and the keyword second.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.SelectGameInfo;

/**
 * 选择游戏契约类
 */
public interface SelectGameContract {

    interface View extends BaseView {
        void getSelectGameSuccess(SelectGameInfo info);

        void getSelectGameFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSelectGame(Pagination pagination, String keyword);
    }
}
