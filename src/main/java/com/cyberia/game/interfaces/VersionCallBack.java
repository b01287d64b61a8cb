/*
 * Callback interface delivering one VersionInfo object to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.VersionInfo;

public interface VersionCallBack {

    void getCallBack(VersionInfo info);

}
