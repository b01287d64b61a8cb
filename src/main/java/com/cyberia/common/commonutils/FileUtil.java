/*
 * Static helpers for files, for launching or installing a package, and for resolving an image Uri
 * to a path. doStartApplicationWithPackageName falls back to installApk when the package has no
 * launch intent.
 */
package com.cyberia.common.commonutils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.List;

/**
 * 文件、安装包和图片路径相关的工具
 */
public class FileUtil {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            // The result of delete is ignored, so a failed delete goes unreported.
            file.delete();
        }
    }

    public static void deleteFileList(List<String> paths) {
        for (String path : paths) {
            // Each path is handled on its own, and a missing file is skipped.
            deleteFile(path);
        }
    }

    /**
     * 取出文件名中 '#' 与 '%' 之间的部分，如 ".../#123%.jpg" 得 "123"
     */
    public static String InterceptMiddle(String text) {
        // If '#' is missing, indexOf returns -1, so the start becomes 0. If '%' is missing or
        // comes before '#', this throws StringIndexOutOfBoundsException.
        return text.substring(text.indexOf('#') + 1, text.indexOf('%'));
    }

    /**
     * 已安装的应用直接打开，未安装时安装 filePath 处的安装包
     */
    public static void doStartApplicationWithPackageName(Context context, String packageName, String filePath) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null both when the package is absent and when it has
        // no launcher activity; both cases go to install.
        if (intent == null) {
            installApk(context, new File(filePath));
            return;
        }
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isInstallAPK(Context context, String packageName) {
        try {
            // Flags 0 asks for basic info only; the lookup itself is the test, and a missing
            // package throws.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开系统安装界面。7.0 及以上通过本应用的 FileProvider（authority 为 包名.fileprovider）共享文件。
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Throws IllegalArgumentException if the file lies outside the paths this provider
            // declares. The manifest authority must match this string.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // This flag is what gives the installer read access to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below API 24, a plain file Uri is passed.
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 图片 Uri 对应的本地文件路径：file 类 Uri 直接取路径，content 类 Uri 从媒体库查询；查不到时返回 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        // Any other scheme, including none, is queried as a content Uri.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                // Throws if the provider's cursor lacks the DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            return null;
        } finally {
            // Closed in finally, so every return path releases the cursor.
            cursor.close();
        }
    }
}
