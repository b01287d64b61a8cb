/*
 * Shows a launch screen with a cached ad image, a four-second skip countdown and a bottom image
 * chosen by an integer resource, then opens either the video screen or the main screen. initView
 * restores the saved ad image and sends background requests for trade and project data. It then
 * checks whether new promotional material must be downloaded and asks the presenter for the
 * current splash ad before it starts the countdown. The ad route and its value or file path are
 * kept in shared preferences: the presenter callbacks write them and the ad click handler reads
 * them to choose a destination. The end of the countdown and a tap on the skip text both call
 * startView, while a tap on the ad may open a detail page or a link instead.
 */
package com.cyberia.game.ui.main.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BasefActivity;
import com.cyberia.common.commonutils.FileUtil;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.SPUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.game.R;
import com.cyberia.game.app.GameApplication;
import com.cyberia.game.bean.HomePageNewMaterialInfo;
import com.cyberia.game.bean.IndexBannerInfo;
import com.cyberia.game.bean.ProjectInfo;
import com.cyberia.game.bean.TradeInfo;
import com.cyberia.game.interfaces.ProjectInfoCallBack;
import com.cyberia.game.interfaces.TradeListCallBack;
import com.cyberia.game.ui.main.contract.SplashContract;
import com.cyberia.game.ui.main.presenter.SplashPresenter;
import com.cyberia.game.ui.main.videogame.VerticalVideoActivity;
import com.cyberia.game.ui.manager.activity.AdWebViewActivity;
import com.cyberia.game.ui.manager.activity.GameDetailActivity;
import com.cyberia.game.ui.manager.activity.NewsDetailActivity;
import com.cyberia.game.util.Configuration;
import com.cyberia.game.util.DataRequestUtil;
import com.cyberia.game.util.DataUtil;

import java.io.File;

/**
 * 启动广告页——闪屏
 * **/
