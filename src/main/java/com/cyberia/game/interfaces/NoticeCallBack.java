/*
 * Callback interface that passes a NoticeInfo result to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.NoticeInfo;

public interface NoticeCallBack {

    void getCallBack(NoticeInfo noticeInfo);

}
