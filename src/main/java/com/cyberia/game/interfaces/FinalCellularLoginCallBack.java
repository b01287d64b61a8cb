/*
 * Callback interface delivering one FinalCellularLoginIifo object to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.FinalCellularLoginIifo;

public interface FinalCellularLoginCallBack {

    void getCallBack(FinalCellularLoginIifo info);

}
