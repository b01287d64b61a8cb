/*
 * Binds and unbinds the activity's gameFullListView field declared with @BindView. The constructor
 * finds the required view with id full_list_view in the source view (the window's decor view by
 * default) and casts it to FullListView; unbind clears the field.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class ClassifyGameMoreActivity_ViewBinding implements Unbinder {
  private ClassifyGameMoreActivity target;

  @UiThread
  public ClassifyGameMoreActivity_ViewBinding(ClassifyGameMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyGameMoreActivity_ViewBinding(ClassifyGameMoreActivity target, View source) {
    this.target = target;

    target.gameFullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'gameFullListView'", FullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyGameMoreActivity target = this.target;
    // Target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameFullListView = null;
  }
}
