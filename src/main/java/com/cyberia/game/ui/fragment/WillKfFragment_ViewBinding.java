/*
 * Binds the viewPage field of a WillKfFragment to the view with id viewPage inside the given
 * source view, and unbind clears that field again. findRequiredViewAsType fails if the view is
 * missing or has another type.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class WillKfFragment_ViewBinding implements Unbinder {
  private WillKfFragment target;

  @UiThread
  public WillKfFragment_ViewBinding(WillKfFragment target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WillKfFragment target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
  }
}
