/*
 * Assigns TradedSelfListActivity's views from a source tree, which by default is the activity's
 * decor view. Each tab header is also kept in its own field so unbind can detach its listener
 * later. Each of the four tabs has the same trio: a clickable parent, a text and an indicator
 * view. Every parent's listener forwards the clicked view to the same activity method, which has
 * to tell the tabs apart by id. Every lookup is required, so a missing view or one of the wrong
 * type stops construction with an exception.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

/**
 * Binds TradedSelfListActivity's pager, its four tab headers (each routed to onViewClicked(View))
 * and the empty-list text. unbind() reverses this and may run only once.
 */
public class TradedSelfListActivity_ViewBinding implements Unbinder {
  private TradedSelfListActivity target;

  /**
   * The tab parents are kept only for unbind. Their listeners refer to the target, so they are
   * cleared there.
   */
  private View view_all;

  private View view_buyed;

  private View view_selling;

  private View view_selled;

  @UiThread
  public TradedSelfListActivity_ViewBinding(TradedSelfListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradedSelfListActivity_ViewBinding(final TradedSelfListActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable lookup. The view is found once, cast into the
    // activity's field, saved here, and then given its listener.
    View view;
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.trade_all_parent, "field 'tradeAllParent' and method 'onViewClicked'");
    target.tradeAllParent = Utils.castView(view, R.id.trade_all_parent, "field 'tradeAllParent'", RelativeLayout.class);
    view_all = view;
    // A debounced listener that passes the clicked parent view to onViewClicked. The same pattern
    // repeats for the other three tabs below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeAllText = Utils.findRequiredViewAsType(source, R.id.trade_all_text, "field 'tradeAllText'", TextView.class);
    // The indicator is bound as a plain View, with no cast.
    target.tradeAllView = Utils.findRequiredView(source, R.id.trade_all_view, "field 'tradeAllView'");
    view = Utils.findRequiredView(source, R.id.trade_buyed_parent, "field 'tradeBuyedParent' and method 'onViewClicked'");
    target.tradeBuyedParent = Utils.castView(view, R.id.trade_buyed_parent, "field 'tradeBuyedParent'", RelativeLayout.class);
    view_buyed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeBuyedText = Utils.findRequiredViewAsType(source, R.id.trade_buyed_text, "field 'tradeBuyedText'", TextView.class);
    target.tradeBuyedView = Utils.findRequiredView(source, R.id.trade_buyed_view, "field 'tradeBuyedView'");
    view = Utils.findRequiredView(source, R.id.trade_selling_parent, "field 'tradeSellingParent' and method 'onViewClicked'");
    target.tradeSellingParent = Utils.castView(view, R.id.trade_selling_parent, "field 'tradeSellingParent'", RelativeLayout.class);
    view_selling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeSellingText = Utils.findRequiredViewAsType(source, R.id.trade_selling_text, "field 'tradeSellingText'", TextView.class);
    target.tradeSellingView = Utils.findRequiredView(source, R.id.trade_selling_view, "field 'tradeSellingView'");
    view = Utils.findRequiredView(source, R.id.trade_selled_parent, "field 'tradeSelledParent' and method 'onViewClicked'");
    target.tradeSelledParent = Utils.castView(view, R.id.trade_selled_parent, "field 'tradeSelledParent'", RelativeLayout.class);
    view_selled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeSelledText = Utils.findRequiredViewAsType(source, R.id.trade_selled_text, "field 'tradeSelledText'", TextView.class);
    target.tradeSelledView = Utils.findRequiredView(source, R.id.trade_selled_view, "field 'tradeSelledView'");
    // The hint text has no click handling.
    target.tradeHindText = Utils.findRequiredViewAsType(source, R.id.trade_hind_text, "field 'tradeHindText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradedSelfListActivity target = this.target;
    // target is cleared before any field, so a second call throws before touching anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.tradeAllParent = null;
    target.tradeAllText = null;
    target.tradeAllView = null;
    target.tradeBuyedParent = null;
    target.tradeBuyedText = null;
    target.tradeBuyedView = null;
    target.tradeSellingParent = null;
    target.tradeSellingText = null;
    target.tradeSellingView = null;
    target.tradeSelledParent = null;
    target.tradeSelledText = null;
    target.tradeSelledView = null;
    target.tradeHindText = null;

    // Listeners are removed through the saved parents rather than the activity's fields, which are
    // already null by this point.
    view_all.setOnClickListener(null);
    view_all = null;
    view_buyed.setOnClickListener(null);
    view_buyed = null;
    view_selling.setOnClickListener(null);
    view_selling = null;
    view_selled.setOnClickListener(null);
    view_selled = null;
  }
}
