/*
 * A started service that downloads an APK from the URL in the "fileUrl" extra and hands the file
 * to the installer. onStartCommand passes the URL to downLoadAPK. That method checks the network,
 * the isDownloading flag and the URL, deletes the previous file and starts DownFileUtil. The
 * download callbacks set the flag, stop the service, and then either install the file or report
 * the failure.
 */
package com.cyberia.game.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.util.Configuration;

import java.io.File;

public class DownService extends Service {
    public DownService() {
    }

    String downloadUrl = "";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart a sticky service with a null intent, and then there is no URL to
        // read.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        downloadUrl = intent.getStringExtra("fileUrl");
        downLoadAPK(downloadUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    private void downLoadAPK(String url) {
        if (!NetWorkUtils.isNetConnected(this)) {
            ToastUitl.showShort(getString(R.string.no_net));
            return;
        }
        // The flag becomes true only when DownFileUtil calls start(), so this check turns away
        // only the requests that arrive after that callback.
        if (isDownloading) {
            ToastUitl.showShort("正在下载中，请勿重复点击...");
            return;
        }
        if (StringUtil.isEmpty(url))
            return;
        // 开始下载
        String savePath = Configuration.getInstallDirectoryPath() + "tracePro.apk";
        if (FileUtil.fileIsExists(savePath))
            FileUtil.deleteFile(savePath);
        DownFileUtil.getInstance().downFile(url, savePath, new DownFileUtil.FileDownInterface() {
            @Override
            public void start() {
                isDownloading = true;
                ToastUitl.showShort("正在为您下载最新版本，请稍后...");
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
            }

            @Override
            public void onSuccess(File file) {
                // stopSelf only asks the system to stop the service; the callback keeps running,
                // and installApk uses the application context rather than this service.
                stopSelf();
                FileUtil.installApk(GameApplication.getAppContext(), file);
            }

            @Override
            public void onFailure(String strMsg) {
                stopSelf();
                ToastUitl.showShort("文件下载失败，请重新点击下载...");
            }
        });
    }
    boolean isDownloading = false;
    private void stop() {
        isDownloading = false;
        stopSelf();
    }
}
