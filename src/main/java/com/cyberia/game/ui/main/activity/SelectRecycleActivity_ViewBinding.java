/*
 * Connects SelectRecycleActivity's annotated fields to the views in its layout and sends taps on
 * the back image and the confirm button to its onViewClicked method, implementing butterknife's
 * Unbinder. The constructor looks up each view by id under a root view, checks it against the
 * declared widget type and stores it on the activity. The two clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners, and unbind may run only once
 * per binding.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SelectRecycleActivity_ViewBinding implements Unbinder {
  private SelectRecycleActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the back image; view2131755674
   * does the same for the confirm button.
   */
  private View view2131755251;

  private View view2131755674;

  @UiThread
  public SelectRecycleActivity_ViewBinding(SelectRecycleActivity target) {
    // The window's decor view is the search root, so any view in the activity's whole window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRecycleActivity_ViewBinding(final SelectRecycleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that quotes this description if the id is absent, so a
    // layout without back_img cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view2131755251 = view;
    // The anonymous listener captures the final target, which is why unbind has to clear it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.game_name = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'game_name'", TextView.class);
    target.game_intro = Utils.findRequiredViewAsType(source, R.id.game_intro, "field 'game_intro'", TextView.class);
    target.game_money = Utils.findRequiredViewAsType(source, R.id.game_money, "field 'game_money'", TextView.class);
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", ImageView.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_queren, "field 'bt_queren' and method 'onViewClicked'");
    target.bt_queren = Utils.castView(view, R.id.bt_queren, "field 'bt_queren'", Button.class);
    view2131755674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectRecycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call stops at the check above and never touches
    // views that are already cleared.
    this.target = null;

    target.backImg = null;
    target.title_text = null;
    target.game_name = null;
    target.game_intro = null;
    target.game_money = null;
    target.game_icon = null;
    target.noDataView = null;
    target.bt_queren = null;
    target.tradeListView = null;
    target.pullToRefreshScrollView = null;

    // Removing the listeners drops the anonymous callbacks that refer to the activity, so these
    // views no longer keep it reachable.
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755674.setOnClickListener(null);
    view2131755674 = null;
  }
}
