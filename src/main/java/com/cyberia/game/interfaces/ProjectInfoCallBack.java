/*
 * Callback interface that hands one ProjectInfo object to its listener.
 */
package com.cyberia.game.interfaces;

import com.cyberia.game.bean.ProjectInfo;

public interface ProjectInfoCallBack {

    void getCallBack(ProjectInfo info);

}
