/*
 * Callback interface that hands a CommentInfo result to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentInfo;

public interface CommentListCallBack {

    void getCallBack(CommentInfo info);

}
