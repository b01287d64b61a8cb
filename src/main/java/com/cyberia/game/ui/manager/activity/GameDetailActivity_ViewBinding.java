/*
 * Binds the detail screen's layout to the fields of a GameDetailActivity and sends its clicks back
 * to that activity. The constructor finds each view by resource id under a root view, casts it to
 * the field's type and stores it in the activity. Twenty-nine of those views also get a debouncing
 * click listener that forwards every click to the one target.onViewClicked(View), and the binding
 * keeps a reference to each of them. unbind() undoes this: it clears the activity's view fields,
 * then detaches the 29 listeners through the kept references. A binding is built once the layout
 * exists and can be unbound at most one time.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalView;
import com.cyberia.game.widget.SwipeLayout;

/**
 * Implements Butter Knife's Unbinder, so whoever builds this object can later release every bound
 * view and listener with one unbind() call.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in. It also serves as the "still bound" flag: unbind() sets it to
   * null and refuses to run again once it is.
   */
  private GameDetailActivity target;

  /**
   * These 29 references mirror the clickable views. They are held on the binding rather than read
   * back from the activity because unbind() has already nulled the activity's fields by the time
   * it removes the listeners.
   */
  private View backImgViewRef;
  private View shareImgViewRef;
  private View gameInfoParentViewRef;
  private View kfParentViewRef;
  private View giftParentViewRef;
  private View gameServiceBtnViewRef;
  private View grounpQqBtnViewRef;
  private View featureOpenParentViewRef;
  private View featureCloseParentViewRef;
  private View descOpenParentViewRef;
  private View descCloseParentViewRef;
  private View addCommentImageViewRef;
  private View commentMoreViewRef;
  private View fanliOpenParentViewRef;
  private View fanliCloseParentViewRef;
  private View llYyViewRef;
  private View applyFanliBtnViewRef;
  private View goldHintImgViewRef;
  private View kaifuInfoParentViewRef;
  private View rlMylibaoViewRef;
  private View tvDjjViewRef;
  private View gameTypeTextViewRef;
  private View gameRankTextViewRef;
  private View gameNewTextViewRef;
  private View llGmViewRef;
  private View libaoOpenParentViewRef;
  private View libaoCloseParentViewRef;
  private View llKaifuViewRef;
  private View llActivityViewRef;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    // The decor view is the window's root, so every id in the activity's content can be found
    // under it. The activity's content view must already be set, or the first required lookup
    // below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    // Stored for unbind(). The click listeners below do not read this field; they capture the
    // final parameter instead. They would keep calling the activity even after unbind() nulls this
    // field, which is why unbind() must also detach them.
    this.target = target;

    // Scratch holder reused for every view that needs both a field and a listener, so each such
    // view is looked up once and then cast and wired from the same reference.
    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // R.id.back_img is absent under source. It plays no part in the lookup, so it can differ from
    // the field name without changing behaviour.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    // castView checks the found view against TextView.class and throws IllegalStateException
    // naming the field if the layout element is another class. The layout must therefore use a
    // TextView or a subclass for this id.
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    backImgViewRef = view;
    // DebouncingOnClickListener drops a click while an earlier debounced click is still pending.
    // The flag it checks is shared by all its instances and is reset by a runnable posted to the
    // view. As a result, a fast double tap on this view, or on any other view bound here, reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards here with the clicked view. onViewClicked
        // must tell the 29 sources apart by v's id, so a new clickable view also needs its own
        // case there.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // get no listener and so need no reference kept on the binding.
    target.down_img = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'down_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'share_img' and method 'onViewClicked'");
    target.share_img = Utils.castView(view, R.id.share_img, "field 'share_img'", ImageView.class);
    shareImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fullParentView = Utils.findRequiredViewAsType(source, R.id.full_parent_view, "field 'fullParentView'", RelativeLayout.class);
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.gameIntro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'gameIntro'", TextView.class);
    target.welfareParent = Utils.findRequiredViewAsType(source, R.id.welfare_parent, "field 'welfareParent'", LinearLayout.class);
    target.featureParent = Utils.findRequiredViewAsType(source, R.id.feature_parent, "field 'featureParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.game_info_parent, "field 'gameInfoParent' and method 'onViewClicked'");
    target.gameInfoParent = Utils.castView(view, R.id.game_info_parent, "field 'gameInfoParent'", RelativeLayout.class);
    gameInfoParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_leixing = Utils.findRequiredViewAsType(source, R.id.rl_leixing, "field 'rl_leixing'", RelativeLayout.class);
    // Looked up without a cast, so the layout may use any view class for this id. The matching
    // field in the activity must be typed as a plain View.
    target.chooseKf = Utils.findRequiredView(source, R.id.choose_kf, "field 'chooseKf'");
    view = Utils.findRequiredView(source, R.id.kf_parent, "field 'kfParent' and method 'onViewClicked'");
    target.kfParent = Utils.castView(view, R.id.kf_parent, "field 'kfParent'", RelativeLayout.class);
    kfParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.chooseGift = Utils.findRequiredView(source, R.id.choose_gift, "field 'chooseGift'");
    view = Utils.findRequiredView(source, R.id.gift_parent, "field 'giftParent' and method 'onViewClicked'");
    target.giftParent = Utils.castView(view, R.id.gift_parent, "field 'giftParent'", RelativeLayout.class);
    giftParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike chooseKf and chooseGift, which are untyped, chooseActivity is cast to ImageView.
    // Changing the layout class here breaks binding unless the new class is still an ImageView.
    target.chooseActivity = Utils.findRequiredViewAsType(source, R.id.choose_activity, "field 'chooseActivity'", ImageView.class);
    target.gameServiceQq = Utils.findRequiredViewAsType(source, R.id.game_service_qq, "field 'gameServiceQq'", TextView.class);
    // gameServiceBtn is cast to LinearLayout rather than Button. Any view accepts a click
    // listener, so the whole container receives the tap.
    view = Utils.findRequiredView(source, R.id.game_service_btn, "field 'gameServiceBtn' and method 'onViewClicked'");
    target.gameServiceBtn = Utils.castView(view, R.id.game_service_btn, "field 'gameServiceBtn'", LinearLayout.class);
    gameServiceBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.grpupQq = Utils.findRequiredViewAsType(source, R.id.grpup_qq, "field 'grpupQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grounp_qq_btn, "field 'grounpQqBtn' and method 'onViewClicked'");
    target.grounpQqBtn = Utils.castView(view, R.id.grounp_qq_btn, "field 'grounpQqBtn'", Button.class);
    grounpQqBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // No listener is attached to downBtn here, so its clicks do not reach onViewClicked through
    // this binding.
    target.downBtn = Utils.findRequiredViewAsType(source, R.id.down_btn, "field 'downBtn'", RelativeLayout.class);
    target.downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
    target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
    target.downProgress = Utils.findRequiredViewAsType(source, R.id.down_progress, "field 'downProgress'", ProgressBar.class);
    target.loadProgress = Utils.findRequiredViewAsType(source, R.id.load_progress, "field 'loadProgress'", ProgressBar.class);
    target.recommendTitle = Utils.findRequiredViewAsType(source, R.id.recommend_title, "field 'recommendTitle'", LinearLayout.class);
    target.recommendParent = Utils.findRequiredViewAsType(source, R.id.recommend_parent, "field 'recommendParent'", LinearLayout.class);
    target.fanliParent = Utils.findRequiredViewAsType(source, R.id.fanli_parent, "field 'fanliParent'", LinearLayout.class);
    target.featureText = Utils.findRequiredViewAsType(source, R.id.feature_text, "field 'featureText'", TextView.class);
    // featureOpenParent and featureCloseParent are separate views with separate listeners, both
    // feeding the same onViewClicked. Only the view passed in tells which one was tapped. The
    // desc, fanli and libao pairs below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.feature_open_parent, "field 'featureOpenParent' and method 'onViewClicked'");
    target.featureOpenParent = Utils.castView(view, R.id.feature_open_parent, "field 'featureOpenParent'", LinearLayout.class);
    featureOpenParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feature_close_parent, "field 'featureCloseParent' and method 'onViewClicked'");
    target.featureCloseParent = Utils.castView(view, R.id.feature_close_parent, "field 'featureCloseParent'", LinearLayout.class);
    featureCloseParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameInroText = Utils.findRequiredViewAsType(source, R.id.game_inro_text, "field 'gameInroText'", TextView.class);
    target.kfText = Utils.findRequiredViewAsType(source, R.id.kf_text, "field 'kfText'", TextView.class);
    target.commentNumText = Utils.findRequiredViewAsType(source, R.id.comment_num_text, "field 'commentNumText'", TextView.class);
    target.giftText = Utils.findRequiredViewAsType(source, R.id.gift_text, "field 'giftText'", TextView.class);
    target.activityText = Utils.findRequiredViewAsType(source, R.id.activity_text, "field 'activityText'", TextView.class);
    target.gameIntroContentText = Utils.findRequiredViewAsType(source, R.id.game_intro_content_text, "field 'gameIntroContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.desc_open_parent, "field 'descOpenParent' and method 'onViewClicked'");
    target.descOpenParent = Utils.castView(view, R.id.desc_open_parent, "field 'descOpenParent'", LinearLayout.class);
    descOpenParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.desc_close_parent, "field 'descCloseParent' and method 'onViewClicked'");
    target.descCloseParent = Utils.castView(view, R.id.desc_close_parent, "field 'descCloseParent'", LinearLayout.class);
    descCloseParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameIntroContentParent = Utils.findRequiredViewAsType(source, R.id.game_intro_content_parent, "field 'gameIntroContentParent'", LinearLayout.class);
    // Only the ListView references are bound here; nothing in this binding sets an adapter on
    // them.
    target.giftListContentParent = Utils.findRequiredViewAsType(source, R.id.gift_list_content_parent, "field 'giftListContentParent'", ListView.class);
    target.tradeListContentParent = Utils.findRequiredViewAsType(source, R.id.trade_list_content_parent, "field 'tradeListContentParent'", ListView.class);
    target.tradeNumText = Utils.findRequiredViewAsType(source, R.id.trade_num_text, "field 'tradeNumText'", TextView.class);
    target.ll_gift_title = Utils.findRequiredViewAsType(source, R.id.ll_gift_title, "field 'll_gift_title'", LinearLayout.class);
    // The layout element must be an ExpandableListView or a subclass. A plain ListView with this
    // id fails the cast.
    target.commentListContentParent = Utils.findRequiredViewAsType(source, R.id.comment_list_content_parent, "field 'commentListContentParent'", ExpandableListView.class);
    target.commentListParent = Utils.findRequiredViewAsType(source, R.id.comment_list_parent, "field 'commentListParent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.add_comment_img, "field 'addCommentImage' and method 'onViewClicked'");
    target.addCommentImage = Utils.castView(view, R.id.add_comment_img, "field 'addCommentImage'", LinearLayout.class);
    addCommentImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // commentMore is a TextView with a listener. setOnClickListener also makes a view clickable,
    // so the layout needs no clickable attribute for it.
    view = Utils.findRequiredView(source, R.id.comment_more, "field 'commentMore' and method 'onViewClicked'");
    target.commentMore = Utils.castView(view, R.id.comment_more, "field 'commentMore'", TextView.class);
    commentMoreViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.noCommentDataView = Utils.findRequiredViewAsType(source, R.id.no_comment_data_view, "field 'noCommentDataView'", LinearLayout.class);
    target.aParent = Utils.findRequiredViewAsType(source, R.id.a_parent, "field 'aParent'", LinearLayout.class);
    target.fanliContentText = Utils.findRequiredViewAsType(source, R.id.fanli_content_text, "field 'fanliContentText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fanli_open_parent, "field 'fanliOpenParent' and method 'onViewClicked'");
    target.fanliOpenParent = Utils.castView(view, R.id.fanli_open_parent, "field 'fanliOpenParent'", LinearLayout.class);
    fanliOpenParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fanli_close_parent, "field 'fanliCloseParent' and method 'onViewClicked'");
    target.fanliCloseParent = Utils.castView(view, R.id.fanli_close_parent, "field 'fanliCloseParent'", LinearLayout.class);
    fanliCloseParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The click is bound on the ll_yy container. The tv_yy and tv_yytime text views bound below
    // get no listeners, so taps on them reach onViewClicked only through this parent.
    view = Utils.findRequiredView(source, R.id.ll_yy, "field 'll_yy' and method 'onViewClicked'");
    target.ll_yy = Utils.castView(view, R.id.ll_yy, "field 'll_yy'", LinearLayout.class);
    llYyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_xz = Utils.findRequiredViewAsType(source, R.id.ll_xz, "field 'll_xz'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_fanli_btn, "field 'applyFanliBtn' and method 'onViewClicked'");
    target.applyFanliBtn = Utils.castView(view, R.id.apply_fanli_btn, "field 'applyFanliBtn'", Button.class);
    applyFanliBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameActListView = Utils.findRequiredViewAsType(source, R.id.game_activity_listview, "field 'gameActListView'", ListView.class);
    // HorizontalView is an app widget class, so castView requires that class or a subclass in the
    // layout. Any other view with this id throws.
    target.picsListView = Utils.findRequiredViewAsType(source, R.id.picsListView, "field 'picsListView'", HorizontalView.class);
    target.actTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'actTitle'", TextView.class);
    target.tv_yy = Utils.findRequiredViewAsType(source, R.id.tv_yy, "field 'tv_yy'", TextView.class);
    target.tv_yytime = Utils.findRequiredViewAsType(source, R.id.tv_yytime, "field 'tv_yytime'", TextView.class);
    target.disDisTag = Utils.findRequiredViewAsType(source, R.id.dis_dis_tag, "field 'disDisTag'", TextView.class);
    target.disTag = Utils.findRequiredViewAsType(source, R.id.dis_tag, "field 'disTag'", TextView.class);
    target.chooseGameInfo = Utils.findRequiredView(source, R.id.choose_game_info, "field 'chooseGameInfo'");
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tv_vip_name = Utils.findRequiredViewAsType(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.tsjsParent = Utils.findRequiredViewAsType(source, R.id.tsjs_parent, "field 'tsjsParent'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleParent'", LinearLayout.class);
    target.goldHintParent = Utils.findRequiredViewAsType(source, R.id.gold_hint_parent, "field 'goldHintParent'", LinearLayout.class);
    // Only goldHintImg is clickable; goldHintParent, bound just above, carries no listener.
    view = Utils.findRequiredView(source, R.id.gold_hint_img, "field 'goldHintImg' and method 'onViewClicked'");
    target.goldHintImg = Utils.castView(view, R.id.gold_hint_img, "field 'goldHintImg'", ImageView.class);
    goldHintImgViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast classes must match the layout's classes exactly. A NestedScrollView from a
    // different package is a different class and fails castView.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.introText = Utils.findRequiredViewAsType(source, R.id.intro_text, "field 'introText'", TextView.class);
    target.activity_name = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activity_name'", TextView.class);
    target.ll_fankui = Utils.findRequiredViewAsType(source, R.id.ll_fankui, "field 'll_fankui'", LinearLayout.class);
    // kaifuInfoParent is the clickable header; the list and text views bound after it are
    // display-only here.
    view = Utils.findRequiredView(source, R.id.kaifu_info_parent, "field 'kaifuInfoParent' and method 'onViewClicked'");
    target.kaifuInfoParent = Utils.castView(view, R.id.kaifu_info_parent, "field 'kaifuInfoParent'", RelativeLayout.class);
    kaifuInfoParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gameKFListView = Utils.findRequiredViewAsType(source, R.id.game_kaifu_listview, "field 'gameKFListView'", ListView.class);
    target.chooseKaifu = Utils.findRequiredView(source, R.id.choose_kaifu, "field 'chooseKaifu'");
    target.kaifuText = Utils.findRequiredViewAsType(source, R.id.kaifu_text, "field 'kaifuText'", TextView.class);
    target.ll_viptable = Utils.findRequiredViewAsType(source, R.id.ll_viptable, "field 'll_viptable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mylibao, "field 'rl_mylibao' and method 'onViewClicked'");
    target.rl_mylibao = Utils.castView(view, R.id.rl_mylibao, "field 'rl_mylibao'", RelativeLayout.class);
    rlMylibaoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bt_qingjiao = Utils.findRequiredViewAsType(source, R.id.bt_qingjiao, "field 'bt_qingjiao'", TextView.class);
    target.tv_rewshu = Utils.findRequiredViewAsType(source, R.id.tv_rewshu, "field 'tv_rewshu'", TextView.class);
    // tv_djj is a plain TextView that still receives clicks, because setOnClickListener makes it
    // clickable.
    view = Utils.findRequiredView(source, R.id.tv_djj, "field 'tv_djj' and method 'onViewClicked'");
    target.tv_djj = Utils.castView(view, R.id.tv_djj, "field 'tv_djj'", TextView.class);
    tvDjjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_tongji = Utils.findRequiredViewAsType(source, R.id.tv_tongji, "field 'tv_tongji'", TextView.class);
    target.tv_huida = Utils.findRequiredViewAsType(source, R.id.tv_huida, "field 'tv_huida'", TextView.class);
    target.tv_wuren = Utils.findRequiredViewAsType(source, R.id.tv_wuren, "field 'tv_wuren'", TextView.class);
    // game_type_text, game_rank_text and game_new_text each get their own listener. Their
    // companion views game_type_view, game_rank_view and game_new_view below are bound untyped and
    // get no listener.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'game_type_text' and method 'onViewClicked'");
    target.game_type_text = Utils.castView(view, R.id.game_type_text, "field 'game_type_text'", TextView.class);
    gameTypeTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'game_rank_text' and method 'onViewClicked'");
    target.game_rank_text = Utils.castView(view, R.id.game_rank_text, "field 'game_rank_text'", TextView.class);
    gameRankTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_kfts = Utils.findRequiredViewAsType(source, R.id.tv_kfts, "field 'tv_kfts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'game_new_text' and method 'onViewClicked'");
    target.game_new_text = Utils.castView(view, R.id.game_new_text, "field 'game_new_text'", TextView.class);
    gameNewTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.game_type_view = Utils.findRequiredView(source, R.id.game_type_view, "field 'game_type_view'");
    target.game_rank_view = Utils.findRequiredView(source, R.id.game_rank_view, "field 'game_rank_view'");
    target.game_new_view = Utils.findRequiredView(source, R.id.game_new_view, "field 'game_new_view'");
    // The layout id vvvvv is bound to the field giftDivider. Searching the layout by the field
    // name will not find this view.
    target.giftDivider = Utils.findRequiredView(source, R.id.vvvvv, "field 'giftDivider'");
    view = Utils.findRequiredView(source, R.id.ll_gm, "field 'll_gm' and method 'onViewClicked'");
    target.ll_gm = Utils.castView(view, R.id.ll_gm, "field 'll_gm'", LinearLayout.class);
    llGmViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kaifuNumText = Utils.findRequiredViewAsType(source, R.id.kaifu_num_text, "field 'kaifuNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.libao_open_parent, "field 'libao_open_parent' and method 'onViewClicked'");
    target.libao_open_parent = Utils.castView(view, R.id.libao_open_parent, "field 'libao_open_parent'", LinearLayout.class);
    libaoOpenParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.libao_close_parent, "field 'libao_close_parent' and method 'onViewClicked'");
    target.libao_close_parent = Utils.castView(view, R.id.libao_close_parent, "field 'libao_close_parent'", LinearLayout.class);
    libaoCloseParentViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kaifu, "field 'll_kaifu' and method 'onViewClicked'");
    target.ll_kaifu = Utils.castView(view, R.id.ll_kaifu, "field 'll_kaifu'", LinearLayout.class);
    llKaifuViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_kaifu_quanbu = Utils.findRequiredViewAsType(source, R.id.ll_kaifu_quanbu, "field 'll_kaifu_quanbu'", LinearLayout.class);
    target.ll_libai_list = Utils.findRequiredViewAsType(source, R.id.ll_libai_list, "field 'll_libai_list'", LinearLayout.class);
    target.tv_dongtai = Utils.findRequiredViewAsType(source, R.id.tv_dongtai, "field 'tv_dongtai'", TextView.class);
    // The last clickable view. Its reference is also the last one cleared in unbind(), which
    // follows the same order as this constructor.
    view = Utils.findRequiredView(source, R.id.ll_activity, "field 'll_activity' and method 'onViewClicked'");
    target.ll_activity = Utils.castView(view, R.id.ll_activity, "field 'll_activity'", LinearLayout.class);
    llActivityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Nine TextViews in three numbered groups. Every one is a required lookup, so the layout must
    // contain all nine ids, however many rows it displays.
    target.tvKaifu1 = Utils.findRequiredViewAsType(source, R.id.tv_kaifu1, "field 'tvKaifu1'", TextView.class);
    target.tvXian1 = Utils.findRequiredViewAsType(source, R.id.tv_xian1, "field 'tvXian1'", TextView.class);
    target.tvQufu1 = Utils.findRequiredViewAsType(source, R.id.tv_qufu1, "field 'tvQufu1'", TextView.class);
    target.tvKaifu2 = Utils.findRequiredViewAsType(source, R.id.tv_kaifu2, "field 'tvKaifu2'", TextView.class);
    target.tvXian2 = Utils.findRequiredViewAsType(source, R.id.tv_xian2, "field 'tvXian2'", TextView.class);
    target.tvQufu2 = Utils.findRequiredViewAsType(source, R.id.tv_qufu2, "field 'tvQufu2'", TextView.class);
    target.tvKaifu3 = Utils.findRequiredViewAsType(source, R.id.tv_kaifu3, "field 'tvKaifu3'", TextView.class);
    target.tvXian3 = Utils.findRequiredViewAsType(source, R.id.tv_xian3, "field 'tvXian3'", TextView.class);
    target.tvQufu3 = Utils.findRequiredViewAsType(source, R.id.tv_qufu3, "field 'tvQufu3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the rest of the method still
    // reaches the activity.
    GameDetailActivity target = this.target;
    // A second unbind() throws IllegalStateException instead of doing nothing, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work. If a later step threw, a retry would hit the guard instead of
    // repeating half the cleanup.
    this.target = null;

    // Setting each bound field to null means the activity no longer holds the view tree through
    // these fields. Activity code that uses any of them after unbind() gets a
    // NullPointerException. This list must match the constructor's assignments field for field; a
    // field bound there but not cleared here stays reachable.
    target.back_img = null;
    target.down_img = null;
    target.share_img = null;
    target.fullParentView = null;
    target.gameIcon = null;
    target.gameName = null;
    target.gameIntro = null;
    target.welfareParent = null;
    target.featureParent = null;
    target.gameInfoParent = null;
    target.rl_leixing = null;
    target.chooseKf = null;
    target.kfParent = null;
    target.chooseGift = null;
    target.giftParent = null;
    target.chooseActivity = null;
    target.gameServiceQq = null;
    target.gameServiceBtn = null;
    target.grpupQq = null;
    target.grounpQqBtn = null;
    target.downBtn = null;
    target.downText = null;
    target.tv_size = null;
    target.downProgress = null;
    target.loadProgress = null;
    target.recommendTitle = null;
    target.recommendParent = null;
    target.fanliParent = null;
    target.featureText = null;
    target.featureOpenParent = null;
    target.featureCloseParent = null;
    target.gameInroText = null;
    target.kfText = null;
    target.commentNumText = null;
    target.giftText = null;
    target.activityText = null;
    target.gameIntroContentText = null;
    target.descOpenParent = null;
    target.descCloseParent = null;
    target.gameIntroContentParent = null;
    target.giftListContentParent = null;
    target.tradeListContentParent = null;
    target.tradeNumText = null;
    target.ll_gift_title = null;
    target.commentListContentParent = null;
    target.commentListParent = null;
    target.addCommentImage = null;
    target.commentMore = null;
    target.noDataView = null;
    target.noCommentDataView = null;
    target.aParent = null;
    target.fanliContentText = null;
    target.fanliOpenParent = null;
    target.fanliCloseParent = null;
    target.ll_yy = null;
    target.ll_xz = null;
    target.applyFanliBtn = null;
    // Custom widgets such as picsListView and swipeLayout are released the same way as framework
    // views; nothing extra is called on them.
    target.gameActListView = null;
    target.picsListView = null;
    target.actTitle = null;
    target.tv_yy = null;
    target.tv_yytime = null;
    target.disDisTag = null;
    target.disTag = null;
    target.chooseGameInfo = null;
    target.appBar = null;
    target.tv_vip_name = null;
    target.tsjsParent = null;
    target.titleText = null;
    target.titleParent = null;
    target.goldHintParent = null;
    target.goldHintImg = null;
    target.swipeLayout = null;
    target.nestedScrollView = null;
    target.introText = null;
    target.activity_name = null;
    target.ll_fankui = null;
    target.kaifuInfoParent = null;
    target.gameKFListView = null;
    target.chooseKaifu = null;
    target.kaifuText = null;
    target.ll_viptable = null;
    target.rl_mylibao = null;
    target.bt_qingjiao = null;
    target.tv_rewshu = null;
    target.tv_djj = null;
    target.tv_tongji = null;
    target.tv_huida = null;
    target.tv_wuren = null;
    target.game_type_text = null;
    target.game_rank_text = null;
    target.tv_kfts = null;
    target.game_new_text = null;
    target.game_type_view = null;
    target.game_rank_view = null;
    target.game_new_view = null;
    // Cleared under its field name, even though the layout id it was bound from is vvvvv.
    target.giftDivider = null;
    target.ll_gm = null;
    target.kaifuNumText = null;
    target.libao_open_parent = null;
    target.libao_close_parent = null;
    target.ll_kaifu = null;
    target.ll_kaifu_quanbu = null;
    target.ll_libai_list = null;
    target.tv_dongtai = null;
    target.ll_activity = null;
    // The nine grouped TextViews are cleared last, mirroring the end of the constructor.
    target.tvKaifu1 = null;
    target.tvXian1 = null;
    target.tvQufu1 = null;
    target.tvKaifu2 = null;
    target.tvXian2 = null;
    target.tvQufu2 = null;
    target.tvKaifu3 = null;
    target.tvXian3 = null;
    target.tvQufu3 = null;

    // Listeners are removed through the binding's own references, because the activity's fields
    // are already null. Each DebouncingOnClickListener captured the activity, so a listener left
    // attached would keep the activity reachable from its view and keep forwarding clicks to it.
    backImgViewRef.setOnClickListener(null);
    backImgViewRef = null;
    shareImgViewRef.setOnClickListener(null);
    shareImgViewRef = null;
    gameInfoParentViewRef.setOnClickListener(null);
    gameInfoParentViewRef = null;
    kfParentViewRef.setOnClickListener(null);
    kfParentViewRef = null;
    giftParentViewRef.setOnClickListener(null);
    giftParentViewRef = null;
    gameServiceBtnViewRef.setOnClickListener(null);
    gameServiceBtnViewRef = null;
    grounpQqBtnViewRef.setOnClickListener(null);
    grounpQqBtnViewRef = null;
    featureOpenParentViewRef.setOnClickListener(null);
    featureOpenParentViewRef = null;
    featureCloseParentViewRef.setOnClickListener(null);
    featureCloseParentViewRef = null;
    descOpenParentViewRef.setOnClickListener(null);
    descOpenParentViewRef = null;
    descCloseParentViewRef.setOnClickListener(null);
    descCloseParentViewRef = null;
    addCommentImageViewRef.setOnClickListener(null);
    addCommentImageViewRef = null;
    commentMoreViewRef.setOnClickListener(null);
    commentMoreViewRef = null;
    fanliOpenParentViewRef.setOnClickListener(null);
    fanliOpenParentViewRef = null;
    fanliCloseParentViewRef.setOnClickListener(null);
    fanliCloseParentViewRef = null;
    llYyViewRef.setOnClickListener(null);
    llYyViewRef = null;
    applyFanliBtnViewRef.setOnClickListener(null);
    applyFanliBtnViewRef = null;
    goldHintImgViewRef.setOnClickListener(null);
    goldHintImgViewRef = null;
    kaifuInfoParentViewRef.setOnClickListener(null);
    kaifuInfoParentViewRef = null;
    rlMylibaoViewRef.setOnClickListener(null);
    rlMylibaoViewRef = null;
    tvDjjViewRef.setOnClickListener(null);
    tvDjjViewRef = null;
    gameTypeTextViewRef.setOnClickListener(null);
    gameTypeTextViewRef = null;
    gameRankTextViewRef.setOnClickListener(null);
    gameRankTextViewRef = null;
    gameNewTextViewRef.setOnClickListener(null);
    gameNewTextViewRef = null;
    llGmViewRef.setOnClickListener(null);
    llGmViewRef = null;
    libaoOpenParentViewRef.setOnClickListener(null);
    libaoOpenParentViewRef = null;
    libaoCloseParentViewRef.setOnClickListener(null);
    libaoCloseParentViewRef = null;
    llKaifuViewRef.setOnClickListener(null);
    llKaifuViewRef = null;
    // Each reference is dereferenced without a null check. That holds because a constructed
    // binding has set all 29 (otherwise the constructor threw) and the guard blocks a second pass.
    // After this the binding holds no views and no activity.
    llActivityViewRef.setOnClickListener(null);
    llActivityViewRef = null;
  }
}
