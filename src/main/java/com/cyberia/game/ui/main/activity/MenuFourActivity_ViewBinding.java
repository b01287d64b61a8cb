/*
 * Connects MenuFourActivity's view fields to views in its layout and routes clicks on a set of
 * those views to the activity's single onViewClicked method. The constructor looks up each view by
 * id under a root view, casts it to the field's declared type and stores it on the activity. For
 * each clickable view it also keeps its own uncast reference and attaches a debounced listener.
 * Every listener passes the clicked view straight to target.onViewClicked, so that method has to
 * tell the views apart itself, for example by id. unbind undoes the binding once: it nulls the
 * activity's fields, detaches every listener and drops the binding's references, and a second call
 * throws.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class MenuFourActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and a null value here is how
   * a repeated unbind is detected.
   */
  private MenuFourActivity target;

  /**
   * Views that received a click listener, kept uncast so unbind can detach the listeners without
   * going through the activity's fields, which unbind has already cleared by then. Each is set by
   * the constructor and stays non-null until unbind, which dereferences all of them without null
   * checks.
   */
  private View accountParentViewRef;
  private View myGameParentViewRef;
  private View taskCenterParentViewRef;
  private View myGiftParentViewRef;
  private View llQiandaoViewRef;
  private View myMsgParentViewRef;
  private View myServiceParentViewRef;
  private View myFlsqParentViewRef;
  private View accountSafeParentViewRef;
  private View hdmxParentViewRef;
  private View settingParentViewRef;
  private View myPtbParentViewRef;
  private View myJbParentViewRef;
  private View qqQunParentViewRef;
  private View llZhaunyiViewRef;
  private View llActivityViewRef;
  private View llDaijinViewRef;
  private View llYaoqingViewRef;
  private View llPtjsViewRef;
  private View cangcangCenterViewRef;
  private View goldHintImgViewRef;
  private View vipImgViewRef;
  private View tvYuekaViewRef;
  private View llTousuViewRef;
  private View llXhhsViewRef;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, otherwise the required lookups find
   * nothing and the constructor throws.
   */
  @UiThread
  public MenuFourActivity_ViewBinding(MenuFourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. A missing id, or a view whose class does not match the requested
   * type, makes the ButterKnife lookup throw, so the layout, these ids and these types must change
   * together. The quoted field description is used only to build that error message.
   */
  @UiThread
  public MenuFourActivity_ViewBinding(final MenuFourActivity target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable binding to hold the uncast view between lookup,
    // cast and listener setup.
    View view;
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", TextView.class);
    // Each clickable binding follows the same four steps: find the view, cast it for the
    // activity's field, keep the uncast view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.account_parent, "field 'accountParent' and method 'onViewClicked'");
    target.accountParent = Utils.castView(view, R.id.account_parent, "field 'accountParent'", LinearLayout.class);
    accountParentViewRef = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind detaches the listener. After one click, further clicks on any debounced view are
    // ignored until a message posted to the main thread runs, so two taps handled in the same
    // frame reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, which is the same object stored in the matching
        // activity field and in accountParentViewRef.
        target.onViewClicked(p0);
      }
    });
    // Bindings without a click method only look up and cast the view, and unbind only nulls their
    // fields.
    target.ll_tv_phone = Utils.findRequiredViewAsType(source, R.id.ll_tv_phone, "field 'll_tv_phone'", LinearLayout.class);
    target.ll_user_name = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'll_user_name'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_game_parent, "field 'myGameParent' and method 'onViewClicked'");
    target.myGameParent = Utils.castView(view, R.id.my_game_parent, "field 'myGameParent'", LinearLayout.class);
    myGameParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_parent, "field 'taskCenterParent' and method 'onViewClicked'");
    target.taskCenterParent = Utils.castView(view, R.id.task_center_parent, "field 'taskCenterParent'", LinearLayout.class);
    taskCenterParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.task_icon, "field 'taskIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_gift_parent, "field 'myGiftParent' and method 'onViewClicked'");
    target.myGiftParent = Utils.castView(view, R.id.my_gift_parent, "field 'myGiftParent'", LinearLayout.class);
    myGiftParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qiandao, "field 'll_qiandao' and method 'onViewClicked'");
    // ll_qiandao is cast to RelativeLayout rather than LinearLayout, so the layout must keep a
    // RelativeLayout, or a subclass of it, at this id.
    target.ll_qiandao = Utils.castView(view, R.id.ll_qiandao, "field 'll_qiandao'", RelativeLayout.class);
    llQiandaoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_msg_parent, "field 'myMsgParent' and method 'onViewClicked'");
    // myMsgParent is cast to ImageView, so the layout must declare an ImageView, or a subclass, at
    // my_msg_parent, or binding throws.
    target.myMsgParent = Utils.castView(view, R.id.my_msg_parent, "field 'myMsgParent'", ImageView.class);
    myMsgParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_service_parent, "field 'myServiceParent' and method 'onViewClicked'");
    target.myServiceParent = Utils.castView(view, R.id.my_service_parent, "field 'myServiceParent'", LinearLayout.class);
    myServiceParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_flsq_parent, "field 'myFlsqParent' and method 'onViewClicked'");
    target.myFlsqParent = Utils.castView(view, R.id.my_flsq_parent, "field 'myFlsqParent'", LinearLayout.class);
    myFlsqParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe_parent, "field 'accountSafeParent' and method 'onViewClicked'");
    target.accountSafeParent = Utils.castView(view, R.id.account_safe_parent, "field 'accountSafeParent'", LinearLayout.class);
    accountSafeParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hdmx_parent, "field 'hdmxParent' and method 'onViewClicked'");
    target.hdmxParent = Utils.castView(view, R.id.hdmx_parent, "field 'hdmxParent'", LinearLayout.class);
    hdmxParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_parent, "field 'settingParent' and method 'onViewClicked'");
    // settingParent is also cast to ImageView, so the same type rule applies to setting_parent.
    target.settingParent = Utils.castView(view, R.id.setting_parent, "field 'settingParent'", ImageView.class);
    settingParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_ptb_parent, "field 'myPtbParent' and method 'onViewClicked'");
    target.myPtbParent = Utils.castView(view, R.id.my_ptb_parent, "field 'myPtbParent'", LinearLayout.class);
    myPtbParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptbText = Utils.findRequiredViewAsType(source, R.id.ptb_text, "field 'ptbText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_jb_parent, "field 'myJbParent' and method 'onViewClicked'");
    target.myJbParent = Utils.castView(view, R.id.my_jb_parent, "field 'myJbParent'", LinearLayout.class);
    myJbParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_qun_parent, "field 'qqQunParent' and method 'onViewClicked'");
    target.qqQunParent = Utils.castView(view, R.id.qq_qun_parent, "field 'qqQunParent'", LinearLayout.class);
    qqQunParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhaunyi, "field 'll_zhaunyi' and method 'onViewClicked'");
    target.ll_zhaunyi = Utils.castView(view, R.id.ll_zhaunyi, "field 'll_zhaunyi'", LinearLayout.class);
    llZhaunyiViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'll_activity' and method 'onViewClicked'");
    target.ll_activity = Utils.castView(view, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    llActivityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daijin, "field 'll_daijin' and method 'onViewClicked'");
    target.ll_daijin = Utils.castView(view, R.id.ll_daijin, "field 'll_daijin'", LinearLayout.class);
    llDaijinViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_play = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rl_play'", RelativeLayout.class);
    target.jbText = Utils.findRequiredViewAsType(source, R.id.jb_text, "field 'jbText'", TextView.class);
    target.messageUnreadText = Utils.findRequiredViewAsType(source, R.id.message_unread_text, "field 'messageUnreadText'", TextView.class);
    target.testH5text = Utils.findRequiredViewAsType(source, R.id.test_h5_text, "field 'testH5text'", TextView.class);
    target.tv_str = Utils.findRequiredViewAsType(source, R.id.tv_str, "field 'tv_str'", TextView.class);
    target.test_gm_text = Utils.findRequiredViewAsType(source, R.id.test_gm_text, "field 'test_gm_text'", TextView.class);
    // The CheckBox gets no listener here, so any reaction to toggling it has to be set up by the
    // activity.
    target.isMyBox = Utils.findRequiredViewAsType(source, R.id.isMy_box, "field 'isMyBox'", CheckBox.class);
    // goldHintParent is bound only as a field and gets no listener; only goldHintImg, bound
    // further down, forwards its clicks.
    target.goldHintParent = Utils.findRequiredViewAsType(source, R.id.gold_hint_parent, "field 'goldHintParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "field 'll_yaoqing' and method 'onViewClicked'");
    target.ll_yaoqing = Utils.castView(view, R.id.ll_yaoqing, "field 'll_yaoqing'", LinearLayout.class);
    llYaoqingViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_ptjs, "field 'll_ptjs' and method 'onViewClicked'");
    target.ll_ptjs = Utils.castView(view, R.id.ll_ptjs, "field 'll_ptjs'", LinearLayout.class);
    llPtjsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_topbg = Utils.findRequiredViewAsType(source, R.id.ll_topbg, "field 'll_topbg'", RelativeLayout.class);
    target.rl_plays = Utils.findRequiredViewAsType(source, R.id.rl_plays, "field 'rl_plays'", RelativeLayout.class);
    target.rl_touxs = Utils.findRequiredViewAsType(source, R.id.rl_touxs, "field 'rl_touxs'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.cangcang_center, "field 'cangcang_center' and method 'onViewClicked'");
    target.cangcang_center = Utils.castView(view, R.id.cangcang_center, "field 'cangcang_center'", LinearLayout.class);
    cangcangCenterViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_hint_img, "field 'goldHintImg' and method 'onViewClicked'");
    // goldHintImg is the only ImageView in this stretch that is wired to onViewClicked.
    target.goldHintImg = Utils.castView(view, R.id.gold_hint_img, "field 'goldHintImg'", ImageView.class);
    goldHintImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
    // The field vipImg is filled from id tv_vip_center and cast to LinearLayout. Its listener
    // reference is kept in vipImgViewRef.
    view = Utils.findRequiredView(source, R.id.tv_vip_center, "field 'vipImg' and method 'onViewClicked'");
    target.vipImg = Utils.castView(view, R.id.tv_vip_center, "field 'vipImg'", LinearLayout.class);
    vipImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", TextView.class);
    target.tv_phone_text = Utils.findRequiredViewAsType(source, R.id.tv_phone_text, "field 'tv_phone_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yueka, "field 'tv_yueka' and method 'onViewClicked'");
    // tv_yueka is a clickable TextView, so onViewClicked receives a TextView for this id.
    target.tv_yueka = Utils.castView(view, R.id.tv_yueka, "field 'tv_yueka'", TextView.class);
    tvYuekaViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_zqgz = Utils.findRequiredViewAsType(source, R.id.tv_zqgz, "field 'tv_zqgz'", TextView.class);
    target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tousu, "field 'll_tousu' and method 'onViewClicked'");
    target.ll_tousu = Utils.castView(view, R.id.ll_tousu, "field 'll_tousu'", LinearLayout.class);
    llTousuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable binding. All listener references are set once the constructor reaches the
    // end, and unbind relies on this.
    view = Utils.findRequiredView(source, R.id.ll_xhhs, "field 'll_xhhs' and method 'onViewClicked'");
    target.ll_xhhs = Utils.castView(view, R.id.ll_xhhs, "field 'll_xhhs'", LinearLayout.class);
    llXhhsViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFourActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the activity no longer holds its bound views, and any later
    // use of them in the activity gives a NullPointerException.
    target.avatarImage = null;
    target.nickNameText = null;
    target.userNameText = null;
    target.accountParent = null;
    target.ll_tv_phone = null;
    target.ll_user_name = null;
    target.myGameParent = null;
    target.taskCenterParent = null;
    target.taskIcon = null;
    target.myGiftParent = null;
    target.ll_qiandao = null;
    target.myMsgParent = null;
    target.myServiceParent = null;
    target.myFlsqParent = null;
    target.accountSafeParent = null;
    target.hdmxParent = null;
    target.settingParent = null;
    target.myPtbParent = null;
    target.ptbText = null;
    target.myJbParent = null;
    target.qqQunParent = null;
    target.ll_zhaunyi = null;
    target.ll_activity = null;
    target.ll_daijin = null;
    target.rl_play = null;
    target.jbText = null;
    target.messageUnreadText = null;
    target.testH5text = null;
    target.tv_str = null;
    target.test_gm_text = null;
    target.isMyBox = null;
    target.goldHintParent = null;
    target.ll_yaoqing = null;
    target.ll_bg = null;
    target.ll_ptjs = null;
    target.ll_topbg = null;
    target.rl_plays = null;
    target.rl_touxs = null;
    target.cangcang_center = null;
    target.goldHintImg = null;
    target.vipIcon = null;
    target.vipImg = null;
    target.play = null;
    target.tv_phone_text = null;
    target.tv_yueka = null;
    target.tv_zqgz = null;
    target.hgIcon = null;
    target.ll_tousu = null;
    target.ll_xhhs = null;

    // Detaching each listener drops the anonymous objects that capture the activity, so views kept
    // elsewhere no longer keep it reachable. The refs are non-null here because the constructor
    // sets every one of them or throws before returning.
    accountParentViewRef.setOnClickListener(null);
    accountParentViewRef = null;
    myGameParentViewRef.setOnClickListener(null);
    myGameParentViewRef = null;
    taskCenterParentViewRef.setOnClickListener(null);
    taskCenterParentViewRef = null;
    myGiftParentViewRef.setOnClickListener(null);
    myGiftParentViewRef = null;
    llQiandaoViewRef.setOnClickListener(null);
    llQiandaoViewRef = null;
    myMsgParentViewRef.setOnClickListener(null);
    myMsgParentViewRef = null;
    myServiceParentViewRef.setOnClickListener(null);
    myServiceParentViewRef = null;
    myFlsqParentViewRef.setOnClickListener(null);
    myFlsqParentViewRef = null;
    accountSafeParentViewRef.setOnClickListener(null);
    accountSafeParentViewRef = null;
    hdmxParentViewRef.setOnClickListener(null);
    hdmxParentViewRef = null;
    settingParentViewRef.setOnClickListener(null);
    settingParentViewRef = null;
    myPtbParentViewRef.setOnClickListener(null);
    myPtbParentViewRef = null;
    myJbParentViewRef.setOnClickListener(null);
    myJbParentViewRef = null;
    qqQunParentViewRef.setOnClickListener(null);
    qqQunParentViewRef = null;
    llZhaunyiViewRef.setOnClickListener(null);
    llZhaunyiViewRef = null;
    llActivityViewRef.setOnClickListener(null);
    llActivityViewRef = null;
    llDaijinViewRef.setOnClickListener(null);
    llDaijinViewRef = null;
    llYaoqingViewRef.setOnClickListener(null);
    llYaoqingViewRef = null;
    llPtjsViewRef.setOnClickListener(null);
    llPtjsViewRef = null;
    cangcangCenterViewRef.setOnClickListener(null);
    cangcangCenterViewRef = null;
    goldHintImgViewRef.setOnClickListener(null);
    goldHintImgViewRef = null;
    vipImgViewRef.setOnClickListener(null);
    vipImgViewRef = null;
    tvYuekaViewRef.setOnClickListener(null);
    tvYuekaViewRef = null;
    llTousuViewRef.setOnClickListener(null);
    llTousuViewRef = null;
    // Last listener removed; after this the binding holds no views and no activity.
    llXhhsViewRef.setOnClickListener(null);
    llXhhsViewRef = null;
  }
}
