/*
 * Binds the views of a FlsqAlreadyActivity to its fields and sends taps on the back, type and rank
 * labels to its onViewClicked. The constructor fails fast when an id is missing or has the wrong
 * type. unbind, which may run only once, clears those fields and detaches the three listeners.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class FlsqAlreadyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value makes any further unbind call throw.
   */
  private FlsqAlreadyActivity target;

  /**
   * These raw references exist only so unbind can detach the listeners after the activity's fields
   * are nulled.
   */
  private View backImgClickable;

  private View gameTypeTextClickable;

  private View gameRankTextClickable;

  @UiThread
  public FlsqAlreadyActivity_ViewBinding(FlsqAlreadyActivity target) {
    // The decor view as root means the ids may sit anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqAlreadyActivity_ViewBinding(final FlsqAlreadyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_img is missing. The description names the field and method in the resulting
    // error.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Debounced, so a quick second tap does not reach the handler. The listener captures the
        // activity until unbind removes it.
        target.onViewClicked(v);
      }
    });
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.tv_flsqjl = Utils.findRequiredViewAsType(source, R.id.tv_flsqjl, "field 'tv_flsqjl'", TextView.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // The underline views are bound as plain View with no cast, because showSelectView only
    // changes their background colour.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    gameTypeTextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    gameRankTextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlsqAlreadyActivity target = this.target;
    // A second call fails here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.title_text = null;
    target.tv_flsqjl = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    // Detaching the listeners frees the activity each listener captured. Nulling the fields
    // releases the binding's hold on the views.
    backImgClickable.setOnClickListener(null);
    backImgClickable = null;
    gameTypeTextClickable.setOnClickListener(null);
    gameTypeTextClickable = null;
    gameRankTextClickable.setOnClickListener(null);
    gameRankTextClickable = null;
  }
}
