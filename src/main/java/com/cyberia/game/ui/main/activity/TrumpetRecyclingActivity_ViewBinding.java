/*
 * Binds the recycling list screen's views to TrumpetRecyclingActivity fields. Clicks on the back
 * view and the tv_flsqjl view go to its onViewClicked(View), which branches on the view ID. The
 * constructor fills the fields and keeps both clickable views; unbind clears the fields, then
 * removes the two listeners, and may be called only once.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TrumpetRecyclingActivity_ViewBinding implements Unbinder {
  private TrumpetRecyclingActivity target;

  private View backImgView;

  private View flsqjlView;

  @UiThread
  public TrumpetRecyclingActivity_ViewBinding(TrumpetRecyclingActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrumpetRecyclingActivity_ViewBinding(final TrumpetRecyclingActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout lacks this ID, and castView
    // fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target. backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_flsqjl, "field 'tv_flsqjl' and method 'onViewClicked'");
    target. tv_flsqjl = Utils.castView(view, R.id.tv_flsqjl, "field 'tv_flsqjl'", TextView.class);
    flsqjlView = view;
    // Debounced: a second tap arriving before the main thread handles the first is ignored, so one
    // double tap does not open the records screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
    target. tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
    target. pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrumpetRecyclingActivity target = this.target;
    // A repeated unbind fails here because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target. backImg = null;
    target. title_text = null;
    target. tv_flsqjl = null;
    target. noDataView = null;
    target. tradeListView = null;
    target. pullToRefreshScrollView = null;

    // The saved views are named differently from the fields (flsqjlView holds the tv_flsqjl view).
    // Both listeners capture the activity, so removing them releases it from the views.
    backImgView.setOnClickListener(null);
    backImgView = null;
    flsqjlView.setOnClickListener(null);
    flsqjlView = null;
  }
}
