/*
 * ButterKnife binding that looks up the required PullToRefreshExpandableListView by id and assigns
 * it to the activity's field; unbind sets the field back to null.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class CommentNewListActivity_ViewBinding implements Unbinder {
  private CommentNewListActivity target;

  @UiThread
  public CommentNewListActivity_ViewBinding(CommentNewListActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs; otherwise the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentNewListActivity_ViewBinding(CommentNewListActivity target, View source) {
    this.target = target;

    target.refreshExpandableListView = Utils.findRequiredViewAsType(source, R.id.detail_page_lv_comment, "field 'refreshExpandableListView'", PullToRefreshExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNewListActivity target = this.target;
    // A second unbind call throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshExpandableListView = null;
  }
}
