/*
 * Callback interface delivering one TradeInfo object to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.TradeInfo;

public interface TradeInfoCallBack {

    void getCallBack(TradeInfo info);

}
