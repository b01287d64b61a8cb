/*
 * Schedules JPush local notifications for games and tracks their ids in a comma-separated string
 * under sp_key_push_yy. That key is separate from the list that JpushUtil keeps, so the two lists
 * never see each other's ids. addLocalJush schedules and appends, removeLocalJush cancels and
 * filters, and isSetPush checks whether an id is listed.
 */
package com.cyberia.game.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JpushUtils {
    public static void addLocalJush(Context context, String id, String gameId, String title, String content, Long time, String gameUrl) {
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent(content);
        ln.setTitle(title);
        // A non-numeric id throws NumberFormatException here, so nothing is scheduled and nothing
        // is recorded.
        ln.setNotificationId(Long.parseLong(id));
        ln.setBroadcastTime(time);
        Map<String, String> map = new HashMap<>();
        map.put("type", "local");
        map.put("id", id);
        map.put("gameId", gameId);
        map.put("gameUrl", gameUrl);
        // The extras become a single JSON object string holding type "local", id, gameId and
        // gameUrl.
        ln.setExtras(new JSONObject(map).toString());

        JPushInterface.addLocalNotification(context.getApplicationContext(), ln);
        // Appends without checking for duplicates: "5" then "5" stores "5,5", and a later removal
        // clears both.
        String push_ids = SPUtils.getSharedStringData(context, "sp_key_push_yy");
        if (!StringUtil.isEmpty(push_ids)) {
            SPUtils.setSharedStringData(context, "sp_key_push_yy", push_ids + "," + id);
        } else {
            SPUtils.setSharedStringData(context, "sp_key_push_yy", id);
        }


    }

    public static void removeLocalJush(Context context, String id) {
        // Any exception from the cancel is ignored, so the id is still removed from the stored
        // list.
        try {
            JPushInterface.removeLocalNotification(context, Long.parseLong(id));
        } catch (Exception e) {

        }

        String push_ids = SPUtils.getSharedStringData(context, "sp_key_push_yy");

        if (!StringUtil.isEmpty(push_ids)) {
            String[] ids = push_ids.split(",");
            StringBuffer stringBuffer = new StringBuffer();
            // Rebuilds the list with a trailing comma after each kept entry, for example "4,5,6"
            // minus "4" gives "5,6,"; a later split ignores the trailing empty piece.
            for (String m : ids) {
                if (!id.equals(m)) {
                    stringBuffer.append(m + ",");
                }
            }
            SPUtils.setSharedStringData(context, "sp_key_push_yy", stringBuffer.toString());
        }
    }

    /**
     * Exact string match against each stored entry; an absent or empty list returns false without
     * splitting.
     */
    public static boolean isSetPush(Context context, String item_id) {
        String push_ids = SPUtils.getSharedStringData(context, "sp_key_push_yy");

        if (!StringUtil.isEmpty(push_ids)) {
            String[] ids = push_ids.split(",");
            for (String id : ids) {
                if (item_id.equals(id)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
