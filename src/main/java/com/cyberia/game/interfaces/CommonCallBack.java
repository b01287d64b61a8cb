/*
 * Callback interface with no arguments, used only to signal completion.
 */
package com.cyberia.game.interfaces;

public interface CommonCallBack {

    void getCallBack();

}
