/*
 * Looks up the six views of the task-center layout by id and stores them in TaskWebActivity's
 * fields. A view that is missing or has the wrong type fails the lookup. No click listeners are
 * set here, so unbind only has to clear those fields. It must run once; a second call throws
 * because target is already null.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class TaskWebActivity_ViewBinding implements Unbinder {
  private TaskWebActivity target;

  @UiThread
  public TaskWebActivity_ViewBinding(TaskWebActivity target) {
    // Starts the search at the window's decor view, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskWebActivity_ViewBinding(TaskWebActivity target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.webview, "field 'wv'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.selfTitleParent = Utils.findRequiredViewAsType(source, R.id.self_title_parent, "field 'selfTitleParent'", RelativeLayout.class);
    target.selfBack = Utils.findRequiredViewAsType(source, R.id.self_back, "field 'selfBack'", TextView.class);
    target.selfTitle = Utils.findRequiredViewAsType(source, R.id.self_title, "field 'selfTitle'", TextView.class);
    target.selfRightTitle = Utils.findRequiredViewAsType(source, R.id.self_right_title, "field 'selfRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, TaskWebActivity's progressBar null check in onProgressChanged is what stops late
    // progress callbacks from failing.
    target.wv = null;
    target.progressBar = null;
    target.selfTitleParent = null;
    target.selfBack = null;
    target.selfTitle = null;
    target.selfRightTitle = null;
  }
}
