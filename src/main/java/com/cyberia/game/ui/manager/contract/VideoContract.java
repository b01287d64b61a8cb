/*
 * Contract for a paged list of game videos. The page arrives as GameInfo, the same bean the game
 * lists use, or the view gets a failure call with no message.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GameInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 游戏视频列表契约类
 */
public interface VideoContract {

    interface View extends BaseView {
        void allGameVideoListSuccess(GameInfo info);

        void allGameVideoListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void allGameVideoList(Pagination pagination);
    }
}
