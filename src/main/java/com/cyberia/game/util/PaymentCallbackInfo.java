/*
 * Plain data holder with public fields for the paid amount and a message.
 */
package com.cyberia.game.util;

/**
 * 支付成功的信息
 */
public class PaymentCallbackInfo {
    public double money;
    public String msg;
}
