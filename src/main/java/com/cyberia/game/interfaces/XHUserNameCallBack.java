/*
 * Callback interface delivering one XHUserNameInfo.XhListBean item to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.XHUserNameInfo;

public interface XHUserNameCallBack {

    void getCallBack(XHUserNameInfo.XhListBean bean);

}
