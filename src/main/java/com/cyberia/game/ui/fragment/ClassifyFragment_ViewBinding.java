/*
 * Wires the views of a ClassifyFragment layout into the fragment's fields and sends taps on four
 * tab labels to its onViewClicked method. The constructor looks up each view by resource id in the
 * source view. It fails if a view is absent or has the wrong type. It also keeps the four
 * clickable views in its own fields so that unbind can remove their listeners later. unbind may
 * run only once after construction; it clears the fragment's fields and listeners so the fragment
 * no longer holds the views.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private ClassifyFragment target;

  /**
   * The four view fields keep the clickable views apart from the target's fields, so their
   * listeners can still be removed after the target's fields are cleared.
   */
  private View viewGameTypeText;

  private View viewGameRankText;

  private View viewGameNewText;

  private View viewGameNewTvgm;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source. The description string is only
    // used to name the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    viewGameTypeText = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // onViewClicked once. All four labels share that single handler, which tells them apart by the
    // view passed in.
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
    view = Utils.findRequiredView(source, R.id.game_new_tvgm, "field 'game_new_tvgm' and method 'onViewClicked'");
    target.game_new_tvgm = Utils.castView(view, R.id.game_new_tvgm, "field 'game_new_tvgm'", TextView.class);
    viewGameNewTvgm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views get no click handling. findRequiredViewAsType does the lookup and the
    // type check in one call.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", RelativeLayout.class);
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    target.gameRankParent = Utils.findRequiredViewAsType(source, R.id.game_rank_parent, "field 'gameRankParent'", RelativeLayout.class);
    target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
    target.game_new_vgm = Utils.findRequiredView(source, R.id.game_new_vgm, "field 'game_new_vgm'");
    target.gameNewParent = Utils.findRequiredViewAsType(source, R.id.game_new_parent, "field 'gameNewParent'", RelativeLayout.class);
    target.game_new_rlgm = Utils.findRequiredViewAsType(source, R.id.game_new_rlgm, "field 'game_new_rlgm'", RelativeLayout.class);
    target.topParent = Utils.findRequiredViewAsType(source, R.id.top_parent, "field 'topParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws IllegalStateException instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.gameNewText = null;
    target.game_new_tvgm = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameTypeParent = null;
    target.gameRankView = null;
    target.gameRankParent = null;
    target.gameNewView = null;
    target.game_new_vgm = null;
    target.gameNewParent = null;
    target.game_new_rlgm = null;
    target.topParent = null;

    // Listeners are removed before the references are dropped, so views kept alive elsewhere no
    // longer call back into the fragment.
    viewGameTypeText.setOnClickListener(null);
    viewGameTypeText = null;
    viewGameRankText.setOnClickListener(null);
    viewGameRankText = null;
    viewGameNewText.setOnClickListener(null);
    viewGameNewText = null;
    viewGameNewTvgm.setOnClickListener(null);
    viewGameNewTvgm = null;
  }
}
