/*
 * Callback interface that returns one id string to its listener.
 */
package com.cyberia.game.interfaces;

public interface CommentCallBack {

    void getCallBack(String id);

}
