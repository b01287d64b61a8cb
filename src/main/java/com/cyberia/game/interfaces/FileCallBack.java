/*
 * Callback interface that passes one path string back to the listener.
 */
package com.cyberia.game.interfaces;

public interface FileCallBack {

    void getCallBack(String path);

}
