/*
 * Binds ArticlesActivity's three labels, its pager and its two underline views from the layout.
 * Clicks on the two tab labels and the back button go to onViewClicked through debouncing
 * listeners. unbind clears each field and listener once and throws if it is called again.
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

public class ArticlesActivity_ViewBinding implements Unbinder {
  private ArticlesActivity target;

  /**
   * Saved only so that unbind can remove its click listener; the next two fields serve the same
   * purpose.
   */
  private View view2131755255;

  private View view2131755258;

  private View view2131755251;

  @UiThread
  public ArticlesActivity_ViewBinding(ArticlesActivity target) {
    // Uses the decor view as root, so every listed id must exist in the activity's layout or the
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticlesActivity_ViewBinding(final ArticlesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
    target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
    view2131755255 = view;
    // Each tap is forwarded to onViewClicked with the tapped view, and the activity switches on
    // that view's id.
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
    view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
    target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
    view2131755251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    // The underline views are bound as plain View with no cast, since only their background colour
    // is changed.
    target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
    target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticlesActivity target = this.target;
    // Prevents a second unbind; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameTypeText = null;
    target.gameRankText = null;
    target.back_img = null;
    target.viewPage = null;
    target.gameTypeView = null;
    target.gameRankView = null;

    view2131755255.setOnClickListener(null);
    view2131755255 = null;
    view2131755258.setOnClickListener(null);
    view2131755258 = null;
    view2131755251.setOnClickListener(null);
    view2131755251 = null;
  }
}
