/*
 * Callback interface with no arguments, used only to signal completion.
 */
package com.cyberia.game.interfaces;

public interface ReceiveVoucherCallBack {

    void getCallBack();

}
