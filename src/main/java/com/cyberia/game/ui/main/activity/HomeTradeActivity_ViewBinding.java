/*
 * Wires the trade home screen's views into HomeTradeActivity: each required view is looked up by
 * id, cast to its declared widget type and stored in the activity's field, and thirteen of them
 * also get a click listener. Every such listener forwards to the single
 * target.onViewClicked(View), so that method has to tell the clickable views apart by id. The
 * binding keeps the target and the clickable views so that unbind can later clear the activity's
 * fields and detach those listeners. unbind may run only once.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class HomeTradeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null and uses that null to detect a second call.
   */
  private HomeTradeActivity target;

  /**
   * Each View field below keeps a clickable view found in the constructor, so unbind can still
   * remove its listener after the activity's own field has been nulled.
   */
  private View viewTradeCjdtParent;

  private View viewTradeWymhParent;

  private View viewTradeJyjlParent;

  private View viewTradeLxkfParent;

  private View viewNearParent;

  private View viewNearParent1;

  private View viewGameTypeParent;

  private View viewGameTypeParent1;

  private View viewLlXhhs;

  private View viewLlYhxy;

  private View viewLlGengduo;

  private View viewLlDiansou;

  private View viewLlDiansou1;

  /**
   * Binds against the window's decor view, so ids are looked up across the whole activity layout.
   * The content view must already be set, or the required lookups find nothing and throw.
   */
  @UiThread
  public HomeTradeActivity_ViewBinding(HomeTradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup on source. A missing id or a view of another widget type makes the Utils
   * calls throw, with the field name in the message, so the layout and the activity's fields must
   * stay in step.
   */
  @UiThread
  public HomeTradeActivity_ViewBinding(final HomeTradeActivity target, View source) {
    this.target = target;

    View view;
    // For views that need both a field and a listener, the view is fetched once, cast for the
    // field, then kept and given a listener. DebouncingOnClickListener suppresses rapid repeat
    // clicks before forwarding.
    view = Utils.findRequiredView(source, R.id.trade_cjdt_parent, "field 'tradeCjdtParent' and method 'onViewClicked'");
    target.tradeCjdtParent = Utils.castView(view, R.id.trade_cjdt_parent, "field 'tradeCjdtParent'", LinearLayout.class);
    viewTradeCjdtParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is the final constructor parameter captured by this listener, so the listener
        // keeps the activity reachable until unbind removes it.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_wymh_parent, "field 'tradeWymhParent' and method 'onViewClicked'");
    target.tradeWymhParent = Utils.castView(view, R.id.trade_wymh_parent, "field 'tradeWymhParent'", LinearLayout.class);
    viewTradeWymhParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_jyjl_parent, "field 'tradeJyjlParent' and method 'onViewClicked'");
    target.tradeJyjlParent = Utils.castView(view, R.id.trade_jyjl_parent, "field 'tradeJyjlParent'", LinearLayout.class);
    viewTradeJyjlParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.trade_lxkf_parent, "field 'tradeLxkfParent' and method 'onViewClicked'");
    target.tradeLxkfParent = Utils.castView(view, R.id.trade_lxkf_parent, "field 'tradeLxkfParent'", LinearLayout.class);
    viewTradeLxkfParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a handler are fetched and cast in one call through findRequiredViewAsType.
    target.nearHintText = Utils.findRequiredViewAsType(source, R.id.near_hint_text, "field 'nearHintText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.near_parent, "field 'nearParent' and method 'onViewClicked'");
    target.nearParent = Utils.castView(view, R.id.near_parent, "field 'nearParent'", LinearLayout.class);
    viewNearParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lists, containers and the pull-to-refresh scroll view are only stored for the activity
    // to use; the binding attaches no behaviour to them.
    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ListView.class);
    target.operateParent = Utils.findRequiredViewAsType(source, R.id.operate_parent, "field 'operateParent'", LinearLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.floatParent = Utils.findRequiredViewAsType(source, R.id.float_parent, "field 'floatParent'", LinearLayout.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    // nearHintText1, nearParent1 and the other members ending in 1 are separate views with their
    // own ids; each is looked up and, where clickable, wired on its own.
    target.nearHintText1 = Utils.findRequiredViewAsType(source, R.id.near_hint_text1, "field 'nearHintText1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.near_parent1, "field 'nearParent1' and method 'onViewClicked'");
    target.nearParent1 = Utils.castView(view, R.id.near_parent1, "field 'nearParent1'", LinearLayout.class);
    viewNearParent1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'gameTypeParent' and method 'onViewClicked'");
    target.gameTypeParent = Utils.castView(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
    viewGameTypeParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_type_parent1, "field 'game_type_parent1' and method 'onViewClicked'");
    target.game_type_parent1 = Utils.castView(view, R.id.game_type_parent1, "field 'game_type_parent1'", LinearLayout.class);
    viewGameTypeParent1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xhhs, "field 'll_xhhs' and method 'onViewClicked'");
    target.ll_xhhs = Utils.castView(view, R.id.ll_xhhs, "field 'll_xhhs'", LinearLayout.class);
    viewLlXhhs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhxy, "field 'll_yhxy' and method 'onViewClicked'");
    target.ll_yhxy = Utils.castView(view, R.id.ll_yhxy, "field 'll_yhxy'", LinearLayout.class);
    viewLlYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gengduo, "field 'll_gengduo' and method 'onViewClicked'");
    target.ll_gengduo = Utils.castView(view, R.id.ll_gengduo, "field 'll_gengduo'", LinearLayout.class);
    viewLlGengduo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // hs_view and rv_off are cast to HorizontalScrollView and the support-library RecyclerView, so
    // the layout must declare exactly these widget types or the cast throws.
    target.hs_view = Utils.findRequiredViewAsType(source, R.id.hs_view, "field 'hs_view'", HorizontalScrollView.class);
    target.rv_off = Utils.findRequiredViewAsType(source, R.id.rv_off, "field 'rv_off'", RecyclerView.class);
    target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
    target.im_xiala = Utils.findRequiredViewAsType(source, R.id.im_xiala, "field 'im_xiala'", ImageView.class);
    target.im_xiala1 = Utils.findRequiredViewAsType(source, R.id.im_xiala1, "field 'im_xiala1'", ImageView.class);
    target.et_sou = Utils.findRequiredViewAsType(source, R.id.et_sou, "field 'et_sou'", EditText.class);
    target.et_sou1 = Utils.findRequiredViewAsType(source, R.id.et_sou1, "field 'et_sou1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_diansou, "field 'll_diansou' and method 'onViewClicked'");
    target.ll_diansou = Utils.castView(view, R.id.ll_diansou, "field 'll_diansou'", LinearLayout.class);
    viewLlDiansou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_diansou1, "field 'll_diansou1' and method 'onViewClicked'");
    target.ll_diansou1 = Utils.castView(view, R.id.ll_diansou1, "field 'll_diansou1'", LinearLayout.class);
    viewLlDiansou1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTradeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of
    // returning silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the guard above trips on any later call.
    this.target = null;

    // The activity's fields are nulled first. The listener removals below use this class's own
    // saved references, so they do not depend on these fields.
    target.tradeCjdtParent = null;
    target.tradeWymhParent = null;
    target.tradeJyjlParent = null;
    target.tradeLxkfParent = null;
    target.nearHintText = null;
    target.nearParent = null;
    target.tradeListView = null;
    target.operateParent = null;
    target.noDataView = null;
    target.floatParent = null;
    target.pullToRefreshScrollView = null;
    target.nearHintText1 = null;
    target.nearParent1 = null;
    target.gameTypeParent = null;
    target.game_type_parent1 = null;
    target.ll_xhhs = null;
    target.ll_yhxy = null;
    target.ll_gengduo = null;
    target.hs_view = null;
    target.rv_off = null;
    target.contentParent = null;
    target.im_xiala = null;
    target.im_xiala1 = null;
    target.et_sou = null;
    target.et_sou1 = null;
    target.ll_diansou = null;
    target.ll_diansou1 = null;

    // Each listener holds the activity through its captured target. Removing the listener and then
    // dropping the view reference means a view that outlives the activity no longer keeps it
    // reachable.
    viewTradeCjdtParent.setOnClickListener(null);
    viewTradeCjdtParent = null;
    viewTradeWymhParent.setOnClickListener(null);
    viewTradeWymhParent = null;
    viewTradeJyjlParent.setOnClickListener(null);
    viewTradeJyjlParent = null;
    viewTradeLxkfParent.setOnClickListener(null);
    viewTradeLxkfParent = null;
    viewNearParent.setOnClickListener(null);
    viewNearParent = null;
    viewNearParent1.setOnClickListener(null);
    viewNearParent1 = null;
    viewGameTypeParent.setOnClickListener(null);
    viewGameTypeParent = null;
    viewGameTypeParent1.setOnClickListener(null);
    viewGameTypeParent1 = null;
    viewLlXhhs.setOnClickListener(null);
    viewLlXhhs = null;
    viewLlYhxy.setOnClickListener(null);
    viewLlYhxy = null;
    viewLlGengduo.setOnClickListener(null);
    viewLlGengduo = null;
    viewLlDiansou.setOnClickListener(null);
    viewLlDiansou = null;
    viewLlDiansou1.setOnClickListener(null);
    viewLlDiansou1 = null;
  }
}
