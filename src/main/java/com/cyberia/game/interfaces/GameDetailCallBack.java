/*
 * Hands a game's detail info and its download task back to a caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.GameDetailInfo;
import com.cyberia.game.downmanager.DownloadTask;

public interface GameDetailCallBack {

  void  getCallBack(GameDetailInfo gameDetailInfo, DownloadTask task);

}
