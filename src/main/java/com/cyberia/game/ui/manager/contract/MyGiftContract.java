/*
 * Contract for the member's gift packs as a paged list. The request also takes a keyword, and
 * results arrive as MyGiftInfo or as a failure with no message.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MyGiftInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 我的礼包契约类
 */
public interface MyGiftContract {

    interface View extends BaseView {
        void getGiftListSuccess(MyGiftInfo info);

        void getGiftListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getGiftList(String keyword, Pagination pagination);
    }
}
