/*
 * Callback interface delivering one CommentSelfInfo object to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentSelfInfo;

public interface CommentSelfInfoCallBack {

    void getCallBack(CommentSelfInfo info);

}
