/*
 * Callback interface that returns one code string to its caller.
 */
package com.cyberia.game.interfaces;

public interface GiftCallBack {

    void getCallBack(String code);

}
