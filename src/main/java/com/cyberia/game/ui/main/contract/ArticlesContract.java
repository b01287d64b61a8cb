/*
 * Pairs a view that receives one articles result or a failure with a presenter that requests
 * articles for a game id and type, one page at a time.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 游戏活动、攻略文章契约类
 */
public interface ArticlesContract {

    interface View extends BaseView {
        void getarticlesSuccess(ActivityInfo activityInfo);

        void gearticlesFail();
    }

    abstract class Presenter extends BasePresenter<ArticlesContract.View> {
        /**
         * The result arrives through getarticlesSuccess or gearticlesFail on the attached view.
         */
        public abstract void getarticles(String gameId, String type, Pagination pagination);
    }
}
