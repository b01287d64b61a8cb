/*
 * Installs an apk file through the system installer and checks whether the package inside an apk
 * is already installed. The check reads the archive's package name first and treats an unreadable
 * archive as not installed.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkUtils {

    /**
     * 安装apk，Android 7.0 及以上通过 FileProvider（authority 为 包名.fileprovider）授权
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The read grant lets the installer open the content URI that FileProvider returns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * apk 文件中的应用是否已安装在本机
     */
    public static boolean isAvailable(Context context, File file) {
        // A null package name from an unparseable archive reaches the overload below, which
        // returns false for it.
        return isAvailable(context, getPackageName(context, file.getAbsolutePath()));
    }

    private static boolean isAvailable(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            // A lookup that throws NameNotFoundException means the package is not installed;
            // success means it is.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 读取 apk 文件的包名，无法解析时返回null
     */
    public static String getPackageName(Context context, String apkPath) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        return info == null ? null : info.packageName;
    }
}
