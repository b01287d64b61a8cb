/*
 * Binds the pull-to-refresh scroll view and the game ListView from the given root into a
 * GmGameFragment, and clears both fields on unbind. unbind may run only once; a second call
 * throws.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class GmGameFragment_ViewBinding implements Unbinder {
  private GmGameFragment target;

  /**
   * Both ids must be present in source with the matching view classes, or the lookup throws.
   */
  @UiThread
  public GmGameFragment_ViewBinding(GmGameFragment target, View source) {
    this.target = target;

    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.GMgameListView = Utils.findRequiredViewAsType(source, R.id.GMgameListView, "field 'GMgameListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GmGameFragment target = this.target;
    // Setting target to null before the fields are cleared is what makes any later call throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshScrollView = null;
    target.GMgameListView = null;
  }
}
