/*
 * Looks up the seven views FlsqAlreadyViewActivity binds, by ID under the given root, checks each
 * view's type and stores it in the activity's field; unbind sets them back to null. No click
 * listeners are attached here.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.util.DragView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FlsqAlreadyViewActivity_ViewBinding implements Unbinder {
  private FlsqAlreadyViewActivity target;

  @UiThread
  public FlsqAlreadyViewActivity_ViewBinding(FlsqAlreadyViewActivity target) {
    // Searches the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqAlreadyViewActivity_ViewBinding(FlsqAlreadyViewActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the ID is missing or the
    // view is of another type.
    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", PullToRefreshListView.class);
    target.noDataImage = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'noDataImage'", ImageView.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target.refreshText = Utils.findRequiredViewAsType(source, R.id.refresh_text, "field 'refreshText'", TextView.class);
    target.noNetworkView = Utils.findRequiredViewAsType(source, R.id.no_network_view, "field 'noNetworkView'", LinearLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.DragView, "field 'dragView'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlsqAlreadyViewActivity target = this.target;
    // Because target is set to null just after this check, a repeat unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
    target.noDataImage = null;
    target.noDataText = null;
    target.noDataView = null;
    target.refreshText = null;
    target.noNetworkView = null;
    target.dragView = null;
  }
}
