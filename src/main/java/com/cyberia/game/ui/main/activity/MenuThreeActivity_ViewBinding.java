/*
 * Binds the activity's FullListView field to the view with id fullListView when constructed, and
 * clears it again in unbind. The one-argument constructor searches the window's decor view, and
 * unbind may run only once per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class MenuThreeActivity_ViewBinding implements Unbinder {
  private MenuThreeActivity target;

  @UiThread
  public MenuThreeActivity_ViewBinding(MenuThreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MenuThreeActivity_ViewBinding(MenuThreeActivity target, View source) {
    this.target = target;

    target.fullListView = Utils.findRequiredViewAsType(source, R.id.fullListView, "field 'fullListView'", FullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuThreeActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fullListView = null;
  }
}
