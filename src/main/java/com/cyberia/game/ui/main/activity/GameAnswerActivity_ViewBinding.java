/*
 * Binds GameAnswerActivity's annotated fields to views found under a root view, routes three
 * views' clicks to its onViewClicked, and undoes both in unbind. Each lookup throws, naming the
 * field, when the id is absent or the view has the wrong type. The three clickable views are kept
 * so unbind can detach their listeners.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class GameAnswerActivity_ViewBinding implements Unbinder {
  private GameAnswerActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View backImgView;
  private View shareImgView;
  private View tvQingjiaoView;

  @UiThread
  public GameAnswerActivity_ViewBinding(GameAnswerActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameAnswerActivity_ViewBinding(final GameAnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    backImgView = view;
    // DebouncingOnClickListener ignores more clicks until the current one is handled; back, share
    // and ask taps all reach onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.game_icon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'game_icon'", ImageView.class);
    target.lvWendaListView = Utils.findRequiredViewAsType(source, R.id.lv_wendaListView, "field 'lvWendaListView'", FullListView.class);
    view = Utils.findRequiredView(source, R.id.tv_qingjiao, "field 'tvQingjiao' and method 'onViewClicked'");
    target.tvQingjiao = Utils.castView(view, R.id.tv_qingjiao, "field 'tvQingjiao'", TextView.class);
    tvQingjiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gamename = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gamename'", TextView.class);
    target.game_wanguo = Utils.findRequiredViewAsType(source, R.id.game_wanguo, "field 'game_wanguo'", TextView.class);
    target.game_huida = Utils.findRequiredViewAsType(source, R.id.game_huida, "field 'game_huida'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameAnswerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not use the views from then on.
    target.backImg = null;
    target.titleText = null;
    target.shareImg = null;
    target.game_icon = null;
    target.lvWendaListView = null;
    target.tvQingjiao = null;
    target.gamename = null;
    target.game_wanguo = null;
    target.game_huida = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    tvQingjiaoView.setOnClickListener(null);
    tvQingjiaoView = null;
  }
}
