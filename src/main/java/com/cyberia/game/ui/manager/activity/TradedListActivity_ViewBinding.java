/*
 * Wires the views of TradedListActivity from a root view: it fills four required view fields on
 * the target and attaches a debounced click listener to the back view that calls
 * target.onViewClicked. unbind undoes this by nulling those fields and detaching that listener,
 * and may be called only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class TradedListActivity_ViewBinding implements Unbinder {
  private TradedListActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View view2131755251;

  @UiThread
  public TradedListActivity_ViewBinding(TradedListActivity target) {
    // With no root given, the activity window's decor view is used, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradedListActivity_ViewBinding(final TradedListActivity target, View source) {
    this.target = target;

    View view;
    target.tradeFullListView = Utils.findRequiredViewAsType(source, R.id.trade_full_list_view, "field 'tradeFullListView'", FullListView.class);
    // One lookup serves both the field and the click binding; the description string names both
    // for the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.selfTitleParent = Utils.findRequiredViewAsType(source, R.id.self_title_parent, "field 'selfTitleParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradedListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradeFullListView = null;
    target.backImg = null;
    target.searchEdit = null;
    target.selfTitleParent = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
