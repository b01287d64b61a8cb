/*
 * Mutable holder for one download's source url, target file name and directory, thumbnail, package
 * name, byte counts, percent and state. Equality and hashing look only at gameId, so progress, url
 * and state never affect whether two tasks match in a list or hash lookup.
 */
package com.cyberia.game.downmanager;

/**
 * One game-APK download. Tasks are identified by their game id: two instances with the same game
 * id are equal, so a task read back from the database finds the one running in memory.
 */
public class DownloadTask {

    private String gameId;
    private String url;
    private String fileName;
    /**
     * Directory of the file, ending with "/".
     */
    private String filePath;
    private String thumbnail;
    private String package_name;
    private long finishedSize;
    private long totalSize;
    private int percent;
    /**
     * A new task starts in INITIALIZE until a setter moves it on.
     */
    private DownloadState downloadState = DownloadState.INITIALIZE;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * 0-100
     */
    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public DownloadState getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(DownloadState downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Any DownloadTask or subclass instance can match, and two tasks whose gameId is null are
     * equal to each other, so tasks still missing an id collapse together in sets.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DownloadTask)) {
            return false;
        }
        String otherId = ((DownloadTask) o).gameId;
        // Compares ids by value, so a task rebuilt from stored data with the same gameId string
        // matches the live instance even though every other field differs.
        return gameId == null ? otherId == null : gameId.equals(otherId);
    }

    /**
     * Kept consistent with equals: a null id hashes to 0. Changing gameId after the task is put in
     * a hash-based collection makes it unreachable there.
     */
    @Override
    public int hashCode() {
        return gameId == null ? 0 : gameId.hashCode();
    }
}
