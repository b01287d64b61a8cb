/*
 * Callback interface that hands a TradeInfo result to its caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.TradeInfo;

public interface TradeListCallBack {

    void getCallBack(TradeInfo info);

}
