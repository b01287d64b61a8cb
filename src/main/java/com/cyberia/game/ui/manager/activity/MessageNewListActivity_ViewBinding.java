/*
 * Connects MessageNewListActivity's refreshListView field to the view with id refreshListView and
 * disconnects it on unbind. The one-argument constructor looks the view up under the activity
 * window's decor view. unbind nulls the field and throws IllegalStateException if called a second
 * time.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class MessageNewListActivity_ViewBinding implements Unbinder {
  private MessageNewListActivity target;

  @UiThread
  public MessageNewListActivity_ViewBinding(MessageNewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageNewListActivity_ViewBinding(MessageNewListActivity target, View source) {
    this.target = target;

    target.refreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'refreshListView'", FullListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageNewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshListView = null;
  }
}
