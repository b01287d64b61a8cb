/*
 * Binds HomeKFActivity's layout into the activity's annotated fields and sends clicks on five of
 * them through a debounced listener each to onViewClicked. The constructor looks up and
 * type-checks each id under a source view, keeping separate references to the clickable ones.
 * unbind, which is allowed once, nulls the activity's fields and removes those listeners.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HomeKFActivity_ViewBinding implements Unbinder {
  private HomeKFActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's field has been nulled.
   */
  private View viewGameTypeText;

  private View viewGameRankText;

  private View viewGameNewText;

  private View viewDownImg;

  private View viewBackImg;

  @UiThread
  public HomeKFActivity_ViewBinding(HomeKFActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeKFActivity_ViewBinding(final HomeKFActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with this message when the id is missing,
    // and castView does the same when the view is not a TextView. A layout change that removes or
    // retypes a tab therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    viewGameTypeText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    viewGameRankText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
    target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
    viewGameNewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // These underline views are typed as plain View on the activity, so they skip the cast and any
    // view class is accepted for them.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    // down_img is wired to onViewClicked like the tabs, and the handler's switch decides what, if
    // anything, its click does.
    view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
    target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", LinearLayout.class);
    viewDownImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeKFActivity target = this.target;
    // A second call throws here. Because target is cleared first, a repeat call is detected even
    // if this one fails partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields, so code in the activity that touches them after unbind
    // gets a NullPointerException.
    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.back_img = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameNewView = null;
    target.downImg = null;
    target.drawerlayout = null;

    // Removing each listener frees the anonymous class that captures the activity, and nulling the
    // kept view drops this binding's own reference to it.
    viewGameTypeText.setOnClickListener(null);
    viewGameTypeText = null;
    viewGameRankText.setOnClickListener(null);
    viewGameRankText = null;
    viewGameNewText.setOnClickListener(null);
    viewGameNewText = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewDownImg.setOnClickListener(null);
    viewDownImg = null;
  }
}
