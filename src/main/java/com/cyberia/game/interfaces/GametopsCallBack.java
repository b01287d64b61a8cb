/*
 * Callback interface passing five filter strings: species type, device type, price range, classify
 * id.
 */
package com.cyberia.game.interfaces;

public interface GametopsCallBack {

    void getCallBack(String gameSpeciesType, String gameDeviceType, String minPrice, String maxPrice, String gameClassifyId);

}
