/*
 * Binds KaifuActivity's back button, title, hint text and list from its layout, and routes
 * back-button clicks to onViewClicked. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class KaifuActivity_ViewBinding implements Unbinder {
  private KaifuActivity target;

  private View viewBackImg;

  /**
   * Looks views up across the activity window's decor view.
   */
  @UiThread
  public KaifuActivity_ViewBinding(KaifuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KaifuActivity_ViewBinding(final KaifuActivity target, View source) {
    this.target = target;

    View view;
    // back_img is cast to a TextView. Its debounced listener forwards clicks to onViewClicked,
    // which finishes the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tv_kfts = Utils.findRequiredViewAsType(source, R.id.tv_kfts, "field 'tv_kfts'", TextView.class);
    target.gameKFListView = Utils.findRequiredViewAsType(source, R.id.game_kaifu_listview, "field 'gameKFListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KaifuActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.titleText = null;
    target.tv_kfts = null;
    target.gameKFListView = null;

    // Removing the listener drops its captured reference to the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
