/*
 * Contract for one paged list of rebate applications that have already been made. The presenter
 * loads a page, and the view receives it as RebatedInfo or as a failure with no message.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.RebatedInfo;

/**
 * 已申请返利列表契约类
 */
public interface FlsqAlreadyViewContract {

    interface View extends BaseView {
        void getFlsqListSuccess(RebatedInfo info);

        void getFlsqListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFlsqList(Pagination pagination);
    }
}
