/*
 * Callback interface that hands a whole GameInfo result to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameInfo;

public interface GameListCallBack {

    void getCallBack(GameInfo gameInfo);

}
