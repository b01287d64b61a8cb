/*
 * Callback interface that passes a single result string to the caller.
 */
package com.cyberia.game.interfaces;

public interface StringCallBack {

    void getCallBack(String result);

}
