/*
 * Handles JPush broadcasts for the app, but only while the push setting is on. When it is on,
 * savePush records every broadcast that carries a notification id in the local database through
 * ExceptionDaoUtils, and then the action decides what happens next. Most actions only log. An
 * opened notification has its extra JSON read for a type and an id, and these choose which screen
 * to launch. printBundle is a separate helper that turns all extras into text and also stores a
 * record.
 */
package com.cyberia.game.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.game.bean.ExceptionModel;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.activity.FlsqDetailActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.JpushUtil;
import com.cyberia.game.util.greendao.ExceptionDaoUtils;
import com.orhanobut.logger.Logger;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default of true keeps pushes enabled when the setting was never saved.
        if (!SPUtils.getSharedBooleanData(context, AppConstant.SP_KEY_MESSAGE_PUSH, true)) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // This runs before the action check, so one notification can reach it once when received
        // and again when opened. Whether that produces two rows depends on how
        // insertExceptionModel handles a repeated id.
        savePush(bundle);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            processCustomMessage(context, bundle);

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
            JSONObject object = null;
            // Invalid JSON is only printed and leaves object null; an empty extra is never parsed
            // at all.
            try {
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (!TextUtils.isEmpty(extra)) {
                    object = new JSONObject(extra);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // 无法解析附加数据时按无类型处理，直接打开主界面
            if (object == null) {
                object = new JSONObject();
            }
            // optString returns an empty string for a missing key, so an extra with no type
            // reaches the final else. For example, {"type":"news","id":"42"} starts MainActivity
            // and then the news detail for 42.
            String type = object.optString("type");
            String id = object.optString("id");
            if ("game".equals(type)) {
                MainActivity.startAction(context);
                GameDetailActivity.startAction(context, id, "", true);
            } else if ("news".equals(type)) {
                MainActivity.startAction(context);
                NewsDetailActivity.startAction(context, id, "", "", true, false);
            } else if ("local".equals(type)) {
                // Here id goes to JpushUtil.removeLocalJush, while gameId picks the game screen to
                // open.
                String gameId = object.optString("gameId");
                JpushUtil.removeLocalJush(context, id);
                MainActivity.startAction(context);
                GameDetailActivity.startAction(context, gameId, "", true);
            } else if ("rebate".equals(type)) {
                // Rebate notifications open only the detail screen and do not start MainActivity
                // first.
                FlsqDetailActivity.startAction(context, id, "");
            } else {
                Intent i = new Intent(context, MainActivity.class);
                // The push extras are copied onto the intent, so MainActivity receives the push
                // data.
                i.putExtras(bundle);
                // A receiver context is not an Activity, so NEW_TASK is required to start one.
                // CLEAR_TOP reuses an existing MainActivity in that task and closes the activities
                // above it.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Logger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // A missing extra reads as false, meaning disconnected.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Stores a record only for broadcasts that carry a notification id. getInt returns 0 when the
     * key is absent, so registration and custom-message broadcasts are skipped. Any exception,
     * such as unparsable extra JSON, drops the whole record rather than saving part of it.
     */
    private void savePush(Bundle bundle) {
        ExceptionModel exceptionModel= new ExceptionModel();
        int id1 = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        if (id1!=0) {
            try {
                JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                exceptionModel.setType(jsonObject.optString("type"));
                exceptionModel.setGameUrl(jsonObject.optString("gameUrl"));
                // For local pushes the game id is stored as the model id, so the record points at
                // the game rather than at the local push.
                if ("local".equals(jsonObject.optString("type"))){
                    exceptionModel.setModel_id(jsonObject.optString("gameId"));
                }else {
                    exceptionModel.setModel_id(jsonObject.optString("id"));
                }
                exceptionModel.setTitle(bundle.getString(JPushInterface.EXTRA_ALERT));
                exceptionModel.setId(bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                // This uses dateFormatMDHM, which is a different format constant from the one
                // printBundle uses for its records.
                exceptionModel.setTime(TimeUtil.getStringByFormat(new Date(), TimeUtil.dateFormatMDHM));
                ExceptionDaoUtils.getInstance(GameApplication.getAppContext()).insertExceptionModel(exceptionModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Each extra becomes a "\nkey:..., value:..." line, and the JSON extra gets one line per
        // JSON key; for example, {"type":"game"} adds "value: [type - game]". Unlike savePush,
        // this inserts a record without checking the notification id and always takes the model id
        // from "id".
        ExceptionModel exceptionModel= new ExceptionModel();
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                exceptionModel.setId(bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    // An empty extra adds no lines, but the loop goes on and the record is still
                    // inserted afterwards.
                    continue;
                }
                try {
                    JSONObject jsonObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = jsonObject.keys();
                    exceptionModel.setType(jsonObject.optString("type"));
                    exceptionModel.setModel_id(jsonObject.optString("id"));
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + jsonObject.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A parse error leaves the type and model id unset, while the lines already
                    // built stay in the text.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        exceptionModel.setName(bundle.getString(JPushInterface.EXTRA_MESSAGE));
        exceptionModel.setTime(TimeUtil.getStringByFormat(new Date(), TimeUtil.dateFormatYMDHM));
        ExceptionDaoUtils.getInstance(GameApplication.getAppContext()).insertExceptionModel(exceptionModel);
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
