/*
 * Binds DealCollectActivity's views and its onViewClicked handler. Each field is looked up by id
 * under a root view, and the three clickable labels get debouncing listeners that forward to
 * onViewClicked. unbind undoes both. It uses the same ids and field names as
 * ComplaintFeedbackActivity_ViewBinding.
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

public class DealCollectActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state makes a second unbind throw.
   */
  private DealCollectActivity target;

  /**
   * These saved clicked views are needed by unbind to remove the listeners once the activity's
   * fields are nulled.
   */
  private View view2131755251;

  private View view2131755255;

  private View view2131755258;

  @UiThread
  public DealCollectActivity_ViewBinding(DealCollectActivity target) {
    // Without an explicit root, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealCollectActivity_ViewBinding(final DealCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws if back_img is absent from the layout; castView then checks that it is a TextView,
    // matching the backImg field.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    view2131755251 = view;
    // Forwards to onViewClicked, which switches on the view id; debouncing drops a second tap that
    // arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without click handlers are only looked up, so no saved reference is kept for them.
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view2131755255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
    target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
    view2131755258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind is caught by the check above.
    this.target = null;

    target.backImg = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;
    target.gameTypeText = null;
    target.gameRankText = null;

    view2131755251.setOnClickListener(null);
    view2131755251 = null;
    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
  }
}
