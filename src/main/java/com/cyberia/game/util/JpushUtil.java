/*
 * Schedules JPush local notifications for games and records each scheduled id in one
 * comma-separated string kept under sp_key_push_ids through SPUtils. addLocalJush schedules a
 * notification and appends its id, removeLocalJush cancels it and rewrites the list without that
 * id, and isSetPush searches the list.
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

public class JpushUtil {
    public static void addLocalJush(Context context, String id, String gameId, String title, String content, Long time, String gameUrl) {
        JPushLocalNotification ln = new JPushLocalNotification();
        ln.setBuilderId(0);
        ln.setContent(content);
        ln.setTitle(title);
        // id must parse as a long; a non-numeric id throws NumberFormatException here, before
        // anything is scheduled or stored.
        ln.setNotificationId(Long.parseLong(id));
        ln.setBroadcastTime(time);
        // The extras are serialized as a single JSON object string with the keys type, id, gameId
        // and gameUrl.
        Map<String, String> map = new HashMap<>();
        map.put("type", "local");
        map.put("id", id);
        map.put("gameId", gameId);
        map.put("gameUrl", gameUrl);

        ln.setExtras(new JSONObject(map).toString());

        JPushInterface.addLocalNotification(context.getApplicationContext(), ln);
        // There is no duplicate check, so adding 12 twice stores "12,12"; removeLocalJush drops
        // every copy.
        String push_ids = SPUtils.getSharedStringData(context, "sp_key_push_ids");
        if (!StringUtil.isEmpty(push_ids)) {
            SPUtils.setSharedStringData(context, "sp_key_push_ids", push_ids + "," + id);
        } else {
            SPUtils.setSharedStringData(context, "sp_key_push_ids", id);
        }


    }

    public static void removeLocalJush(Context context, String id) {
        // A failed cancel, for example on a non-numeric id, is swallowed so that the stored list
        // is still cleaned up.
        try {
            JPushInterface.removeLocalNotification(context, Long.parseLong(id));
        } catch (Exception e) {

        }

        String push_ids = SPUtils.getSharedStringData(context, "sp_key_push_ids");

        if (!StringUtil.isEmpty(push_ids)) {
            String[] ids = push_ids.split(",");
            StringBuffer stringBuffer = new StringBuffer();
            // Keeps every entry that differs from id, each followed by a comma: "1,2,3" minus "2"
            // gives "1,3,". The trailing comma does no harm because split drops trailing empty
            // strings.
            for (String m : ids) {
                if (!id.equals(m)) {
                    stringBuffer.append(m + ",");
                }
            }
            SPUtils.setSharedStringData(context, "sp_key_push_ids", stringBuffer.toString());
        }
    }

    /**
     * Returns true only when item_id exactly equals one stored entry; a missing or empty list
     * gives false.
     */
    public static boolean isSetPush(Context context, String item_id) {
        String push_ids = SPUtils.getSharedStringData(context, "sp_key_push_ids");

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
