/*
 * Contract for news lists, with two request overloads: one takes an int type and one does not.
 * Each overload has a matching success overload, and both share a single failure callback.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewsInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 资讯列表契约类
 */
public interface NewsContract {

    interface View extends BaseView {
        /**
         * The untyped counterpart of the success overload below.
         */
        void getNewsListSuccess(NewsInfo info);

        /**
         * type is passed back unchanged from getNewsList(type, pagination).
         */
        void getNewsListSuccess(int type, NewsInfo info);

        void getNewsListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getNewsList(Pagination pagination);

        public abstract void getNewsList(int type, Pagination pagination);
    }
}
