/*
 * Contract for a paged message list. The request takes a String type and a per-call showDialog
 * flag, and results reach the view as MessageInfo or as a failure with no message.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.MessageInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 消息列表契约类
 */
public interface MessageListContract {

    interface View extends BaseView {
        void getMessageListSuccess(MessageInfo info);

        void getMessageListFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getMessageList(boolean showDialog, String type, Pagination pagination);
    }
}
