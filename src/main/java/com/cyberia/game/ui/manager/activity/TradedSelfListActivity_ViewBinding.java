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
 * Binds the pager, the four tabs with their texts and underlines, and the hint; each tab calls onViewClicked.
 */
public class TradedSelfListActivity_ViewBinding implements Unbinder {
  private TradedSelfListActivity target;

  private View viewAll;

  private View viewBuyed;

  private View viewSelling;

  private View viewSelled;

  @UiThread
  public TradedSelfListActivity_ViewBinding(TradedSelfListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradedSelfListActivity_ViewBinding(final TradedSelfListActivity target, View source) {
    this.target = target;

    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    viewAll = Utils.findRequiredView(source, R.id.trade_all_parent, "field 'tradeAllParent' and method 'onViewClicked'");
    target.tradeAllParent = Utils.castView(viewAll, R.id.trade_all_parent, "field 'tradeAllParent'", RelativeLayout.class);
    viewAll.setOnClickListener(click);
    target.tradeAllText = Utils.findRequiredViewAsType(source, R.id.trade_all_text, "field 'tradeAllText'", TextView.class);
    target.tradeAllView = Utils.findRequiredView(source, R.id.trade_all_view, "field 'tradeAllView'");
    viewBuyed = Utils.findRequiredView(source, R.id.trade_buyed_parent, "field 'tradeBuyedParent' and method 'onViewClicked'");
    target.tradeBuyedParent = Utils.castView(viewBuyed, R.id.trade_buyed_parent, "field 'tradeBuyedParent'", RelativeLayout.class);
    viewBuyed.setOnClickListener(click);
    target.tradeBuyedText = Utils.findRequiredViewAsType(source, R.id.trade_buyed_text, "field 'tradeBuyedText'", TextView.class);
    target.tradeBuyedView = Utils.findRequiredView(source, R.id.trade_buyed_view, "field 'tradeBuyedView'");
    viewSelling = Utils.findRequiredView(source, R.id.trade_selling_parent, "field 'tradeSellingParent' and method 'onViewClicked'");
    target.tradeSellingParent = Utils.castView(viewSelling, R.id.trade_selling_parent, "field 'tradeSellingParent'", RelativeLayout.class);
    viewSelling.setOnClickListener(click);
    target.tradeSellingText = Utils.findRequiredViewAsType(source, R.id.trade_selling_text, "field 'tradeSellingText'", TextView.class);
    target.tradeSellingView = Utils.findRequiredView(source, R.id.trade_selling_view, "field 'tradeSellingView'");
    viewSelled = Utils.findRequiredView(source, R.id.trade_selled_parent, "field 'tradeSelledParent' and method 'onViewClicked'");
    target.tradeSelledParent = Utils.castView(viewSelled, R.id.trade_selled_parent, "field 'tradeSelledParent'", RelativeLayout.class);
    viewSelled.setOnClickListener(click);
    target.tradeSelledText = Utils.findRequiredViewAsType(source, R.id.trade_selled_text, "field 'tradeSelledText'", TextView.class);
    target.tradeSelledView = Utils.findRequiredView(source, R.id.trade_selled_view, "field 'tradeSelledView'");
    target.tradeHindText = Utils.findRequiredViewAsType(source, R.id.trade_hind_text, "field 'tradeHindText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradedSelfListActivity target = this.target;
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

    viewAll.setOnClickListener(null);
    viewAll = null;
    viewBuyed.setOnClickListener(null);
    viewBuyed = null;
    viewSelling.setOnClickListener(null);
    viewSelling = null;
    viewSelled.setOnClickListener(null);
    viewSelled = null;
  }
}
