/*
 * Callback interface that reports a single int option to its caller.
 */
package com.cyberia.game.interfaces;

public interface PictureCallBack {

    void getCallBack(int option);

}
