/*
 * Start screen that makes sure the app has its runtime permissions before continuing. From API
 * level M upward it checks and requests phone-state and external-storage permissions. On devices
 * that isMIUI accepts, it also checks app-op modes, and it shows a settings dialog when either
 * check fails. gotoHomeActivity then starts several data requests and compares the stored version
 * code with the installed one. On a mismatch it resets shared preferences and shows a three-page
 * banner whose enter button opens MainActivity; otherwise it goes to SplashActivity. onRestart
 * re-runs the checks when the user comes back from settings, until the banner is showing.
 */
package com.cyberia.game.ui.main.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.common.base.BaseGActivity;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.interfaces.NewMaterialCallBacks;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;
import com.cyberia.game.util.JumpPermissionManagement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class GuideActivity extends BaseGActivity {

    /**
     * Filled in by GuideActivity_ViewBinding; null until binding has run.
     */
    @BindView(R.id.banner_guide_background)
    BGABanner bannerGuideBackground;
    @BindView(R.id.btn_guide_enter)
    Button btnGuideEnter;

    private static final String TAG = GuideActivity.class.getSimpleName();

    /**
     * Matched in onRequestPermissionsResult so only the result of the request made in
     * initPermission is handled.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    /**
     * isMIUI reads build.prop and returns true if any one of these three keys is present.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        // Only the permission flow starts here; the banner gets its listener and pages later, in
        // gotoHomeActivity, and only when the version code changed.
        initPermission();
    }

    /**
     * 设置监听
     */
    private void setListener() {
        // 设置引导页进入按钮的监听
        bannerGuideBackground.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, 0, new BGABanner.GuideDelegate() {
            @Override
            public void onClickEnterOrSkip() {
                // Registered for the same button as onViewClicked with skip id 0, and it does the
                // same thing: open MainActivity and finish so Back does not return to the guide.
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * 数据处理
     */
    private void processLogic() {
// 设置数据源
        bannerGuideBackground.setData(new int[]{R.mipmap.start_one, R.mipmap.start_two, R.mipmap.start_three});
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the settings screen.
        bannerGuideBackground.setBackgroundResource(android.R.color.white);
    }

    @OnClick(R.id.btn_guide_enter)
    public void onViewClicked() {
        // finish() removes the guide from the back stack once MainActivity is started.
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }
    /**
     * Each dialog is created once and then reused, so repeated denials show the same dialog
     * instead of stacking new ones.
     */
    AlertDialog appDetailsDialog = null;
    AlertDialog miuiAppDetailsDialog = null;
    /**
     * Set to true in gotoHomeActivity once the banner is filled, so later restarts skip the
     * permission checks.
     */
    boolean isGuideShowing = false;
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isGuideShowing) {
            return;
        }
        // Below API level M there are no runtime permissions to recheck. Here the app-op check
        // runs on every device, not only when isMIUI is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            gotoHomeActivity();
        } else {
            if (!isAllGranted()) {
                openAppDetails();
            } else {
                if (!initMiuiPermission()) {
                    openMiuiAppDetails();
                } else {
                    gotoHomeActivity();
                }
            }
        }

    }

    /**
     * 初始化权限
     */
    public void initPermission() {

        // Permissions are granted at install time below API level M, so only newer systems take
        // this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isAllGranted()) {
                if (isMIUI()) {
                    if (!initMiuiPermission()) {
                        openMiuiAppDetails();
                    } else {
                        gotoHomeActivity();
                    }
                } else {
                    gotoHomeActivity();
                }
            } else {
                // The answer arrives in onRequestPermissionsResult under
                // MY_PERMISSION_REQUEST_CODE. Keep this list the same as the one in isAllGranted.
                ActivityCompat.requestPermissions(GuideActivity.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        }, MY_PERMISSION_REQUEST_CODE);
            }
        } else {
            //这个说明系统版本在6.0之下，不需要动态获取权限。
            gotoHomeActivity();

        }
    }

    /**
     * The four requests are sent on every call, before the version check decides between showing
     * the guide and going to SplashActivity.
     */
    public void gotoHomeActivity() {
        DataRequestUtil.getInstance(mContext).getProjectGames(1, new ProjectInfoCallBack() {
            @Override
            public void getCallBack(ProjectInfo projectInfo) {
                // Stored in a static field on GameApplication, so other screens read it from there
                // rather than from this activity.
                GameApplication.projectInfo = projectInfo;
            }
        });
        DataRequestUtil.getInstance(mContext).getConfigData();
        DataRequestUtil.getInstance(mContext).getActivity();
        DataRequestUtil.getInstance(mContext).gettypeGeneral();
        // Written on every call, before the branch, so it is set again after the SPUtils.clear
        // call below.
        SPUtils.setSharedBooleanData(mContext, "sp_key_is_get_activity_first_open", true);
        // Example: installed version code 12 and stored 11 means the guide is shown and 12 is
        // written back, so the next launch finds them equal and goes straight to SplashActivity.
        if (DeviceUtil.getVersionCode(mContext) != SPUtils.getSharedIntData(mContext, "sp_key_current_version")) {
            // The home material is only fetched when DataUtil.getIsNewUI is false.
            if (!DataUtil.getIsNewUI(this)){
            DataRequestUtil.getInstance(mContext).getHomePageNewMaterial(new NewMaterialCallBacks() {
                @Override
                public void getCallBack(HomePageNewMaterialInfo homePageNewMaterialInfo) {
                    // A non-null remote code is compared as an integer with the local one. For
                    // example, local "3" and remote "5" gives 3 < 5, so the new code is saved, the
                    // flag is set to "0" and the download starts. A null code deletes the home
                    // image directory and sets the flag to "1". Both codes must be decimal
                    // strings, or Integer.parseInt throws NumberFormatException.
                    if (homePageNewMaterialInfo.getCode() != null) {
                        if (Integer.parseInt(DataUtil.getCode(mContext)) < Integer.parseInt(homePageNewMaterialInfo.getCode())) {
                            SPUtils.setSharedStringData(mContext, "sp_key_is_code", homePageNewMaterialInfo.getCode());
                            SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "0");
                            Log.e("asd", "getHomePageNewMaterialSuccess1: 走了没");
                            DataUtil.downLoad(mContext, homePageNewMaterialInfo.getMaterial().getAndroid_material());
                        }
                    }else {
                        DataUtil.deleteRecursively(new File(Configuration.getHomeImageDirectoryPath1()));
                        SPUtils.setSharedStringData(mContext,"SP_KEY_IS_newOrold","1");
                    }

                }

            });}
            // Read before the clear and written back after it, so the notice id is the only
            // earlier value carried over besides the new version code.
            String sp_key_notice_id = SPUtils.getSharedStringData(mContext, "sp_key_notice_id");
            SPUtils.clear(mContext);
            SPUtils.setSharedIntData(mContext, "sp_key_current_version", DeviceUtil.getVersionCode(mContext));
            SPUtils.setSharedStringData(mContext, "sp_key_notice_id", sp_key_notice_id);
            // From here on onRestart returns early, so coming back to this screen no longer
            // reopens the permission dialogs.
            isGuideShowing = true;
            setListener();
            processLogic();
        } else {
            // Same version as last launch: the guide is skipped, and finish() keeps this activity
            // out of the back stack.
            startActivity(SplashActivity.class);
            finish();
        }

    }

    /**
     * Returns false at the first permission that is not granted; an empty array returns true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false

                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // Starting from the length test means an empty result array, which Android delivers
            // when the request is interrupted, counts as denied.
            boolean isAllGranted = grantResults.length > 0;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted) {
                // 如果所有的权限都授予了, 则进入首页
                gotoHomeActivity();
            } else {
                // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
                openAppDetails();
            }
        }

    }

    /**
     * 打开 APP 的详情设置
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GuideActivity.this);
        builder.setMessage(getString(R.string.app_name) + getString(R.string.yyfwqx));
        builder.setPositiveButton(getString(R.string.yysdsq), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // Opens the system app-details page for this package. Returning from it restarts
                // this activity, and onRestart then checks the permissions again.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + getPackageName()));
                // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the history
                // and recents once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // The dialog cannot be dismissed by Back or an outside tap; the user must open settings or
        // cancel, and cancel closes the activity.
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.yycancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        // A new builder is made on every call, but only the first one is turned into the dialog;
        // the isShowing check prevents showing it twice.
        if (appDetailsDialog == null)
            appDetailsDialog = builder.create();
        if (appDetailsDialog != null && !appDetailsDialog.isShowing()) {
            appDetailsDialog.show();
        }
    }

    /**
     * 打开 APP 的详情设置
     */
    private void openMiuiAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GuideActivity.this);
        builder.setMessage(getString(R.string.app_name) + getString(R.string.yyfwqx));
        builder.setPositiveButton(getString(R.string.yysdsq), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Where this leads is decided by JumpPermissionManagement.GoToSetting. Coming back
                // lands in onRestart, which runs initMiuiPermission again.
                JumpPermissionManagement.GoToSetting(GuideActivity.this);
            }
        });
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.yycancle),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        if (miuiAppDetailsDialog == null)
            miuiAppDetailsDialog = builder.create();
        if (miuiAppDetailsDialog != null && !miuiAppDetailsDialog.isShowing()) {
            miuiAppDetailsDialog.show();
        }
    }

    /**
     * Must name the same permissions as the request in initPermission, or a granted request could
     * still read as denied here.
     */
    public boolean isAllGranted() {
        return checkPermissionAllGranted(
                new String[]{
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }
        );
    }

    /**
     * 判断是否是MIUI系统
     *
     * @return boolean 返回值
     */
    public boolean isMIUI() {
        boolean hasMIUI = false;
        // The manufacturer string is compared with exact, case-sensitive equals; any other value
        // returns false without reading build.prop.
        String deviceManufacturer = Build.MANUFACTURER;

        System.out.println("Build.MANUFACTURER = " + deviceManufacturer);

        if (!deviceManufacturer.equals("Xiaomi"))
        {//不是小米手机
            return false;
        } else {//小米手机
            System.out.println("this is a xiaomi device");
            Properties prop = new Properties();
            try {
                // build.prop is read from the system root directory. Any IOException, including a
                // missing or unreadable file, makes the method return false.
                prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            hasMIUI = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        }
        return hasMIUI;
    }


    /**
     * The OPSTR constants used here need API level M. Both callers only reach this method on M or
     * later, which is why the lint warning is suppressed.
     */
    @SuppressLint("NewApi")
    public boolean initMiuiPermission() {
        AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
        // Outside an incoming binder call, Binder.getCallingUid gives this app's own uid, which
        // must match getPackageName for checkOp. Only MODE_IGNORED counts as denied; allowed,
        // errored and default modes all pass.
        int locationResult = appOpsManager.checkOp(AppOpsManager.OPSTR_FINE_LOCATION, Binder.getCallingUid(), getPackageName());
        if (locationResult == AppOpsManager.MODE_IGNORED) {
            return false;
        }

        // Camera and fine location are checked as app-ops even though they are not in the runtime
        // permission request.
        int cameraResult = appOpsManager.checkOp(AppOpsManager.OPSTR_CAMERA, Binder.getCallingUid(), getPackageName());
        if (cameraResult == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        int phoneResult = appOpsManager.checkOp(AppOpsManager.OPSTR_READ_PHONE_STATE, Binder.getCallingUid(), getPackageName());
        if (phoneResult == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        int readResult = appOpsManager.checkOp(AppOpsManager.OPSTR_READ_EXTERNAL_STORAGE, Binder.getCallingUid(), getPackageName());
        if (readResult == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        int writeResult = appOpsManager.checkOp(AppOpsManager.OPSTR_WRITE_EXTERNAL_STORAGE, Binder.getCallingUid(), getPackageName());
        if (writeResult == AppOpsManager.MODE_IGNORED) {
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
