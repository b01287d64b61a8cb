/*
 * Looks up the five views FlsqResultActivity displays and stores them in its fields, failing if
 * any id is missing or of the wrong type. unbind clears them again and may run only once. No click
 * listeners are wired here, since that page sets its own listener in code.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class FlsqResultActivity_ViewBinding implements Unbinder {
  private FlsqResultActivity target;

  @UiThread
  public FlsqResultActivity_ViewBinding(FlsqResultActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqResultActivity_ViewBinding(FlsqResultActivity target, View source) {
    this.target = target;

    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.applyStatus = Utils.findRequiredViewAsType(source, R.id.apply_status, "field 'applyStatus'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.timeContent = Utils.findRequiredViewAsType(source, R.id.time_content, "field 'timeContent'", TextView.class);
    target.ll_tiaochuan = Utils.findRequiredViewAsType(source, R.id.ll_tiaochuan, "field 'll_tiaochuan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlsqResultActivity target = this.target;
    // The target cleared here makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameName = null;
    target.applyStatus = null;
    target.moneyText = null;
    target.timeContent = null;
    target.ll_tiaochuan = null;
  }
}
