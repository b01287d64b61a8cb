/*
 * Resolves the app's storage directories. Each getter joins a base directory with a folder
 * constant from AppConstant, and dir creates that folder on demand before returning the path
 * string unchanged. initDirectoryPath calls every getter only for that side effect, so all folders
 * exist up front. The base directories come from GameApplication.getAppContext().
 */
package com.cyberia.game.util;

import android.content.Context;

import com.cyberia.game.app.AppConstant;
import com.cyberia.game.app.GameApplication;

import java.io.File;

/**
 * 本地存储目录。所有路径都以 "/" 结尾，取路径时目录不存在会先创建。
 * 安装包、游戏包、图片和素材放在应用的外部文件目录下（不可用时用内部文件目录），
 * 用户上传前压缩的图片放在缓存目录下。
 */
public class Configuration {

    /**
     * 创建全部目录
     */
    public static void initDirectoryPath() {
        getInstallDirectoryPath();
        getInstallGamePath();
        getHomeImagPath();
        getHomeImageDirectoryPath1();
        getUserImageDirectoryPath();
    }

    /**
     * 本应用更新包目录
     */
    public static String getInstallDirectoryPath() {
        // Built from getMainPath, so this folder and the other files-based ones all sit under
        // MAIN_PATH.
        return dir(getMainPath() + AppConstant.INSTALL_PATH);
    }

    /**
     * 游戏安装包下载目录
     */
    public static String getInstallGamePath() {
        return dir(getMainPath() + AppConstant.INSTALL_GAME_PATH);
    }

    /**
     * 启动页广告图片目录
     */
    public static String getHomeImagPath() {
        return dir(getMainPath() + AppConstant.IMAGE_PATH);
    }

    /**
     * 首页素材压缩包及其解压目录
     */
    public static String getHomeImageDirectoryPath1() {
        return dir(getMainPath() + AppConstant.HOME_PATH);
    }

    /**
     * 用户图片压缩目录
     */
    public static String getUserImageDirectoryPath() {
        Context context = GameApplication.getAppContext();
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        // Unlike the other directories this one lives under the cache directory, which
        // DataClearManager.clearAllCache deletes.
        return dir(cache.getAbsolutePath() + File.separator + AppConstant.IMAGE_PATH);
    }

    private static String getMainPath() {
        Context context = GameApplication.getAppContext();
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is used instead.
        if (base == null) {
            base = context.getFilesDir();
        }
        return base.getAbsolutePath() + File.separator + AppConstant.MAIN_PATH;
    }

    private static String dir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is not checked; the path is returned whether or not the folder
            // was created.
            file.mkdirs();
        }
        return path;
    }
}
