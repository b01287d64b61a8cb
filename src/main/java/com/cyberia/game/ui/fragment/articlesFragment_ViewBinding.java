/*
 * Binds four fields of an articlesFragment to views found by id in the source view: the list, the
 * no-data view, the content container and the pull-to-refresh scroll view. Each lookup fails if
 * its view is missing or has another type. unbind sets all four fields back to null so the
 * fragment keeps no view references.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class articlesFragment_ViewBinding implements Unbinder {
  private articlesFragment target;

  @UiThread
  public articlesFragment_ViewBinding(articlesFragment target, View source) {
    this.target = target;

    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    articlesFragment target = this.target;
    // The target reference is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tradeListView = null;
    target.noDataView = null;
    target.contentParent = null;
    target.pullToRefreshScrollView = null;
  }
}
