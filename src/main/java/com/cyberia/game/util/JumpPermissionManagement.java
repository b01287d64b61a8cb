/*
 * Sends the user to a settings screen for this app's permissions.
 */
package com.cyberia.game.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 跳转到本应用的权限设置页面：系统提供权限编辑页时打开它，否则打开应用详情页
 */
public class JumpPermissionManagement {

    public static void GoToSetting(Activity activity) {
        Intent permEditor = new Intent("miui.intent.action.APP_PERM_EDITOR");
        permEditor.putExtra("extra_pkgname", activity.getPackageName());
        // The vendor permission editor is launched only when some activity resolves the intent,
        // which avoids ActivityNotFoundException on devices without it. Otherwise the standard app
        // details page opens.
        if (permEditor.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(permEditor);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
