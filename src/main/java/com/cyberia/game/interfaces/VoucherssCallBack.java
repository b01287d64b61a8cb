/*
 * Callback interface that passes a DJJInfo result to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.DJJInfo;

public interface VoucherssCallBack {

    void getCallBack(DJJInfo djjInfo);

}
