/*
 * Callback interface that reports an int position to its listener.
 */
package com.cyberia.game.interfaces;

public interface FileDeleteCallBack {

    void getCallBack(int position);

}
