/*
 * Callback interface that passes a single GameInfo.GameListBean to its caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameInfo;

public interface GameInfoCallBack {

    void getCallBack(GameInfo.GameListBean gameListBean);

}
