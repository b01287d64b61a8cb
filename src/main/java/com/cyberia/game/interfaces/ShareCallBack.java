/*
 * Callback interface that reports an int shareType to its listener.
 */
package com.cyberia.game.interfaces;

public interface ShareCallBack {

    void getCallBack(int shareType);

}
