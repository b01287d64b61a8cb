/*
 * Static helpers that sit between the app's screens and two kinds of storage: the key-value store
 * reached through SPUtils, and files on disk. Most getters load a cached LoginInfo, ConfigInfo,
 * MemberInfo, ActivityInfo or WyActivityInfo object by key and reduce it to a string or flag, with
 * a fixed fallback when nothing is stored. clearData wipes that store but writes back a chosen set
 * of keys, so login data is dropped while config, activity and page flags survive. Other helpers
 * compress images with Luban, download a splash image and a material zip (the zip is unpacked by
 * UnZipFolder), copy an asset file to disk and delete file trees. The PackageManager helpers check
 * installed packages and their version codes, and needUpdate compares an installed version against
 * one parsed from a file name.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.game.R;
import com.cyberia.game.bean.ActivityInfo;
import com.cyberia.game.bean.ConfigInfo;
import com.cyberia.game.bean.LoginInfo;
import com.cyberia.game.bean.MemberInfo;
import com.cyberia.game.bean.WyActivityInfo;
import com.cyberia.game.interfaces.FileCallBack;
import com.cyberia.game.ui.manager.contract.FileCopyListener;
import com.mob.tools.utils.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Every member is static and the class holds no fields, so all persistent state lives in the
 * SPUtils store or on disk, and calls can come in any order.
 */
