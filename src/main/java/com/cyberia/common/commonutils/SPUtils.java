/*
 * Reads and writes one private preferences file. Typed getters fall back to an empty string, 0 or
 * false, and objects round-trip through Java serialization and Base64 text. All writes use apply,
 * so they land in memory at once and reach disk in the background.
 */
package com.cyberia.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写。对象按 Java 序列化后的字节以 Base64 文本保存，对象须实现 Serializable。
 */
public class SPUtils {

    private static final String FILE_NAME = "app_config";
    private static final String KEY_USER_NAME = "sp_key_user_name";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedStringData(Context context, String key, String value) {
        // apply returns before the disk write finishes, but reads in this process see the new
        // value immediately.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // A missing key and a stored empty string read the same.
        return sp(context).getString(key, "");
    }

    public static void setSharedIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getSharedIntData(Context context, String key) {
        // A missing key reads as 0, which cannot be told apart from a stored 0.
        return sp(context).getInt(key, 0);
    }

    public static void setSharedBooleanData(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getSharedBooleanData(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static boolean getSharedBooleanData(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setSharedObjectData(Context context, String key, Object object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object throws NotSerializableException, an IOException, which is
            // rethrown as IllegalArgumentException.
            out.writeObject(object);
            out.close();
            // Base64.DEFAULT inserts line breaks; decoding with the same flag accepts them.
            sp(context).edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot serialize " + key, e);
        }
    }

    /**
     * 读取保存的对象；没有保存过或无法还原（如类结构已变）时返回 null
     */
    public static Object getSharedObjectData(Context context, String key) {
        String text = sp(context).getString(key, "");
        // A missing key and stored empty text both mean nothing was saved.
        if (text.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = in.readObject();
            in.close();
            return object;
        } catch (IOException | ClassNotFoundException e) {
            // Only the stack trace is printed; the caller just sees null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 记录最近登录的账号（只保存账号名）
     */
    public static void saveLoginData(Context context, String userName, String password) {
        setSharedStringData(context, KEY_USER_NAME, userName);
    }

    public static String getUserName(Context context) {
        // Returns an empty string when no name has been saved.
        return getSharedStringData(context, KEY_USER_NAME);
    }

    public static void clear(Context context) {
        // Removes every key in this file, including the saved user name and all stored objects.
        sp(context).edit().clear().apply();
    }
}
