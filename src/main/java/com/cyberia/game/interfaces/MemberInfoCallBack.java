/*
 * Callback interface that passes one MemberInfo object back to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.MemberInfo;

public interface MemberInfoCallBack {

    void getCallBack(MemberInfo info);

}
