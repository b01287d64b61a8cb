/*
 * Callback interface delivering one VerifyCodeInfo result to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.VerifyCodeInfo;

public interface PhoneCodeCallBack {

    void getCallBack(VerifyCodeInfo verifyCodeInfo);

}
