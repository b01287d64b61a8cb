/*
 * Callback interface that passes a single classifyId string back to the caller.
 */
package com.cyberia.game.interfaces;

public interface ClassifyIdCallBack {

    void getCallBack(String classifyId);

}
