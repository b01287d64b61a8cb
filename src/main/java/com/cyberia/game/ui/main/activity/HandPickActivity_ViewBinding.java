/*
 * Binds the views of HandPickActivity's layout into the activity's fields and wires its click
 * handlers. The constructor looks up each id under a source view and casts it to the field's type.
 * For the nine clickable views, it also keeps a private reference and installs a debounced
 * listener that forwards to the activity's onViewClicked. unbind reverses this: it clears the
 * target, nulls every view field on the activity and detaches the nine listeners, and it may run
 * only once per instance. Both construction and unbinding are marked for the UI thread.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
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
import com.cyberia.game.util.DragView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HandPickActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. The constructor sets it and unbind nulls it, and unbind uses that null
   * value to detect a second call.
   */
  private HandPickActivity target;

  /**
   * Untyped copies of the clickable views are kept apart from the activity's fields because unbind
   * nulls those fields first and still needs these references to remove the listeners.
   */
  private View viewLlGame1;

  private View viewLlGame2;

  private View viewLlGame3;

  private View viewLlGame4;

  private View viewHomeSearchEdit;

  private View viewActParent;

  private View viewSearchImg;

  private View viewShareImg;

  private View viewSignImage;

  @UiThread
  public HandPickActivity_ViewBinding(HandPickActivity target) {
    // The window's decor view is the lookup root, so every id must exist somewhere in the
    // activity's window, which means the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandPickActivity_ViewBinding(final HandPickActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException when the id is absent under source or
    // the view is not of the requested class. The quoted field name in the message identifies
    // which one failed. A layout change that drops or retypes a view therefore fails here at bind
    // time rather than later with a NullPointerException.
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
    target.iv_yingdi = Utils.findRequiredViewAsType(source, R.id.iv_yingdi, "field 'iv_yingdi'", ImageView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View, castView narrows it
    // for the activity field, and the untyped reference is kept for unbind. The message names both
    // the field and the method, so a missing id reports everything that depends on it.
    view = Utils.findRequiredView(source, R.id.ll_game1, "field 'llGame1' and method 'onViewClicked'");
    target.llGame1 = Utils.castView(view, R.id.ll_game1, "field 'llGame1'", LinearLayout.class);
    viewLlGame1 = view;
    // DebouncingOnClickListener drops clicks on any debounced view until a reset it posts to the
    // main thread has run, so a quick double tap reaches onViewClicked once. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler receives eight of the clickable views, and the passed View is the only
        // thing that tells it which one was tapped.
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
    // Plain, non-clickable views are bound in the same pass, and their position among the
    // clickable ones has no effect on the result.
    target.game_top_parent = Utils.findRequiredViewAsType(source, R.id.game_top_parent, "field 'game_top_parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_game3, "field 'llGame3' and method 'onViewClicked'");
    target.llGame3 = Utils.castView(view, R.id.ll_game3, "field 'llGame3'", LinearLayout.class);
    viewLlGame3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_lbt = Utils.findRequiredViewAsType(source, R.id.rl_lbt, "field 'rl_lbt'", RelativeLayout.class);
    target.rl_sxbg = Utils.findRequiredViewAsType(source, R.id.rl_sxbg, "field 'rl_sxbg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_game4, "field 'llGame4' and method 'onViewClicked'");
    target.llGame4 = Utils.castView(view, R.id.ll_game4, "field 'llGame4'", LinearLayout.class);
    viewLlGame4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.to_page = Utils.findRequiredViewAsType(source, R.id.to_page, "field 'to_page'", RelativeLayout.class);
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
    target.topNewsText = Utils.findRequiredViewAsType(source, R.id.top_news_text, "field 'topNewsText'", TextView.class);
    target.actTitleText = Utils.findRequiredViewAsType(source, R.id.act_title_text, "field 'actTitleText'", TextView.class);
    target.iv_bga_one = Utils.findRequiredViewAsType(source, R.id.iv_bga_one, "field 'iv_bga_one'", ImageView.class);
    target.actTypeText = Utils.findRequiredViewAsType(source, R.id.act_type_text, "field 'actTypeText'", TextView.class);
    // DragView is the project's own widget class, so the layout must declare this id with DragView
    // or a subclass of it, or the cast check fails.
    target.dragView = Utils.findRequiredViewAsType(source, R.id.DragView, "field 'dragView'", DragView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotListView, "field 'hotListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    viewSearchImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onViewClicked'");
    target.share_img = Utils.castView(view, R.id.share_img, "field 'share_img'", ImageView.class);
    viewShareImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.new_down_hint = Utils.findRequiredViewAsType(source, R.id.new_down_hint, "field 'new_down_hint'", ImageView.class);
    target.so = Utils.findRequiredViewAsType(source, R.id.so, "field 'so'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sign_image, "field 'signImage' and method 'onViewClicked'");
    target.signImage = Utils.castView(view, R.id.sign_image, "field 'signImage'", ImageView.class);
    viewSignImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This is the only binding that calls the no-argument onViewClicked, so the sign image's
        // click reaches a separate overload on the activity that receives no View.
        target.onViewClicked();
      }
    });
    // The field mPager is looked up under the id viewpager, so the field name and the id name
    // differ when searching for either one.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandPickActivity target = this.target;
    // A second call to unbind throws here. Because target is cleared before any field, a repeat
    // call is still detected even if this call fails partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer holds its views once unbound; any later use
    // of these fields in the activity hits a NullPointerException.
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
    target.iv_yingdi = null;
    target.llGame1 = null;
    target.llGame2 = null;
    target.game_top_parent = null;
    target.llGame3 = null;
    target.rl_lbt = null;
    target.rl_sxbg = null;
    target.llGame4 = null;
    target.bannerMainStack = null;
    target.banner_main_zbtj = null;
    target.homeSearchEdit = null;
    target.rl_zbtj = null;
    target.to_page = null;
    target.actParent = null;
    target.ll_biaoqian = null;
    target.topNewsText = null;
    target.actTitleText = null;
    target.iv_bga_one = null;
    target.actTypeText = null;
    target.dragView = null;
    target.pullToRefreshScrollView = null;
    target.hotListView = null;
    target.searchImg = null;
    target.share_img = null;
    target.new_down_hint = null;
    target.so = null;
    target.signImage = null;
    target.mPager = null;

    // Removing each listener releases the anonymous class, which holds the activity through its
    // captured target. Nulling the kept view then drops this binding's own reference to it.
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
    viewShareImg.setOnClickListener(null);
    viewShareImg = null;
    viewSignImage.setOnClickListener(null);
    viewSignImage = null;
  }
}
