/*
 * Reports the outcome of a payment: paymentSuccess with callback info, or paymentError with an
 * error message object.
 */
package com.cyberia.game.ui.manager.contract;

import com.cyberia.game.util.PaymentCallbackInfo;
import com.cyberia.game.util.PaymentErrorMsg;

/**
 * 支付结果的回调
 */
public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo info);

    void paymentError(PaymentErrorMsg msg);
}
