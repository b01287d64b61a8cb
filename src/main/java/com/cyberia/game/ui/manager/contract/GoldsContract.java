/*
 * Contract for a paged list of coin details. The presenter takes a showDialog flag on each call,
 * and the view receives GoldsInfo or a failure with no message.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GoldsInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 金币明细契约类
 */
public interface GoldsContract {

    interface View extends BaseView {
        void getListSuccess(GoldsInfo info);

        void getListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList(boolean showDialog, Pagination pagination);
    }
}
