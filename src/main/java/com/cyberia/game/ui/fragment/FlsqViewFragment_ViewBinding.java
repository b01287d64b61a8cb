/*
 * Binds the hint text, ViewPager and drag view of a FlsqViewFragment layout to its fields by id,
 * and unbind sets them to null again.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.util.DragView;

public class FlsqViewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a repeated call is rejected.
   */
  private FlsqViewFragment target;

  @UiThread
  public FlsqViewFragment_ViewBinding(FlsqViewFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the fields are
    // non-null after construction.
    target.flsqHintText = Utils.findRequiredViewAsType(source, R.id.flsq_hint_text, "field 'flsqHintText'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.DragView, "field 'dragView'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlsqViewFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flsqHintText = null;
    target.viewPage = null;
    target.dragView = null;
  }
}
