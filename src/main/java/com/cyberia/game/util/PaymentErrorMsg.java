/*
 * Plain data holder for a failed payment: error code, message and amount.
 */
package com.cyberia.game.util;

/**
 * 支付失败的信息
 */
public class PaymentErrorMsg {
    public int code;
    public String msg;
    public double money;
}
