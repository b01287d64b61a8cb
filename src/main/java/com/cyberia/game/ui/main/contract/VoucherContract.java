/*
 * Links the voucher-list screen to its presenter: one paged request filtered by expiry and use
 * state, answered by getvouchersSuccess with a VouchersInfo or by getreceivedVouchersFail with no
 * details.
 */
package com.cyberia.game.ui.main.contract;

import com.cyberia.common.base.BasePresenter;
import com.cyberia.common.base.BaseView;
import com.cyberia.game.bean.Pagination;
import com.cyberia.game.bean.VouchersInfo;

/**
 * 我的代金券契约类
 */
public interface VoucherContract {

    interface View extends BaseView {
        void getvouchersSuccess(VouchersInfo vouchersInfo);

        void getreceivedVouchersFail();
    }

    abstract class Presenter extends BasePresenter<VoucherContract.View> {
        /**
         * isExpired and isUsed are "0" or "1": unused ("0","0"), used ("0","1"), expired ("1","0").
         */
        public abstract void getvouchers(String isExpired, String isUsed, int voucherType, Pagination pagination);
    }
}
