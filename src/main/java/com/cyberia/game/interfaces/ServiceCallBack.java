/*
 * Callback interface delivering one ServiceInfo object to the caller.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ServiceInfo;

public interface ServiceCallBack {

    void getCallBack(ServiceInfo serviceInfo);

}
