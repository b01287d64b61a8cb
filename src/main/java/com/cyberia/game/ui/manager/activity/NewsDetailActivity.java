/*
 * Shows one news item in one of two modes chosen by the isyijian extra. In plain-text mode the
 * TextView, title and date are filled straight from the launch extras. In WebView mode the
 * activity either renders HTML passed in the extras or asks NewsDetailPresenter for the article by
 * id. The presenter answers through getDetailSuccess, which fills the title, date, HTML body and
 * an optional game card. It also stores the result so that a tap on the card can open
 * GameDetailActivity.
 */
package com.cyberia.game.ui.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyberia.common.base.BaseActivity;
import com.cyberia.common.commonutils.ImageLoaderUtils;
import com.cyberia.common.commonutils.StringUtil;
import com.cyberia.common.commonutils.TimeUtil;
import com.cyberia.common.commonwidget.OnNoDoubleClickListener;
import com.cyberia.game.R;
import com.cyberia.game.bean.NewsDetailInfo;
import com.cyberia.game.ui.main.activity.MainActivity;
import com.cyberia.game.ui.manager.contract.NewsDetailContract;
import com.cyberia.game.ui.manager.presenter.NewsDetailPresenter;

public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailContract.View {
    @BindView(R.id.news_date)
    TextView newsDate;
    @BindView(R.id.news_content)
    WebView newsContent;
    @BindView(R.id.game_icon)
    ImageView gameIcon;
    @BindView(R.id.game_name)
    TextView gameName;
    @BindView(R.id.game_intro)
    TextView gameIntro;
    @BindView(R.id.down_text)
    TextView downText;
    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.game_parent)
    LinearLayout gameParent;
    NewsDetailInfo newsDetail;


    /**
     * The extra keys written here must match those read in initView and initWebView. indexKey is
     * stored under "newsContent" and is read back as a title in plain-text mode, or as raw HTML in
     * WebView mode when there is no id.
     */
    public static void startAction(Context context, String newsId, String newsTitle, String indexKey, boolean isSkipMainActivity,boolean isyijian) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("newsId", newsId);
        intent.putExtra("newsName", newsTitle);
        intent.putExtra("newsContent", indexKey);
        intent.putExtra("isSkipMainActivity", isSkipMainActivity);
        intent.putExtra("isyijian", isyijian);

        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_news_detail;
    }

    @Override
    public void initView() {
        // A missing extra means plain-text mode, so callers that want the WebView must pass false
        // explicitly.
        boolean isyijian =getIntent().getBooleanExtra("isyijian",true);
        if(isyijian){
            contentText.setVisibility(View.VISIBLE);
            newsContent.setVisibility(View.GONE);
            // In this mode newsId carries a time in seconds, scaled to milliseconds for
            // formatting; for example "1500000000" becomes 1500000000000. A non-numeric id makes
            // Long.decode throw NumberFormatException.
            newsDate.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(getIntent().getStringExtra("newsId")) * 1000));
            contentText.setText(getIntent().getStringExtra("newsName"));
            // Here the "newsContent" extra is used as the screen title, while "newsName" is the
            // body text set above.
            showTitle(getIntent().getStringExtra("newsContent"), new OnNoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    finish();
                }
            });
        }else{
            contentText.setVisibility(View.GONE);
            newsContent.setVisibility(View.VISIBLE);
            initWebView();
        }
    }


    private void initWebView() {
        WebSettings webSettings = newsContent.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置不用密码保存
        webSettings.setSavePassword(false);
        //设置不保存数据到FormData中
        webSettings.setSaveFormData(false);
        // 设置JavaScript可用
        webSettings.setJavaScriptEnabled(true);
        // 设置不支持缩放
        webSettings.setSupportZoom(false);

        // Every link clicked inside the article is loaded in this same WebView instead of being
        // handed to another app.
        newsContent.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // This title from the extras is provisional; getDetailSuccess replaces it with the server
        // title once the detail arrives.
        showTitle(getIntent().getStringExtra("newsName"), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // With no id there is nothing to fetch, so the extra is treated as a complete HTML
        // document. Otherwise the presenter request continues through getDetailSuccess or
        // getDetailFail.
        if (StringUtil.isEmpty(getIntent().getStringExtra("newsId"))) {
            String result = getIntent().getStringExtra("newsContent");
            newsContent.loadDataWithBaseURL(null, result, "text/html", "UTF-8",null);
        } else {
            mPresenter.getDetail(getIntent().getStringExtra("newsId"));
        }
    }

    @Override
    public void getDetailSuccess(NewsDetailInfo newsInfo) {
        this.newsDetail = newsInfo;
        showTitle(this.newsDetail.getNews_info().getTitle(), new OnNoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // creat_date is parsed the same way as the plain-text date: a seconds value read by
        // Long.decode and multiplied by 1000.
        newsDate.setText(TimeUtil.formatData(TimeUtil.dateFormatYMD, Long.decode(this.newsDetail.getNews_info().getCreat_date()) * 1000));
        newsContent.loadDataWithBaseURL(null, this.newsDetail.getNews_info().getContent(), "text/html", "UTF-8", null);
        NewsDetailInfo.GameInfoBean gameInfoBean = this.newsDetail.getGame_info();
        // The game card is shown only when game info exists and has a non-empty name; otherwise
        // the card is hidden.
        if (gameInfoBean == null || StringUtil.isEmpty(gameInfoBean.getName())) {
            gameParent.setVisibility(View.GONE);
        } else {
            gameParent.setVisibility(View.VISIBLE);
            ImageLoaderUtils.displayCorners(mContext, gameIcon, this.newsDetail.getGame_info().getImage().getSource(), R.mipmap.game_icon);
            gameName.setText(this.newsDetail.getGame_info().getName());
            // The intro joins the download count, a localized label and the size with an "M"
            // suffix; for example 1200 and 35 give "1200" + label + "35M".
            gameIntro.setText(this.newsDetail.getGame_info().getDownloadcount() + getString(R.string.yycexz) + this.newsDetail.getGame_info().getSize() + "M");
            // An empty Android download URL switches the button to the preview label instead of
            // the download label.
            if (StringUtil.isEmpty(this.newsDetail.getGame_info().getDownload_url().getAndroid_url())) {
                downText.setText(getString(R.string.yyyugao));
            } else {
                downText.setText(getString(R.string.yydownload));
            }
        }
    }

    @Override
    public void getDetailFail() {

    }

    @OnClick(R.id.game_parent)
    public void onViewClicked() {
        // Taps are ignored until getDetailSuccess has stored a detail.
        if (this.newsDetail != null) {
            GameDetailActivity.startAction(mContext, this.newsDetail.getGame_info().getGame_id(), this.newsDetail.getGame_info().getName());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy. When the launcher set
        // isSkipMainActivity, MainActivity is opened as this screen goes away.
        newsContent.destroy();
        if (getIntent().getBooleanExtra("isSkipMainActivity", false)) {
            startActivity(MainActivity.class);
        }
        finish();
    }
}
