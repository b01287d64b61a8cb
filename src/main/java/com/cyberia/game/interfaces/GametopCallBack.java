/*
 * Callback interface delivering one ClassifyInfo object to the waiting caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ClassifyInfo;

public interface GametopCallBack {

    void getCallBack(ClassifyInfo info);

}
