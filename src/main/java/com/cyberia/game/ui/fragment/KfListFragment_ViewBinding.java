/*
 * Binds KfListFragment's annotated views from the inflated layout and routes the time icon's
 * clicks to onViewClicked; unbind reverses this and can run only once per binding.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class KfListFragment_ViewBinding implements Unbinder {
  private KfListFragment target;

  private View timeSelectIconView;

  @UiThread
  public KfListFragment_ViewBinding(final KfListFragment fragment, View source) {
    this.target = fragment;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type, so a layout
    // lacking any of these views fails at bind time.
    fragment.viewPage1 = Utils.findRequiredViewAsType(source, R.id.viewPage1, "field 'viewPage1'", ViewPagerFixed.class);
    fragment.viewPage2 = Utils.findRequiredViewAsType(source, R.id.viewPage2, "field 'viewPage2'", ViewPagerFixed.class);
    fragment.viewPage3 = Utils.findRequiredViewAsType(source, R.id.viewPage3, "field 'viewPage3'", ViewPagerFixed.class);
    fragment.timeListViewParent = Utils.findRequiredViewAsType(source, R.id.timeListViewParent, "field 'timeListViewParent'", LinearLayout.class);
    fragment.timeListView = Utils.findRequiredViewAsType(source, R.id.timeListView, "field 'timeListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.time_select_icon, "field 'timeSelectIcon' and method 'onViewClicked'");
    fragment.timeSelectIcon = Utils.castView(view, R.id.time_select_icon, "field 'timeSelectIcon'", ImageView.class);
    timeSelectIconView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap toggles the time panel only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        fragment.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    KfListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewPage1 = null;
    target.viewPage2 = null;
    target.viewPage3 = null;
    target.timeListViewParent = null;
    target.timeListView = null;
    target.timeSelectIcon = null;

    // The click listener is removed from the stored view so it no longer holds the fragment after
    // unbinding.
    timeSelectIconView.setOnClickListener(null);
    timeSelectIconView = null;
  }
}
