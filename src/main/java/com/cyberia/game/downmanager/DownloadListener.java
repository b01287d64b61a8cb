package com.cyberia.game.downmanager;

/**
 * Callbacks for one task. Listeners are kept in a set per task, so registering the same listener
 * twice has no extra effect.
 */
public interface DownloadListener {
    /**
     * download start
     */
    void onDownloadStart();

    /**
     * download progress
     *
     * @param soFarBytes        读取了多长
     * @param totalBytes        总长度
     * @param soFarBytesPercent 读取百分比
     */
    void onDownloadProgress(int soFarBytes, int totalBytes,
                            int soFarBytesPercent);

    /**
     * download finish
     *
     * @param filePath download file path
     */
    void onDownloadFinish(String filePath);

    /**
     * download cancel
     */
    void onDownloadStop();

    /**
     * download pause
     */
    void onDownloadPause();

    /**
     * download fail
     */
    void onDownloadFail();

}
