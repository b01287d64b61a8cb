/*
 * Callback interface that passes one icon string back to the listener.
 */
package com.cyberia.game.interfaces;

public interface UpdateImageCallBack {

    void getCallBack(String icon);

}
