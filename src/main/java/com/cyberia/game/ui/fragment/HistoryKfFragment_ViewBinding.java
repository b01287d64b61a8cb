/*
 * Butter Knife binding that sets HistoryKfFragment's viewPage from the root view by id, failing if
 * the view is missing or not a ViewPagerFixed, and clears it on unbind.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HistoryKfFragment_ViewBinding implements Unbinder {
  private HistoryKfFragment target;

  @UiThread
  public HistoryKfFragment_ViewBinding(HistoryKfFragment target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryKfFragment target = this.target;
    // Nulling target right after this check makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
  }
}
