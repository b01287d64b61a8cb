package com.cyberia.game.util;

/**
 * Result of an order request made by the pay pages: code 1 means success, msg carries the order
 * string or the server's message, data the payment token or pay URL.
 */
public class ResultCode {
    public int code;
    public String msg;
    public String data;
    public String token_id;
    public String services;
    public String orderid;
}
