/*
 * Contract for loading one gift pack by its id. The view receives a GiftDetailInfo on success, or
 * a failure call with no message.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.GiftDetailInfo;

/**
 * 礼包详情契约类
 */
public interface GiftDetailContract {

    interface View extends BaseView {
        void getDetailSuccess(GiftDetailInfo info);

        void getDetailFail();
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getDetail(String giftId);
    }
}
