/*
 * Callback interface that reports the unread count as a string.
 */
package com.cyberia.game.interfaces;

public interface MessageNumCallBack {

    void getCallBack(String unreadNum);

}
