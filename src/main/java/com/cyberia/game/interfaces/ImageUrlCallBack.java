/*
 * Callback interface that delivers an ObjectInfo result to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ObjectInfo;

public interface ImageUrlCallBack {

    void getCallBack(ObjectInfo imageUrl);

}
