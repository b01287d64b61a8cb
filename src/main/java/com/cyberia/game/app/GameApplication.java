/*
 * Stores itself in a static field at startup so other code can reach an application Context
 * without one being passed in. It also sets up logging and the download folder, and holds two
 * static fields shared between screens.
 */
package com.cyberia.game.app;

import android.app.Application;
import android.content.Context;

import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.util.Configuration;
import com.lzy.okserver.OkDownload;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public class GameApplication extends Application {

    private static GameApplication instance;

    /**
     * 首页交易信息，启动页请求后保存，首页列表读取
     */
    public static TradeInfo homeTradeInfo;

    /**
     * 首页专题信息，启动页和引导页请求后保存，首页列表读取
     */
    public static ProjectInfo projectInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so everything after can use getAppContext; before onCreate runs, both
        // getters return null.
        instance = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 游戏包下载到安装包目录，列表据此判断文件是否已下载
        OkDownload.getInstance().setFolder(Configuration.getInstallGamePath());
    }

    public static GameApplication getInstance() {
        return instance;
    }

    /**
     * Returns the same object as getInstance, typed as Context.
     */
    public static Context getAppContext() {
        return instance;
    }
}
