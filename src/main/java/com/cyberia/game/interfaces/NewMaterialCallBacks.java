/*
 * Callback interface delivering one HomePageNewMaterialInfo object to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.HomePageNewMaterialInfo;

public interface NewMaterialCallBacks {

    void getCallBack(HomePageNewMaterialInfo info);

}
