/*
 * A callback with the single method completed(), which signals that a file copy has ended.
 */
package com.cyberia.game.ui.manager.contract;

/**
 * 文件复制结束的回调
 */
public interface FileCopyListener {
    void completed();
}
