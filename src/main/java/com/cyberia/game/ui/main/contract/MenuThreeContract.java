/*
 * Pairs the gift-list request with its two view outcomes: the presenter sends a search text and a
 * page, and the view receives either the GiftInfo result or a bare failure call.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GiftInfo;
import com.cyberia.game.bean.Pagination;

/**
 * 礼包列表契约类
 */
public interface MenuThreeContract {

    interface View extends BaseView {
        void getGiftListSuccess(GiftInfo giftInfo);

        void getGiftListFail();
    }

    abstract class Presenter extends BasePresenter<MenuThreeContract.View> {
        public abstract void getGiftList(String searchInfo, Pagination pagination);
    }
}
