/*
 * Callback interface that reports a single int count to its caller.
 */
package com.cyberia.game.interfaces;

public interface DJJCallBack {

    void getCallBack(int count);

}
