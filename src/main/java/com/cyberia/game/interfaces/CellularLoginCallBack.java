/*
 * Callback interface that delivers one CellularLoginInfo result to its caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.CellularLoginInfo;

public interface CellularLoginCallBack {

    void getCallBack(CellularLoginInfo info);

}
