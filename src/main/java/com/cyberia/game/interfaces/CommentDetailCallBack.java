/*
 * Callback interface delivering a CommentDetailBean to the waiting caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CommentDetailBean;

public interface CommentDetailCallBack {

    void getCallBack(CommentDetailBean bean);

}