public class DataUtil {
    //压缩图片
    public static void lubanPic(Context context, String path, FileCallBack callBack) {
        // Compresses the image at path into the user image directory and reports a path through
        // callBack. ignoreBy(100) tells Luban to leave files under about 100 KB uncompressed.
        Luban.with(context)
                .load(path)
                .ignoreBy(100)
                .setTargetDir(Configuration.getUserImageDirectoryPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String filePath = file.getAbsolutePath();
                        callBack.getCallBack(filePath);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the callback still gets a usable path, the original
                        // uncompressed one, so callers need only one code path for the result.
                        callBack.getCallBack(path);
                    }
                }).launch();
    }
    /**
     * 清除登录数据
     */
    public static void clearData(Context context) {
        // These values are read before the store is cleared because SPUtils.clear removes every
        // key. Each one is written back afterwards so it survives a logout.
        String notice_id = SPUtils.getSharedStringData(context, "sp_key_notice_id");
        int m = SPUtils.getSharedIntData(context, "sp_key_current_version");

        boolean isnew = SPUtils.getSharedBooleanData(context, "sp_key_is_new_homepage");
        boolean isnewpage = SPUtils.getSharedBooleanData(context, "sp_key_is_new_mypage");


        boolean isnewgamepage = SPUtils.getSharedBooleanData(context, "sp_key_is_new_gamedetail_page");
        // The channel flag is the only value read with an explicit default. If it was never set,
        // false is written back after the clear.
        boolean channel = SPUtils.getSharedBooleanData(context, "sp_key_channel", false);

        String isNewOrold = SPUtils.getSharedStringData(context, "SP_KEY_IS_newOrold");
        String is_code = SPUtils.getSharedStringData(context, "sp_key_is_code");
        WyActivityInfo getActivity = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");
        ConfigInfo getconfigInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");


        // After this call sp_key_login_info, sp_key_member_info and any other key not listed below
        // are gone, so isLogin returns false and getUserId and getToken return "".
        SPUtils.clear(context);

        // The write-back restores only the keys captured above. A key added elsewhere that must
        // outlive logout has to be read before the clear and written here as well.
        SPUtils.setSharedStringData(context, "sp_key_notice_id", notice_id);
        SPUtils.setSharedBooleanData(context, "sp_key_channel", channel);
        SPUtils.setSharedIntData(context, "sp_key_current_version", m);
        SPUtils.setSharedBooleanData(context, "sp_key_is_new_homepage", isnew);
        SPUtils.setSharedBooleanData(context, "sp_key_is_new_mypage", isnewpage);
        SPUtils.setSharedBooleanData(context, "sp_key_is_new_gamedetail_page", isnewgamepage);
        SPUtils.setSharedStringData(context, "SP_KEY_IS_newOrold", isNewOrold);
        SPUtils.setSharedStringData(context, "sp_key_is_code", is_code);
        SPUtils.setSharedObjectData(context, "sp_key_config_info", getconfigInfo);
        SPUtils.setSharedObjectData(context, "sp_key_is_get_activity", getActivity);
        SPUtils.setSharedObjectData(context, "sp_key_is_get_activity", getActivity);


    }

    /**
     * 判断是否已登录
     *
     * @return true：登录；false：未登录；
     */
    public static boolean isLogin(Context context) {
        // A stored LoginInfo alone does not count as logged in; its user id must also be
        // non-empty.
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        if (loginInfo == null) {
            return false;
        }
        return !StringUtil.isEmpty(loginInfo.getUser_id());
    }

    /**
     * 获取会员充值有效期等数据
     */
    public static MemberInfo getMemberInfo(Context context) {
        // Never returns null. With nothing stored, callers get a fresh MemberInfo whose fields
        // keep their constructor defaults.
        MemberInfo memberInfo = (MemberInfo) SPUtils.getSharedObjectData(context, "sp_key_member_info");
        if (memberInfo == null) {
            memberInfo = new MemberInfo();
        }
        return memberInfo;
    }
    public static ActivityInfo getValid_voucher(Context context) {

           // Reads the object stored under sp_key_general_info and, like getMemberInfo, swaps a
           // missing value for a new empty instance.
           ActivityInfo memberInfo = (ActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_general_info");

        if (memberInfo == null) {
            memberInfo = new ActivityInfo();
        }
        return memberInfo;
    }


    /**
     * 获取用户ID
     */
    public static String getUserId(Context context) {
        // Both a missing LoginInfo and an empty user id produce "", so callers can test the result
        // with isEmpty and not with null.
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        if (loginInfo == null) {
            return "";
        } else {
            return StringUtil.isEmpty(loginInfo.getUser_id()) ? "" : loginInfo.getUser_id();
        }
    }

    /**
     * 获取激活码
     */
    public static String getCode(Context context) {
        // A missing or empty stored code is normalised to "0". For example, nothing under
        // sp_key_is_code gives "0", and "abc" is returned unchanged.
        String is_code = SPUtils.getSharedStringData(context, "sp_key_is_code");
        if (is_code == null) {
            is_code = "0";
        } else {
            if (StringUtil.isEmpty(is_code)) {
                is_code = "0";
            }
        }

        return is_code;
    }


    /**
     * 获取Token
     */
    public static String getToken(Context context) {
        // Same pattern as getUserId: no LoginInfo or an empty token gives "".
        LoginInfo loginInfo = (LoginInfo) SPUtils.getSharedObjectData(context, "sp_key_login_info");
        if (loginInfo == null) {
            return "";
        } else {
            return StringUtil.isEmpty(loginInfo.getToken()) ? "" : loginInfo.getToken();
        }
    }

    /**
     * 是否打开折扣游戏
     */
    public static boolean getIsOpenDis(Context context) {
        // With no config cached yet, this switch and the member, intro, GM and H5 switches default
        // to on (true). Once config exists, only the exact string "1" turns it on.
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            return "1".equals(configInfo.getIs_open_discount());
        }

    }
    //是否会员开关
    public static  boolean getMonthcard(Context context){
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            // Unlike the neighbouring switches, the member-card switch is on only for the value
            // "2". A stored "1" returns false.
            return "2".equals(configInfo.getMonthcard());
        }

    }
 //充值优惠弹窗
    public static String activity_thumb(Context context){
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");

            // Returns "" both when no config is cached and when the thumbnail field is null, so
            // the result is never null.
            return configInfo == null || configInfo.getActivity_thumb()==null?"":configInfo.getActivity_thumb();
    }
    //新手活动开关
    public static boolean getis_open_intro(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            // Example: is_open_intro "1" gives true, while "0", "" or null give false. That is the
            // opposite of the missing-config case, which gives true.
            return "1".equals(configInfo.getIs_open_intro());
        }

    }
    //新手活动视频链接
    public static String getvideo_url(Context context){
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");

        // Same null handling as activity_thumb: no config or no URL gives "".
        return configInfo == null || configInfo.getIntro_video_url()==null?"":configInfo.getIntro_video_url();
    }
