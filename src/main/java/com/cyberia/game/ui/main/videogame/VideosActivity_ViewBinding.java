/*
 * Connects VideosActivity's pager and two tab labels to its fields and sends taps on both labels
 * to onViewClicked. The views that received click listeners are kept in fields, so unbind can
 * detach those listeners after it nulls the activity fields. The one-argument constructor binds
 * against the activity's whole decor view.
 */
package com.cyberia.game.ui.main.videogame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  /**
   * Holds the clicked view so unbind can later remove its listener.
   */
  private View view2131755255;

  private View view2131755258;

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    this.target = target;

    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    View view;
    // The view is fetched as a plain View first, because it is used for the click listener and,
    // once cast, for the TextView field.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view2131755255 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on a label reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPage = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the label
    // views no longer keep it reachable.
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
  }
}