public class SplashActivity extends BasefActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.ad_img)
    ImageView adImg;
    /**
     * Created with no arguments while the activity is constructed on the main thread, so the
     * posted countdown runs on the main thread and may update views.
     */
    Handler handler = new Handler() {
    };
    /**
     * Seconds remaining, lowered by one on each run of countdownRunnable.
     */
    int countdown = 4;

    @BindView(R.id.skip_text)
    TextView skipText;
    @BindView(R.id.bottom_img)
    ImageView bottomImg;
    /**
     * Stays null until the presenter returns a non-null ad, and taps on the ad image are ignored
     * until then.
     */
    IndexBannerInfo splashAd;
    @BindView(R.id.splash_parent)
    LinearLayout splashParent;
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Trace: starting from 4, the first run sets 3 and shows "3s", and the next runs
                // show 2s, 1s and 0s. The fifth run, about four seconds after initView, finds 0
                // and calls startView.
                if (countdown > 0) {
                    countdown--;
                    skipText.setText(getString(R.string.yytg) + countdown + "s");
                    // Each run posts itself again one second later, so the chain ends only when
                    // countdown reaches zero or onDestroy removes it.
                    handler.postDelayed(countdownRunnable, 1000);
                } else {
                    startView();
                }
            } catch (Exception e) {

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止倒计时，避免页面关闭后再次跳转
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    public void initView() {
        //获取保存的闪屏显示的数据
        String newvalue = SPUtils.getSharedStringData(mContext, "sp_key_splash_new_value");
        // A saved sp_key_splash_new_value path takes precedence over sp_key_splash_value; if
        // neither is set, adImg is left unchanged.
        if (!TextUtils.isEmpty(newvalue)) {
            adImg.setImageBitmap(ImageLoaderUtils.getLoacalBitmap(newvalue));
        } else {
            String value = SPUtils.getSharedStringData(mContext, "sp_key_splash_value");
            if (!TextUtils.isEmpty(value)) {
                adImg.setImageBitmap(ImageLoaderUtils.getLoacalBitmap(value));
            }
        }
        initData();
        // The integer resource chooses the bottom artwork: 3 and 5 give super9917_bottom_bg, 9
        // gives qipa_bottom_ad_bg, and every other value, including 4, 6 and 8, gives
        // milu_bottom_ad_bg.
        int icon = getResources().getInteger(R.integer.login_head_icon);
        switch (icon) {
            case 3:
                bottomImg.setImageResource(R.mipmap.super9917_bottom_bg);
                break;

            case 4:
                bottomImg.setImageResource(R.mipmap.milu_bottom_ad_bg);
                break;

            case 5:
                bottomImg.setImageResource(R.mipmap.super9917_bottom_bg);
                break;
            case 6:
                bottomImg.setImageResource(R.mipmap.milu_bottom_ad_bg);
                break;
            case 8:
                bottomImg.setImageResource(R.mipmap.milu_bottom_ad_bg);
                break;
            case 9:
                bottomImg.setImageResource(R.mipmap.qipa_bottom_ad_bg);
                break;
            default:
                bottomImg.setImageResource(R.mipmap.milu_bottom_ad_bg);
                break;
        }
        skipText.setBackgroundResource(R.drawable.black_shape_bg);
        // mutate gives this view its own drawable state, so the alpha of 150 out of 255 does not
        // change other views that use black_shape_bg.
        skipText.getBackground().mutate().setAlpha(150);

        // 初始化文件目录路径
        Configuration.initDirectoryPath();
        //新旧宣传图判断
        if (!DataUtil.getIsNewUI(this)) {//旧宣传图
            // In the old-UI branch the files under the home image directory are deleted and their
            // folders kept, then the current code and an old-picture flag of "1" are stored.
            this.deleteFilesKeepingFolders(new File(Configuration.getHomeImageDirectoryPath1()));
            SPUtils.setSharedStringData(mContext, "sp_key_is_code", DataUtil.getCode(mContext));
            SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "1");
        } else {//新宣传图
            // Only the new UI checks the server's material version, and the answer arrives in
            // getHomePageNewMaterialSuccess.
            mPresenter.getHomePageNewMaterial();
        }
        // 开始获取广告图片
        mPresenter.getSplashAD();
        // Called directly rather than posted, so the first decrement and label update happen
        // before initView returns.
        countdownRunnable.run();
    }

    private void initData() {
        // 获取交易信息数据
        String side = "3";
        // Both requests only store their results in static GameApplication fields, and nothing
        // here waits for them, so the splash can leave before either one answers.
        DataRequestUtil.getInstance(mContext).getTradedList(side, new TradeListCallBack() {
            @Override
            public void getCallBack(TradeInfo homeTradeInfo) {
                GameApplication.homeTradeInfo = homeTradeInfo;
            }
        });

        DataRequestUtil.getInstance(mContext).getProjectGames(1, new ProjectInfoCallBack() {
            @Override
            public void getCallBack(ProjectInfo projectInfo) {
                GameApplication.projectInfo = projectInfo;
            }
        });

    }

    /**
     * 跳转页面
     */
    private void startView() {
        // Both branches finish this activity, so going back from the next screen does not return
        // to the splash.
        if (DataUtil.android_store_code(mContext)) {
            startActivity(new Intent(this, VerticalVideoActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void getSplashADSuccess(IndexBannerInfo splashAdInfo) {
        // A null result is ignored, and the countdown alone decides when to leave.
        if (splashAdInfo != null) {
            this.splashAd = splashAdInfo;
            if (this.splashAd != null && this.splashAd.getImage() != null) {
                //判断是否是默认的宣传图显示
                // 如果是默认的，就默认展示如果不是默认的就下载下来名字加上splashAd.getLink_value()
                String get_splash_value = SPUtils.getSharedStringData(mContext, "sp_key_splash_value");
                if (TextUtils.isEmpty(get_splash_value)) {
                    ImageLoaderUtils.display(mContext, adImg, splashAdInfo.getImage().getThumb(), R.drawable.splash_default_bg);
                    // 并保存到本地
                    String get_game_value = Configuration.getHomeImagPath() + "#" + splashAd.getLink_value() + "%" + ".jpg";
                    //静默下载
                    DataUtil.downLoads(mContext, splashAd.getImage().getThumb(), splashAd.getLink_route(), get_game_value, true);
                    //记录当前下载下来的图片，agrs:下载下来的图片
                    SPUtils.setSharedStringData(mContext, "sp_key_splash_new_value", SPUtils.getSharedStringData(mContext, "sp_key_splash_value"));
                } else {
                    //如果是游戏详情
                    if ("game_info".equals(splashAd.getLink_route())) {
                        // For a game detail ad, the saved value is this local image path and not
                        // the raw link value. It is saved only once the file exists; until then a
                        // download is started with the final flag set to false.
                        String get_game_value = Configuration.getHomeImagPath() + "#" + splashAd.getLink_value() + "%" + ".jpg";
                        if (!FileUtil.fileIsExists(get_game_value)) {
                            //静默下载
                            DataUtil.downLoads(mContext, splashAd.getImage().getThumb(), splashAd.getLink_route(), get_game_value, false);
                        } else {
                            //保存广告链接跳转
                            SPUtils.setSharedStringData(mContext, "sp_key_splash_route", splashAd.getLink_route());
                            //保存下载下来的图片或者id路径
                            SPUtils.setSharedStringData(mContext, "sp_key_splash_value", get_game_value);
                        }
                    } else {
                        //保存广告链接跳转
                        SPUtils.setSharedStringData(mContext, "sp_key_splash_route", splashAd.getLink_route());
                        //保存下载下来的图片或者id路径
                        SPUtils.setSharedStringData(mContext, "sp_key_splash_value", splashAd.getLink_value());
                    }
                }
            } else {
                // An ad without an image leaves at once instead of waiting for the countdown.
                startView();
            }
        }
    }


    @Override
    public void getSplashADFail() {
    }

    @Override
    public void getHomePageNewMaterialSuccess(HomePageNewMaterialInfo info) {
        // Example: with a local code of 5 and a server code of 5 or more, the flag becomes "0" and
        // the Android material is downloaded. With a local code of 6 and a server code of 5, the
        // home images are deleted and the flag becomes "1".
        if (info.getCode() != null) {
            int code = Integer.parseInt(DataUtil.getCode(mContext));
            int downLoadCode = Integer.parseInt(info.getCode());
            if (code <= downLoadCode) {//返回的标识不小于本地的标识，则进行文件重新下载
                //新图片标识
                SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "0");
                DataUtil.downLoad(mContext, info.getMaterial().getAndroid_material());
                SPUtils.setSharedStringData(mContext, "sp_key_is_code", DataUtil.getCode(mContext));
            } else {
                deleteFilesKeepingFolders(new File(Configuration.getHomeImageDirectoryPath1()));
                SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "1");
            }
        } else {//防止code返回为空而导致crash
            this.deleteFilesKeepingFolders(new File(Configuration.getHomeImageDirectoryPath1()));
            //旧图片标识
            SPUtils.setSharedStringData(mContext, "SP_KEY_IS_newOrold", "1");
        }
    }

    @Override
    public void getHomePageNewMaterialFail() {

    }


    @OnClick({R.id.ad_img, R.id.skip_text})
    public void onViewClicked(View v) {
        // Taps are told apart by view id, and both ids are the ones listed in the @OnClick
        // annotation above.
        switch (v.getId()) {
            case R.id.skip_text:
                startView();
                break;
            case R.id.ad_img:
                // A tap on the image does nothing until an ad has arrived.
                if (splashAd != null) {
                    String get_splash_route = SPUtils.getSharedStringData(mContext, "sp_key_splash_route");
                    String get_splash_value = SPUtils.getSharedStringData(mContext, "sp_key_splash_value");
                    // A missing route or value, or either one equal to "0", means there is no
                    // usable target, so the tap just leaves the splash.
                    if (StringUtil.isEmpty(get_splash_route) || "0".equals(get_splash_route) || StringUtil.isEmpty(get_splash_value) || "0".equals(get_splash_value)) {
                        startView();
                    } else {
                        // When android_store_code is true, each of the four named routes does
                        // nothing and the countdown keeps running; only an unknown route falls
                        // through to startView.
                        switch (get_splash_route) {
                            case "inner_web"://内部链接
                                if (!DataUtil.android_store_code(mContext)) {
                                    String link_value = splashAd.getLink_value();
                                    // The splash is not finished here and the posted countdown is
                                    // not removed, so it can still call startView later.
                                    AdWebViewActivity.startAction(mContext, link_value + "");
                                }
                                break;
                            case "game_info"://游戏详情
                                if (!DataUtil.android_store_code(mContext)) {
                                    String value = SPUtils.getSharedStringData(mContext, "sp_key_splash_new_value");
                                    if (TextUtils.isEmpty(value)) {//这里判断的依据是本地保存的新图图片地址是否存在<下载的>
                                        Log.e("axaxa", "onViewClicked: 要展示的为空，就点击准备好的图片（新下载或者之前保存的");
                                        String get_value = SPUtils.getSharedStringData(mContext, "sp_key_splash_value");
                                        if (!TextUtils.isEmpty(get_value)) {
                                            Log.e("axaxa", "onViewClicked: 点击新下载或者之前保存的图片，如果还为空就不让点击了");
                                            //启动App首页
                                            startActivity(MainActivity.class);
                                            // For a game_info ad the saved value is the "#<link
                                            // value>%.jpg" path built in getSplashADSuccess, and
                                            // FileUtil.InterceptMiddle turns it into the argument
                                            // for the detail page.
                                            GameDetailActivity.startAction(mContext, "" + FileUtil.InterceptMiddle(get_value), "", true);
                                            finish();
                                        }
                                    } else {
                                        startActivity(MainActivity.class);
                                        GameDetailActivity.startAction(mContext, "" + FileUtil.InterceptMiddle(value), "", true);
                                        finish();
                                    }
                                }
                                break;
                            case "news_info"://新闻
                                if (!DataUtil.android_store_code(mContext)) {
                                    String link_value = splashAd.getLink_value();
                                    startActivity(MainActivity.class);
                                    NewsDetailActivity.startAction(mContext, link_value + "", "", "", true, false);
                                    finish();
                                }
                                break;
                            case "outer_web"://外部链接
                                if (!DataUtil.android_store_code(mContext)) {
                                    String link_value = splashAd.getLink_value();
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    // Opens the link with ACTION_VIEW and lets the system choose
                                    // the app, while the splash stays alive underneath.
                                    intent.setData(Uri.parse("" + link_value));
                                    mContext.startActivity(intent);
                                }
                                break;
                            default:
                                startView();
                                break;
                        }
                    }
                }
                break;

        }
    }

    /**
     * 删除文件夹和文件夹里面的文件
     */
    public static void deleteFilesKeepingFolders(File dir) {
        // Walks the tree depth first: directories are descended into but never deleted, and only
        // files that exist are removed, so the folder structure survives.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFilesKeepingFolders(files[i]);
            }
        } else {
            if (dir.exists()) {
                dir.delete();
            }
        }
    }

}