//GM游戏开关
    public static boolean getIsOpenGm(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            return "1".equals(configInfo.getIs_open_gm());
        }

    }
    public static boolean android_store_code(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        // Defaults to false when no config is cached, unlike the string switches above. It is true
        // only when the numeric store code equals 0.
        boolean iss = false;
        if (configInfo != null) {
            iss = (configInfo.getAndroid_store_code() == 0);
        }

        return iss;


    }
    public static boolean android_store_code_9917(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        boolean iss = false;
        if (configInfo != null) {
            // True only when android_store_code_9917 equals 2. Any other number, or no config,
            // gives false.
            iss = (configInfo.getAndroid_store_code_9917()==2);
        }

        return iss;


    }

    /**
     * 是否打开H5游戏
     */
    public static boolean getIsOpenH5(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            return true;
        } else {
            // A missing config means H5 games are shown. With config present, only "1" shows them.
            return "1".equals(configInfo.getIs_open_h5());
        }

    }

    /**
     * 优先显示游戏类型(默认为1)
     */
    public static int getPriorityGameType(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        // 1 is the fallback type for every case that cannot produce a number from config.
        int gameType = 1;
        String gameTypeStr;
        boolean empty;
        try {
            // When configInfo is null, the getter call throws. The catch returns the default 1
            // instead of letting the exception reach the caller.
            gameTypeStr = configInfo.getPriority_game_type();
            empty = StringUtil.isEmpty(gameTypeStr);
        } catch (Exception e) {
            return gameType;
        }
        // Example: "2" yields 2, and an empty or null string yields 1.
        gameType = empty ? 1 : Integer.parseInt(gameTypeStr);
        return gameType;
    }

    /**
     * 解压zip文件到指定目录
     */
    public static void UnZipFolder(Context context, String zipFilePathName, String outPathString) throws java.io.IOException {
        FileOutputStream fileOut;
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFilePathName));
        ZipEntry zipEntry;
        String zipEntryName;
        try {
        // The canonical output path, with a trailing separator, is the prefix every extracted
        // entry must resolve under. The separator stops a sibling such as "out2" from matching
        // "out".
        String outCanonical = new File(outPathString).getCanonicalPath() + File.separator;
        while ((zipEntry = inZip.getNextEntry()) != null) {
            zipEntryName = zipEntry.getName();
            // 如果是文件夹，就创建个文件夹
            if (zipEntry.isDirectory()) {
                // Directory entries end with "/", and this drops that last character before the
                // path is built. For example, "img/" becomes "img".
                zipEntryName = zipEntryName.substring(0, zipEntryName.length() - 1);
                File folder = new File(outPathString + File.separator + zipEntryName);
                // The separator is added to the folder path too, so the output directory itself
                // passes the check. An entry such as "../x/" resolves outside it and aborts the
                // whole unzip with an IOException.
                if (!(folder.getCanonicalPath() + File.separator).startsWith(outCanonical)) {
                    throw new IOException("Invalid zip entry: " + zipEntry.getName());
                }
                folder.mkdirs();

            } else {
                // 如果是文件，就先创建一个文件，然后用io流把内容copy过去
                File file = new File(outPathString + File.separator + zipEntryName);
                // A file entry whose canonical path leaves the output directory, for example
                // "../../a.png", is rejected before anything is created or written for it.
                if (!file.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("Invalid zip entry: " + zipEntry.getName());
                }
                // 保证这个文件的父文件夹必须要存在
                if (!file.exists()) {
                    // Zip files need not list parent directories before their files, so the parent
                    // chain is created here when the file does not exist yet.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                // A file that already exists is overwritten, because FileOutputStream truncates it
                // on open.
                fileOut = new FileOutputStream(file);
                try {
                byte[] buff = new byte[1024];
                int len;
                // inZip.read returns -1 at the end of the current entry, not of the whole archive,
                // so this loop copies exactly one entry's bytes in 1024-byte chunks.
                while ((len = inZip.read(buff)) != -1) {
                    fileOut.write(buff, 0, len);
                    fileOut.flush();
                }
                } finally {
                // Each entry's output stream is closed in its own finally block, so a write
                // failure does not leak the handle before the outer finally closes the zip stream.
                fileOut.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }

    /**
     * 下载图片
     */
    public static void downLoads(Context context, String url, String route, String SP_KEY_SPLASH_VALUE,boolean isnew) {

        // Without a network connection only a toast is shown, and no file is deleted or stored.
        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(Strings.getString(R.string.no_net));
        } else {
                // An empty URL is ignored silently, and the existing image at SP_KEY_SPLASH_VALUE
                // is kept.
                if (StringUtil.isEmpty(url)) {
                } else {
                    //启动页图片路径

                    if (FileUtil.fileIsExists(SP_KEY_SPLASH_VALUE)) {
                        FileUtil.deleteFile(SP_KEY_SPLASH_VALUE);
                    }
                    //下载相关操作
                    DownFileUtil.getInstance().downFile(url, SP_KEY_SPLASH_VALUE, new DownFileUtil.FileDownInterface() {
                        @Override
                        public void start() {
                        }

                        @Override
                        public void onLoading(long bytesRead, long contentLength, boolean done) {
                        }

                        @Override
                        public void onSuccess(File file) {
                            //存入路由指向
                            SPUtils.setSharedStringData(context, "sp_key_splash_route", route);
                            SPUtils.setSharedStringData(context, "sp_key_splash_value", SP_KEY_SPLASH_VALUE);
                            // When isnew is set, the same path is also recorded under
                            // sp_key_splash_new_value, which is separate from the regular splash
                            // key.
                            if (isnew){
                                SPUtils.setSharedStringData(context, "sp_key_splash_new_value", SP_KEY_SPLASH_VALUE);
                            }

                        }

                        @Override
                        public void onFailure(final String msg) {
                            Log.e("aaa", "fileToPath: ==" + msg + "==下载失败");
                        }
                    });
                }
        }

    }
    /**
     * 设置VIP头像框
     */
    public static void setVipImageView(String level, ImageView popHeadImageView, ImageView vipImageView) {
        // Levels "1" to "5" choose the matching frame and show the badge view. An empty level, "0"
        // or any other string shows the level-0 frame and hides the badge.
        if (StringUtil.isEmpty(level)) {
            //未知等级,头像框默认未开通
            popHeadImageView.setImageResource(R.mipmap.vip_0_icon);
            vipImageView.setVisibility(View.GONE);
        } else {
            switch (level) {
                case "0":
                    popHeadImageView.setImageResource(R.mipmap.vip_0_icon);
                    vipImageView.setVisibility(View.GONE);
                    break;
                case "1":
                    popHeadImageView.setImageResource(R.mipmap.vip_1_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    popHeadImageView.setImageResource(R.mipmap.vip_2_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    popHeadImageView.setImageResource(R.mipmap.vip_3_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    popHeadImageView.setImageResource(R.mipmap.vip_4_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    popHeadImageView.setImageResource(R.mipmap.vip_5_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    popHeadImageView.setImageResource(R.mipmap.vip_0_icon);
                    vipImageView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Behaves the same as setVipImageView for every input. "0" falls through to default here, and
     * the result is identical: level-0 frame and badge hidden.
     */
    public static void setmyVipImageView(String level, ImageView popHeadImageView, ImageView vipImageView) {
        if (StringUtil.isEmpty(level)) {
            //未知等级,头像框默认未开通
            popHeadImageView.setImageResource(R.mipmap.vip_0_icon);
            vipImageView.setVisibility(View.GONE);
        } else {
            switch (level) {
                case "1":
                    popHeadImageView.setImageResource(R.mipmap.vip_1_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    popHeadImageView.setImageResource(R.mipmap.vip_2_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    popHeadImageView.setImageResource(R.mipmap.vip_3_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    popHeadImageView.setImageResource(R.mipmap.vip_4_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    popHeadImageView.setImageResource(R.mipmap.vip_5_icon);
                    vipImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    popHeadImageView.setImageResource(R.mipmap.vip_0_icon);
                    vipImageView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public static boolean getIsNewUI(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        // An empty flag is treated like a missing config, so the new UI is off unless config says
        // exactly "1".
        if (configInfo == null || StringUtil.isEmpty(configInfo.getIs_new_ui())) {
            return false;
        } else {
            return "1".equals(configInfo.getIs_new_ui());
        }

    }
    public static boolean getIsActivity(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        if (configInfo == null) {
            return false;
        } else {
            // The boolean comes straight from config, with false when none is cached.
            return configInfo.isIs_activity();
        }

    }
    //充值弹窗
    public static String getIsText(Context context) {
        WyActivityInfo getActivity1 = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");

        // The empty check happens here, so the ternary below can only return the stored text.
        if (getActivity1 == null || StringUtil.isEmpty(getActivity1.getText())) {
            return "";
        } else {

            return StringUtil.isEmpty(getActivity1.getText()) ? "" : getActivity1.getText();
        }

    }
    public static String getIsImg(Context context) {
        WyActivityInfo getActivity1 = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");
        if (getActivity1 == null) {
            return "";
        } else {
            // A missing activity or an empty image value gives "", never null.
            return StringUtil.isEmpty(getActivity1.getImg()) ? "" : getActivity1.getImg();
        }

    }
    public static String getIsUrl(Context context) {
        WyActivityInfo getActivity1 = (WyActivityInfo) SPUtils.getSharedObjectData(context, "sp_key_is_get_activity");
        if (getActivity1 == null) {
            return "";
        } else {
            // Same rule for the link: "" when there is no activity or no URL.
            return StringUtil.isEmpty(getActivity1.getUrl()) ? "" : getActivity1.getUrl();
        }

    }

    public static boolean getIsCloseTrade(Context context) {
        ConfigInfo configInfo = (ConfigInfo) SPUtils.getSharedObjectData(context, "sp_key_config_info");
        // Trading counts as closed only for an explicit "1". A missing config or empty value
        // leaves it open (false).
        if (configInfo == null || StringUtil.isEmpty(configInfo.getIs_close_trade())) {
            return false;
        } else {
            return "1".equals(configInfo.getIs_close_trade());
        }

    }

    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. The
        // recursion empties each level before removing it.
        if (file.isDirectory()) {//判断是否是目录
            File[] files = file.listFiles();//声明目录下所有的文件 files[];
            for (int i = 0; i < files.length; i++) {//遍历目录下所有的文件
                deleteRecursively(files[i]);//把每个文件用这个方法进行迭代
            }
            file.delete();//删除文件夹
        } else if (file.exists()) {
            file.delete();
        }

    }

    public static void downLoad(Context context, String url) {

        if (!NetWorkUtils.isNetConnected(context)) {
            ToastUitl.showShort(Strings.getString(R.string.no_net));
        } else {
            if (StringUtil.isEmpty(url)) {
            } else {
                //素材压缩包路径
                String SP_KEY_SPLASH_NEW_VALUE = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
                Log.e("asd","getHomePageNewMaterialSuccess2: 走了没");
                if (FileUtil.fileIsExists(SP_KEY_SPLASH_NEW_VALUE)) {
                    FileUtil.deleteFile(SP_KEY_SPLASH_NEW_VALUE);
                }
                //下载相关操作
                DownFileUtil.getInstance().downFile(url, SP_KEY_SPLASH_NEW_VALUE, new DownFileUtil.FileDownInterface() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void onLoading(long bytesRead, long contentLength, boolean done) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        //解压新安卓素材文件
                        Log.e("asd","getHomePageNewMaterialSuccess3: 走了没");
                        String zipPath = Configuration.getHomeImageDirectoryPath1() + "android_material.zip";
                        Log.e("asd",zipPath);
                        new File(zipPath.toString());
                        Log.e("asd",Environment.getDataDirectory() + zipPath );
                        new File(Environment.getDataDirectory() + Configuration.getHomeImageDirectoryPath1());
                        try {
                            // UnZipFolder overwrites files with the same names and keeps any
                            // others already there. Errors, including rejected entry paths, are
                            // only printed, so the caller gets no failure signal.
                            DataUtil.UnZipFolder(context, zipPath, Configuration.getHomeImageDirectoryPath1());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(final String msg) {
                        Log.e("asd",msg);
                    }
                });
            }
        }

    }

    /**
     * 判断微信是否安装
     */
    public static boolean isWeixinAvilible(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Lists every installed package and does a linear exact-name match against the fixed
        // package name, returning on the first hit.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断指定应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        boolean isAppInstalled; //用来判断是否安装过
        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed.
            // That exception is the only "not installed" signal, and the flag is set in the catch.
            context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_META_DATA);
            Log.e("aaa", "微信支付已安装");
            isAppInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("aaa", "微信支付插件未安装");
            isAppInstalled = false;
        }
        return isAppInstalled;
    }

    /**
     * 是否需要更新微信插件
     *
     * @param zipName 插件包文件名
     */
    public static boolean needUpdate(Context context, String zipName) {
        //需要更新
        boolean needUpdate = true;
        try {
            //获取下载的微信插件包的版本号
            String baoName = zipName.substring(zipName.indexOf("_") + 1, zipName.lastIndexOf("."));
            ///获取本地微信插件的版本号
            int version = DataUtil.getVersionCode(context, Constants.WECHAT_PLUG_PACKAGE_NAME);

            if (baoName != null) {
                int bao = Integer.parseInt(baoName);
                // Example: installed 10 and file version 12 gives 10 < 12, so an update is needed.
                // Installed 12 gives false.
                needUpdate = (version < bao);
            }

            return needUpdate;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return needUpdate;
    }

    /**
     * 获取指定应用的版本号
     */
    public static int getVersionCode(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // -1 is the result when the package is not installed, and callers such as needUpdate rely
        // on it being below any real version.
        int versionCode = -1;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * 从assets中复制apk到指定路径
     *
     * @param fileName 读取的assets 文件
     * @param destPath 写入的apk 地址
     * @param listener 复制结束的回调
     */
    public static boolean copyApkFromAssets(Context context, String fileName, String destPath, FileCopyListener listener) {

        boolean copyIsFinish = false;
        InputStream is = null;
        RandomAccessFile raf = null;
        File file = null;
        try {
            is = context.getAssets().open(fileName);
            file = new File(destPath);
            // An existing file is deleted first because RandomAccessFile writes from offset 0
            // without truncating. Otherwise an older, longer file would keep its trailing bytes.
            if (file.exists()) {//如果文件存在，则删除
                file.delete();
            } else {//不存在的时候
                if (!file.getParentFile().exists()) {
                    //如果文件的父文件夹不存在的时候
                    file.getParentFile().mkdirs();//则首先创建父文件夹
                }
                file.createNewFile();//再创建文件
            }
            file.createNewFile();
            // Mode "rwd" makes each write of file content reach the storage device before it
            // returns.
            raf = new RandomAccessFile(file, "rwd");

            byte[] buffer = new byte[1024];
            int len = 0;
            // Copies the asset in 1024-byte chunks until read returns -1.
            while ((len = is.read(buffer)) != -1) {
                raf.write(buffer, 0, len);
            }
            raf.close();
            is.close();
            // The flag is set only after both streams close without error, so any exception on the
            // way leaves it false.
            copyIsFinish = true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both handles are closed again through IOCloseUtils in separate try blocks, so a
            // failure on one still lets the other close.
            try {
                IOCloseUtils.close(is);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                IOCloseUtils.close(raf);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 复制失败时删除残留文件
            if (!copyIsFinish && file != null && file.exists()) {
                file.delete();
            }
        }
        // The listener fires after the finally block whether the copy worked or not. Callers must
        // use the returned boolean to know the outcome.
        listener.completed();
        return copyIsFinish;
    }

    public static String getTrackingKey(Context context) {
        String key = "";
        ZipFile zipFile = null;

        try {
            // The installed APK is a zip archive, so its entry names can be scanned with ZipFile.
            String apkPath = context.getApplicationInfo().sourceDir;//获取该应用程序的安装包路径
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String zipEntryName = zipEntry.getName();
                // Takes the first entry whose name contains the prefix. For example,
                // "META-INF/RYAppkey_abc_.json" becomes "abc" after removing the prefix and the
                // "_.json" suffix.
                if (zipEntryName.contains("META-INF/RYAppkey_")) {
                    key = zipEntryName.replace("META-INF/RYAppkey_", "");
                    key = key.replace("_.json", "");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // When no matching entry is found or the APK cannot be read, the fixed fallback value is
        // returned, never an empty string.
        if ((key == null) || (key.length() <= 0)) {
            key = "YOUR_TRACKING_APP_KEY";
        }
        return key;
    }
}
