/*
 * Contract for loading one news article by its id. The view receives NewsDetailInfo on success, or
 * a failure call with no detail.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.NewsDetailInfo;

/**
 * 资讯详情契约类
 */
public interface NewsDetailContract {

    interface View extends BaseView {
        void getDetailSuccess(NewsDetailInfo info);

        void getDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDetail(String newsId);
    }
}
