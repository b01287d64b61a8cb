package com.cyberia.game.downmanager;

/**
 * isGameIdDownloaded also returns INITIALIZE when no task is stored for the game id.
 */
public enum DownloadState {
    /**
     * 空闲
     */
    INITIALIZE,
    /**
     * 正在下载
     */
    DOWNLOADING,
    /**
     * 下载失败
     */
    FAILED,
    /**
     * 完成下载
     */
    FINISHED,
    /**
     * 暂停
     */
    PAUSE
}
