/*
 * Binds the views of the trade detail screen to TradeDetailActivity fields, wires four of them to
 * the activity's click handlers, and undoes all of it on unbind. The constructor looks up each ID
 * under a root view and assigns the typed result straight into the activity's fields. It also
 * keeps a second reference to every clickable view so unbind can detach its listener later. unbind
 * clears the activity fields first, then removes the listeners, and may run only once per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private TradeDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in the
   * activity's ensureBtn field, which unbind nulls first.
   */
  private View ensureBtnView;

  private View backImgView;

  private View downImgView;

  private View shareImgView;

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    // Uses the window's decor view as the root, so every ID below is searched across the whole
    // activity window. The window must already hold the content view, or each required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(final TradeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the ID is
    // absent from the layout, and fails when the view is not of the given class. A layout change
    // that drops or retypes one of these views therefore breaks binding at construction rather
    // than later.
    target. gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
    target. gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target. gameIntro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'gameIntro'", TextView.class);
    target. downText = Utils.findRequiredViewAsType(source, R.id.down_text, "field 'downText'", TextView.class);
    target. tradeTimeType = Utils.findRequiredViewAsType(source, R.id.trade_time_type, "field 'tradeTimeType'", TextView.class);
    target. tradeTimeText = Utils.findRequiredViewAsType(source, R.id.trade_time_text, "field 'tradeTimeText'", TextView.class);
    target. tradeXhText = Utils.findRequiredViewAsType(source, R.id.trade_xh_text, "field 'tradeXhText'", TextView.class);
    target. tradePriceText = Utils.findRequiredViewAsType(source, R.id.trade_price_text, "field 'tradePriceText'", TextView.class);
    target. tradeQfText = Utils.findRequiredViewAsType(source, R.id.trade_qf_text, "field 'tradeQfText'", TextView.class);
    target. tradeDeviceTypeText = Utils.findRequiredViewAsType(source, R.id.trade_device_type_text, "field 'tradeDeviceTypeText'", TextView.class);
    target. tradeChargeText = Utils.findRequiredViewAsType(source, R.id.trade_charge_text, "field 'tradeChargeText'", TextView.class);
    target. tradeCheckedIcon = Utils.findRequiredViewAsType(source, R.id.trade_checked_icon, "field 'tradeCheckedIcon'", ImageView.class);
    target. tradeTitleText = Utils.findRequiredViewAsType(source, R.id.trade_title_text, "field 'tradeTitleText'", TextView.class);
    target. tradeContentText = Utils.findRequiredViewAsType(source, R.id.trade_content_text, "field 'tradeContentText'", TextView.class);
    target. picParent = Utils.findRequiredViewAsType(source, R.id.pic_parent, "field 'picParent'", GridView.class);
    target. tradeViewParent = Utils.findRequiredViewAsType(source, R.id.trade_view_parent, "field 'tradeViewParent'", LinearLayout.class);
    // Clickable views are looked up untyped first, so the same View can be both cast into the
    // field and kept in ensureBtnView for unbind.
    view = Utils.findRequiredView(source, R.id.ensure_btn, "field 'ensureBtn' and method 'onViewClicked'");
    target. ensureBtn = Utils.castView(view, R.id.ensure_btn, "field 'ensureBtn'", Button.class);
    ensureBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other three listeners, this one calls the no-argument onViewClicked overload.
        // The confirm button therefore has its own handler and does not go through the view-based
        // one.
        target.onViewClicked();
      }
    });
    target. tradeFailText = Utils.findRequiredViewAsType(source, R.id.trade_fail_text, "field 'tradeFailText'", TextView.class);
    target. tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target. tradeFailParent = Utils.findRequiredViewAsType(source, R.id.trade_fail_parent, "field 'tradeFailParent'", LinearLayout.class);
    target. pwdParent = Utils.findRequiredViewAsType(source, R.id.pwd_parent, "field 'pwdParent'", LinearLayout.class);
    target. tradePwdText = Utils.findRequiredViewAsType(source, R.id.trade_pwd_text, "field 'tradePwdText'", TextView.class);
    target. gameInfoParent = Utils.findRequiredViewAsType(source, R.id.game_info_parent, "field 'gameInfoParent'", LinearLayout.class);
    target. tradeFullListView = Utils.findRequiredViewAsType(source, R.id.trade_full_list_view, "field 'tradeFullListView'", ExpandListView.class);
    target. rl_gengduo = Utils.findRequiredViewAsType(source, R.id.rl_gengduo, "field 'rl_gengduo'", RelativeLayout.class);
    target. ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target. backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back, down and share views all route to the same onViewClicked(View), which has to
        // tell them apart by the view passed in, for example by its ID.
        target.onViewClicked(p0);
      }
    });
    target. titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
    target. downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
    downImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target. shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. titleViewParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleViewParent'", LinearLayout.class);
    target. jiantou = Utils.findRequiredViewAsType(source, R.id.jiantou, "field 'jiantou'", TextView.class);
    // The layout ID here does not follow the field's name. Renaming either in the layout or in the
    // activity must keep this pairing.
    target.tradeListParent = Utils.findRequiredViewAsType(source, R.id.asd, "field 'tradeListParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailActivity target = this.target;
    // A second unbind on the same binding fails here instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding is marked as cleared before any other step runs.
    this.target = null;

    // Nulling the fields releases the activity's views and makes any use after unbind fail with a
    // NullPointerException instead of touching a detached view.
    target. gameIcon = null;
    target. gameName = null;
    target. gameIntro = null;
    target. downText = null;
    target. tradeTimeType = null;
    target. tradeTimeText = null;
    target. tradeXhText = null;
    target. tradePriceText = null;
    target. tradeQfText = null;
    target. tradeDeviceTypeText = null;
    target. tradeChargeText = null;
    target. tradeCheckedIcon = null;
    target. tradeTitleText = null;
    target. tradeContentText = null;
    target. picParent = null;
    target. tradeViewParent = null;
    target. ensureBtn = null;
    target. tradeFailText = null;
    target. tv_game_name = null;
    target. tradeFailParent = null;
    target. pwdParent = null;
    target. tradePwdText = null;
    target. gameInfoParent = null;
    target. tradeFullListView = null;
    target. rl_gengduo = null;
    target. ll_detail = null;
    target. backImg = null;
    target. titleText = null;
    target. downImg = null;
    target. shareImg = null;
    target. titleViewParent = null;
    target. jiantou = null;
    target.tradeListParent = null;

    // Listeners are removed through the saved views because the activity fields above are already
    // null. Each listener holds the final target reference, so leaving it in place would keep the
    // activity reachable from the view.
    ensureBtnView.setOnClickListener(null);
    ensureBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    downImgView.setOnClickListener(null);
    downImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
  }
}
