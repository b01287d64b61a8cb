/*
 * Gathers the app's shared constants in one place: names of stored settings entries, storage
 * directory fragments, activity request codes and size limits. Every field is a static final
 * String or int set from a literal, so each one is a compile-time constant that calling classes
 * copy in when they are compiled. After changing a value, the code that reads it must be rebuilt
 * before it sees the new value.
 */
package com.cyberia.game.app;

public class AppConstant {

    /**
     * A plain absolute path that ends in a slash, so a file name can be appended to it directly.
     */
    public static final String DEFAULT_INTERNAL_PATH = "/data/data/com.cyberia.trace/";
    public static final String SP_KEY_SEARCH_GAME_CONTENTS = "sp_key_search_game_contents";
    public static final String SP_KEY_SEARCH__KAIFU_CONTENTS = "sp_key_search_kaifucontents";

    /**
     * Each key names one stored entry. Two constants with the same value would read and write the
     * same entry, so a new key needs a value not already used here.
     */
    public static final String SP_KEY_PUSH_IDS = "sp_key_push_ids";
    public static final String SP_KEY_LOGIN_INFO = "sp_key_login_info";
    public static final String SP_KEY_MEMBER_INFO = "sp_key_member_info";
    public static final String SP_KEY_CONFIG_INFO = "sp_key_config_info";
    public static final String SP_KEY_GENERAL_INFO = "sp_key_general_info";
    public static final String SP_KEY_SPLASH_VALUE = "sp_key_splash_value";
    public static final String SP_KEY_SPLASH_NEW_VALUE = "sp_key_splash_new_value";
    public static final String SP_KEY_IS_CODE = "sp_key_is_code";
    public static final String SP_KEY_IS_GET_PTJS = "sp_key_is_get_ptjs";
    public static final String SP_KEY_IS_GET_ACTIVITY = "sp_key_is_get_activity";
    public static final String SP_KEY_IS_TODAY = "sp_key_is_today";
    public static final String SP_KEY_IS_CELLULARLOGININFO = "sp_key_is_cellularlogininfo";
    /**
     * JPushReceiver reads this flag with a default of true, so push handling stays on until false
     * is stored. Once false is stored, every push broadcast is ignored.
     */
    public static final String SP_KEY_MESSAGE_PUSH = "sp_key_message_push";
    public static final String SP_KEY_IS_GET_MISSION_FIRST_OPEN = "sp_key_is_get_mission_first_open";
    public static final String SP_KEY_IS_GET_ACTIVITY_FIRST_OPEN = "sp_key_is_get_activity_first_open";
    public static final String SP_KEY_IS_LEAVE = "sp_key_is_leave_app";
    public static final String SP_KEY_NOTICE_ID = "sp_key_notice_id";
    public static final String SP_KEY_IS_Video = "sp_key_is_video";
    public static final String SP_KEY_FIRST_OPEN = "sp_key_first_open";
    public static final String SP_KEY_FIRST_OPEN_DAY = "sp_key_first_open_day";
    public static final String SP_KEY_FIRST_OPEN_GAME_DETAIL = "sp_key_first_open_game_detail";
    public static final String SP_KEY_LEAVE_TIME = "sp_key_is_leave_time";
    public static final String SP_KEY_SPLASH_ROUTE = "sp_key_splash_route";
    public static final String SP_YINSI_TANCHUANG = "sp_yinsi_tanchuang";
    public static final String SP_KEY_ZHUTI_TIME = "sp_key_zhuti_time";
    public static final String SP_KEY_PUSH_YY_GAME_ID = "sp_key_push_yy";
    public static final String SP_KEY_PUSH_YY_GAME_NAME = "sp_key_push_yy_game_name";
    public static final String SP_KEY_IS_DANMAKU_VIEW = "sp_key_is_danmaku_view";
    public static final String SP_KEY_IS_GET_ANDROID_STORE_CODE = "sp_key_is_get_android_store_code";

    public static final String SP_KEY_IS_MAIYOU_CHANNEL = "sp_key_channel";
    /**
     * Unlike its neighbours, this value is upper-case. Keys must match exactly, so changing the
     * value would stop data already saved under it from being found.
     */
    public static final String SP_KEY_IS_newOrold = "SP_KEY_IS_newOrold";
    public static final String SP_KEY_IS_NEW_GAMEDETAILPAGE = "sp_key_is_new_gamedetail_page";
    public static final String SP_KEY_IS_NEW_MYPAGE = "sp_key_is_new_mypage";
    public static final String SP_KEY_IS_NEW_HOMEPAGE = "sp_key_is_new_homepage";
    public static final String SP_KEY_VALID_VOUCHER = "sp_key_valid_voucher";
    /**
     * Each of these segments ends in a slash so they can be chained; for example, MAIN_PATH +
     * INSTALL_PATH gives "985GAME/app/".
     */
    public static final String MAIN_PATH = "985GAME/";
    public static final String INSTALL_PATH = "app/";
    public static final String INSTALL_GAME_PATH = "game/";
    public static final String IMAGE_PATH = "image/";
    public static final String HOME_PATH = "zip/";
    public static final String SP_KEY_CURRENT_VERSION = "sp_key_current_version";
    /**
     * This is a file URI rather than a filesystem path, so it fits URI-based APIs but not
     * java.io.File, unlike DEFAULT_INTERNAL_PATH.
     */
    public static final String DEFAULT_EXTERNAL_PATH = "file:///sdcard/";
    public static final int REQUEST_CAMERA_CODE = 1311;
    public static final int REQUEST_PREVIEW_CODE = 1312;

    public static final String SALT_KEY = "YOUR_SALT_KEY";
    public static final int CURRENT_APP_VERSION = 10;
    public static final int PAGE_SIZE = 10;
    public static final int MAX_PAGE_SIZE = 20;
    public static final int PIC_SIZE = 5;
    public static final int COMMENT_PIC_SIZE = 9;

}
