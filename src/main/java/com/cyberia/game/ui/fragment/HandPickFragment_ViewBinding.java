/*
 * Binds HandPickFragment's view fields to views looked up by id under a root view, and attaches
 * click handling to nine of those views. The constructor fills every field in one pass. Each of
 * the nine clickable views gets a debouncing listener that forwards to the fragment's single
 * onViewClicked(View) method. The binder also keeps its own reference to each clickable view so
 * that unbind can remove the listeners after it has nulled the fragment's fields. The binder holds
 * the fragment only from construction until the first unbind, and unbind may be called once.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * A binder instance serves one fragment and one inflated layout. A new instance is needed whenever
 * the layout is re-inflated, because the listeners and field values point at the views of the root
 * passed in here.
 */
public class HandPickFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it as the bound flag, so null means the
   * bindings are already cleared.
   */
  private HandPickFragment target;

  /**
   * This field and the eight after it hold the views that received a click listener, kept apart
   * from the fragment's own fields so unbind can still reach them after those fields are set to
   * null.
   */
  private View viewXinyou;

  private View viewLlKaifu;

  private View viewLlGame1;

  private View viewLlGame2;

  private View viewLlGame3;

  private View viewLlGame4;

  private View viewHomeSearchEdit;

  private View viewActParent;

  private View viewSearchImg;

  @UiThread
  public HandPickFragment_ViewBinding(final HandPickFragment target, View source) {
    this.target = target;

    // Reused as scratch storage for each clickable view: it is looked up once, then used for the
    // typed field, the binder's own reference and the listener.
    View view;
    target.ivTj1 = Utils.findRequiredViewAsType(source, R.id.iv_tj1, "field 'ivTj1'", ImageView.class);
    target.tvGame1 = Utils.findRequiredViewAsType(source, R.id.tv_game1, "field 'tvGame1'", TextView.class);
    target.tvJianjie1 = Utils.findRequiredViewAsType(source, R.id.tv_jianjie1, "field 'tvJianjie1'", TextView.class);
    target.ivTj2 = Utils.findRequiredViewAsType(source, R.id.iv_tj2, "field 'ivTj2'", ImageView.class);
    target.tvGame2 = Utils.findRequiredViewAsType(source, R.id.tv_game2, "field 'tvGame2'", TextView.class);
    target.tvJianjie2 = Utils.findRequiredViewAsType(source, R.id.tv_jianjie2, "field 'tvJianjie2'", TextView.class);
    target.tv_zbname = Utils.findRequiredViewAsType(source, R.id.tv_zbname, "field 'tv_zbname'", TextView.class);
    target.ivTj3 = Utils.findRequiredViewAsType(source, R.id.iv_tj3, "field 'ivTj3'", ImageView.class);
    target.tvGame3 = Utils.findRequiredViewAsType(source, R.id.tv_game3, "field 'tvGame3'", TextView.class);
    target.tvJianjie3 = Utils.findRequiredViewAsType(source, R.id.tv_jianjie3, "field 'tvJianjie3'", TextView.class);
    target.ivTj4 = Utils.findRequiredViewAsType(source, R.id.iv_tj4, "field 'ivTj4'", ImageView.class);
    target.tvGame4 = Utils.findRequiredViewAsType(source, R.id.tv_game4, "field 'tvGame4'", TextView.class);
    target.tvJianjie4 = Utils.findRequiredViewAsType(source, R.id.tv_jianjie4, "field 'tvJianjie4'", TextView.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.down_text = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'down_text'", TextView.class);
    target.gameIntro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'gameIntro'", TextView.class);
    target.downBtn = Utils.findRequiredViewAsType(source, R.id.down_btn, "field 'downBtn'", RelativeLayout.class);
    // A plain lookup followed by castView lets one View serve both as the LinearLayout field and
    // as the listener host; the other clickable views below follow the same three-step pattern.
    view = Utils.findRequiredView(source, R.id.xinyou, "field 'xinyou' and method 'onViewClicked'");
    target.xinyou = Utils.castView(view, R.id.xinyou, "field 'xinyou'", LinearLayout.class);
    viewXinyou = view;
    // A DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double
    // tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same method, so onViewClicked has to tell the views apart
        // by the id of the View it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaifu, "field 'llKaifu' and method 'onViewClicked'");
    target.llKaifu = Utils.castView(view, R.id.ll_kaifu, "field 'llKaifu'", LinearLayout.class);
    viewLlKaifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a listener, so no binder-side reference is kept for it and unbind only nulls
    // the fragment field.
    target.iv_yingdi = Utils.findRequiredViewAsType(source, R.id.iv_yingdi, "field 'iv_yingdi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_game1, "field 'llGame1' and method 'onViewClicked'");
    target.llGame1 = Utils.castView(view, R.id.ll_game1, "field 'llGame1'", LinearLayout.class);
    viewLlGame1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game2, "field 'llGame2' and method 'onViewClicked'");
    target.llGame2 = Utils.castView(view, R.id.ll_game2, "field 'llGame2'", LinearLayout.class);
    viewLlGame2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game3, "field 'llGame3' and method 'onViewClicked'");
    target.llGame3 = Utils.castView(view, R.id.ll_game3, "field 'llGame3'", LinearLayout.class);
    viewLlGame3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_game4, "field 'llGame4' and method 'onViewClicked'");
    target.llGame4 = Utils.castView(view, R.id.ll_game4, "field 'llGame4'", LinearLayout.class);
    viewLlGame4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both banners are bound here only as views; their content and adapters are set up elsewhere.
    target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
    target.banner_main_zbtj = Utils.findRequiredViewAsType(source, R.id.banner_main_zbtj, "field 'banner_main_zbtj'", BGABanner.class);
    view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
    target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
    viewHomeSearchEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_zbtj = Utils.findRequiredViewAsType(source, R.id.rl_zbtj, "field 'rl_zbtj'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.act_parent, "field 'actParent' and method 'onViewClicked'");
    target.actParent = Utils.castView(view, R.id.act_parent, "field 'actParent'", LinearLayout.class);
    viewActParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_biaoqian = Utils.findRequiredViewAsType(source, R.id.ll_biaoqian, "field 'll_biaoqian'", LinearLayout.class);
    target.game_top_parent = Utils.findRequiredViewAsType(source, R.id.game_top_parent, "field 'game_top_parent'", LinearLayout.class);
    target.topNewsText = Utils.findRequiredViewAsType(source, R.id.top_news_text, "field 'topNewsText'", TextView.class);
    target.actTitleText = Utils.findRequiredViewAsType(source, R.id.act_title_text, "field 'actTitleText'", TextView.class);
    target.iv_bga_one = Utils.findRequiredViewAsType(source, R.id.iv_bga_one, "field 'iv_bga_one'", ImageView.class);
    target.actTypeText = Utils.findRequiredViewAsType(source, R.id.act_type_text, "field 'actTypeText'", TextView.class);
    // Bound only as a view here; the refresh listener is not attached by this binder.
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotListView, "field 'hotListView'", ListView.class);
    target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
    // Last of the nine clickable views; the search image and homeSearchEdit both route to
    // onViewClicked with their own ids.
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Also clears the listeners, because each anonymous listener holds the fragment and would
   * otherwise keep it reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local and nulling it before any clearing means a second call hits the
    // null check and throws instead of touching already-nulled views.
    HandPickFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, covering the clickable and non-clickable ones
    // alike.
    target.ivTj1 = null;
    target.tvGame1 = null;
    target.tvJianjie1 = null;
    target.ivTj2 = null;
    target.tvGame2 = null;
    target.tvJianjie2 = null;
    target.tv_zbname = null;
    target.ivTj3 = null;
    target.tvGame3 = null;
    target.tvJianjie3 = null;
    target.ivTj4 = null;
    target.tvGame4 = null;
    target.tvJianjie4 = null;
    target.gameIcon = null;
    target.gameName = null;
    target.down_text = null;
    target.gameIntro = null;
    target.downBtn = null;
    target.xinyou = null;
    target.llKaifu = null;
    target.iv_yingdi = null;
    target.llGame1 = null;
    target.llGame2 = null;
    target.llGame3 = null;
    target.llGame4 = null;
    target.bannerMainStack = null;
    target.banner_main_zbtj = null;
    target.homeSearchEdit = null;
    target.rl_zbtj = null;
    target.actParent = null;
    target.ll_biaoqian = null;
    target.game_top_parent = null;
    target.topNewsText = null;
    target.actTitleText = null;
    target.iv_bga_one = null;
    target.actTypeText = null;
    target.pullToRefreshScrollView = null;
    target.hotListView = null;
    target.hotRecommendText = null;
    target.searchImg = null;

    // This runs after the fragment's fields are nulled, so it must use the binder's own
    // references; each view is detached before its reference is dropped.
    viewXinyou.setOnClickListener(null);
    viewXinyou = null;
    viewLlKaifu.setOnClickListener(null);
    viewLlKaifu = null;
    viewLlGame1.setOnClickListener(null);
    viewLlGame1 = null;
    viewLlGame2.setOnClickListener(null);
    viewLlGame2 = null;
    viewLlGame3.setOnClickListener(null);
    viewLlGame3 = null;
    viewLlGame4.setOnClickListener(null);
    viewLlGame4 = null;
    viewHomeSearchEdit.setOnClickListener(null);
    viewHomeSearchEdit = null;
    viewActParent.setOnClickListener(null);
    viewActParent = null;
    viewSearchImg.setOnClickListener(null);
    viewSearchImg = null;
  }
}
