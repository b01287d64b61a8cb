/*
 * Shows the settings screen: app version, cache size, a push-message toggle, logout, feedback and
 * an update check. initView fills the initial state from DeviceUtil, DataClearManager and SPUtils.
 * onStart asks for the latest version each time the screen starts and shows newVersionIcon when
 * the remote version is newer. Clicks are dispatched by view id. The update row treats that icon's
 * visibility as the record that an update was found, then downloads the APK named in versionInfo
 * and hands it to the installer.
 */
package com.cyberia.game.ui.manager.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.DownFileUtil;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.NetWorkUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.ToastUitl;
import com.cyberia.common.commonwidget.LoadingDialog;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.VersionInfo;
import com.cyberia.game.interfaces.VersionCallBack;
import com.cyberia.game.ui.main.activity.ComplaintFeedbackActivity;
import com.cyberia.game.ui.user.activity.LoginActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataClearManager;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;
import com.cyberia.game.util.DeviceUtil;

import java.io.File;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.version_name_text)
    TextView versionNameText;
    @BindView(R.id.clear_cache_parent)
    LinearLayout clearCacheParent;
    @BindView(R.id.cache_text)
    TextView cacheText;
    @BindView(R.id.new_version_icon)
    ImageView newVersionIcon;
    @BindView(R.id.update_app_parent)
    LinearLayout updateAppParent;
    @BindView(R.id.switch_parent)
    LinearLayout switchParent;
    @BindView(R.id.switch_open_icon)
    ImageView switchOpenIcon;
    @BindView(R.id.switch_close_icon)
    ImageView switchCloseIcon;
    @BindView(R.id.login_out_btn)
    TextView loginOutBtn;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;

    /**
     * Set only by the update callback in onStart and null until that callback runs. This is why
     * the update click checks newVersionIcon's visibility before it reads this field.
     */
    VersionInfo versionInfo;

    @Override
    public int getLayoutId() {
        return R.layout.act_setting;
    }

    @Override
    public void initView() {

        showTitle(getString(R.string.yysetting), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        versionNameText.setText(DeviceUtil.getVersion(mContext));
        try {
            // Errors while reading the cache size are caught, so a failed query leaves the text as
            // laid out instead of breaking initView.
            cacheText.setText(DataClearManager.getTotalCacheSize(mContext));
        } catch (
                Exception e) {
            e.printStackTrace();
        }
        if (DataUtil.isLogin(mContext)) {
            loginOutBtn.setVisibility(View.VISIBLE);
        } else {
            loginOutBtn.setVisibility(View.GONE);
        }
        // Push defaults to on when sp_key_message_push has never been written. The two icons and
        // the background must match the stored flag, because the click handler reads the open
        // icon's visibility, not the preference.
        if (SPUtils.getSharedBooleanData(mContext, "sp_key_message_push", true)) {
            switchOpenIcon.setVisibility(View.VISIBLE);
            switchCloseIcon.setVisibility(View.INVISIBLE);
            switchParent.setBackgroundResource(R.mipmap.switch_bg);
        } else {
            switchOpenIcon.setVisibility(View.INVISIBLE);
            switchCloseIcon.setVisibility(View.VISIBLE);
            switchParent.setBackgroundResource(R.mipmap.switch_close_bg);
        }


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to this screen refreshes the new-version indicator.
        DataRequestUtil.getInstance(mContext).updateApp(new VersionCallBack() {
            @Override
            public void getCallBack(VersionInfo info) {
                versionInfo = info;
                // version_code arrives as a string and is parsed. For example, installed code 5
                // against a remote "6" shows the icon, while a remote "5" or lower hides it.
                if (DeviceUtil.getVersionCode(mContext) < Integer.parseInt(versionInfo.getVersion_code())) {
                    newVersionIcon.setVisibility(View.VISIBLE);
                } else {
                    newVersionIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.clear_cache_parent, R.id.switch_parent, R.id.login_out_btn, R.id.update_app_parent, R.id.ll_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear_cache_parent:
                DataClearManager.clearAllCache(mContext);
                try {
                    cacheText.setText(DataClearManager.getTotalCacheSize(mContext));
                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.update_app_parent:
                // Until the update check has returned, the icon is not visible, so this branch
                // only shows a toast and versionInfo is not read.
                if (newVersionIcon.getVisibility() == View.VISIBLE) {
                    downLoadAPK(versionInfo.getDown_url());
                } else {
                    showShortToast(getString(R.string.yyzwbb));
                }
                break;
            case R.id.switch_parent:
                // Reads the current state from the open icon, writes the opposite to
                // sp_key_message_push, then swaps the icons and the background to match.
                if (switchOpenIcon.getVisibility() == View.VISIBLE) {
                    SPUtils.setSharedBooleanData(mContext, "sp_key_message_push", false);
                    switchOpenIcon.setVisibility(View.INVISIBLE);
                    switchCloseIcon.setVisibility(View.VISIBLE);
                    switchParent.setBackgroundResource(R.mipmap.switch_close_bg);

                } else {
                    SPUtils.setSharedBooleanData(mContext, "sp_key_message_push", true);
                    switchOpenIcon.setVisibility(View.VISIBLE);
                    switchCloseIcon.setVisibility(View.INVISIBLE);
                    switchParent.setBackgroundResource(R.mipmap.switch_bg);
                }
                break;
            case R.id.login_out_btn:
                // Logout clears stored data through DataUtil and closes the settings screen. No
                // login screen is opened here.
                DataUtil.clearData(mContext);
                finish();
                break;
            case R.id.ll_feedback:
                // Feedback requires login; without it, LoginActivity is started instead.
                if (DataUtil.isLogin(mContext)) {
                    ComplaintFeedbackActivity.startAction(mContext);
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Checks the network and the URL before touching the file system, so an offline tap or an
     * empty URL leaves any earlier file in place.
     */
    private void downLoadAPK(String downPath) {
        if (!NetWorkUtils.isNetConnected(SettingActivity.this)) {
            ToastUitl.showShort(getString(R.string.no_net));
            return;
        }
        if (StringUtil.isEmpty(downPath)) {
            ToastUitl.showShort(getString(R.string.yyxzljbnwk));
            return;
        }
        // A fixed file name under the install directory means each download reuses the same path.
        // An existing file is deleted first so an old APK is not left at that path.
        final String fileName = "985sy.apk";
        String savePath = Configuration.getInstallDirectoryPath() + fileName;
        if (FileUtil.fileIsExists(savePath)) {
            FileUtil.deleteFile(savePath);
        }
        DownFileUtil.getInstance().downFile(downPath,
                savePath, new DownFileUtil.FileDownInterface() {

                    @Override
                    public void start() {
                        try {
                            // The cast requires mContext to be an Activity. Any failure while
                            // showing the dialog is caught, so the download still proceeds.
                            LoadingDialog.showDialogForLoading((Activity) mContext, getString(R.string.yybbgxqsh), false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(long current, long total, boolean isDownloading) {
                    }

                    @Override
                    public void onSuccess(File downloadFile) {
                        // The dialog is dismissed before the install starts, so it does not stay
                        // over the installer.
                        LoadingDialog.cancelDialogForLoading();
                        FileUtil.installApk(mContext, downloadFile);
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the dialog is also dismissed, so it never stays open after
                        // either outcome; the user sees a toast and can tap again.
                        LoadingDialog.cancelDialogForLoading();
                        ToastUitl.showShort(getString(R.string.yyxzsbcxxz));
                    }
                });

    }
}
