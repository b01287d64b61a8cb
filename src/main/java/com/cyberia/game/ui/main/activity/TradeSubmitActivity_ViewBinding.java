/*
 * Binds the views of the trade submission form to TradeSubmitActivity fields and routes clicks
 * from four of them to a single onViewClicked(View) handler. The constructor resolves every ID
 * under a root view, fills the activity's fields with the typed views, and keeps its own reference
 * to each clickable view. unbind reverses this once, clearing the fields and then detaching the
 * listeners through those references.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.util.CirclePercentView;

public class TradeSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind's null check relies on this to reject a second
   * call.
   */
  private TradeSubmitActivity target;

  /**
   * Saved clickable views, which unbind needs to remove listeners after the activity fields
   * pointing to them are cleared.
   */
  private View selectGameParentView;

  private View selectXhParentView;

  private View photoAddIconView;

  private View submitBtnView;

  @UiThread
  public TradeSubmitActivity_ViewBinding(TradeSubmitActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeSubmitActivity_ViewBinding(final TradeSubmitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field description when the
    // ID is missing, and fails on a view of another class. The layout and these types must stay in
    // step.
    target. gameText = Utils.findRequiredViewAsType(source, R.id.game_text, "field 'gameText'", TextView.class);
    // Whole RelativeLayout rows are clickable here. The row is cast to RelativeLayout for the
    // field and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.select_game_parent, "field 'selectGameParent' and method 'onViewClicked'");
    target. selectGameParent = Utils.castView(view, R.id.select_game_parent, "field 'selectGameParent'", RelativeLayout.class);
    selectGameParentView = view;
    // All four listeners pass the clicked view, so onViewClicked must branch on it. The debouncing
    // base ignores a second tap delivered before the main thread finishes handling the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. xhUsernameText = Utils.findRequiredViewAsType(source, R.id.xh_username_text, "field 'xhUsernameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_xh_parent, "field 'selectXhParent' and method 'onViewClicked'");
    target. selectXhParent = Utils.castView(view, R.id.select_xh_parent, "field 'selectXhParent'", RelativeLayout.class);
    selectXhParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. gameQfEdit = Utils.findRequiredViewAsType(source, R.id.game_qf_edit, "field 'gameQfEdit'", EditText.class);
    target. priceEdit = Utils.findRequiredViewAsType(source, R.id.price_edit, "field 'priceEdit'", EditText.class);
    target. poundageText = Utils.findRequiredViewAsType(source, R.id.poundage_text, "field 'poundageText'", TextView.class);
    target. titleEdit = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'titleEdit'", EditText.class);
    target. contentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentEdit'", EditText.class);
    target. secondPwdEdit = Utils.findRequiredViewAsType(source, R.id.second_pwd_edit, "field 'secondPwdEdit'", EditText.class);
    target. noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target. photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    photoAddIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. selectPicParent = Utils.findRequiredViewAsType(source, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    target. ll_zi = Utils.findRequiredViewAsType(source, R.id.ll_zi, "field 'll_zi'", LinearLayout.class);
    // CirclePercentView is the app's own class from its util package, so a change to its name or
    // package must be mirrored in this cast.
    target. cpv = Utils.findRequiredViewAsType(source, R.id.cpv, "field 'cpv'", CirclePercentView.class);
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target. submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target. tv_tishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tv_tishi'", TextView.class);
    target. tv_tishis = Utils.findRequiredViewAsType(source, R.id.tv_tishis, "field 'tv_tishis'", TextView.class);
    target. tv_beizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tv_beizhu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeSubmitActivity target = this.target;
    // Throws on a repeated unbind rather than clearing an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target. gameText = null;
    target. selectGameParent = null;
    target. xhUsernameText = null;
    target. selectXhParent = null;
    target. gameQfEdit = null;
    target. priceEdit = null;
    target. poundageText = null;
    target. titleEdit = null;
    target. contentEdit = null;
    target. secondPwdEdit = null;
    target. noScrollgridview = null;
    target. photoAddIcon = null;
    target. selectPicParent = null;
    target. ll_zi = null;
    target. cpv = null;
    target. submitBtn = null;
    target. tv_tishi = null;
    target. tv_tishis = null;
    target. tv_beizhu = null;

    // Each listener captured the activity as target. Without removing them, the views would still
    // call into the activity.
    selectGameParentView.setOnClickListener(null);
    selectGameParentView = null;
    selectXhParentView.setOnClickListener(null);
    selectXhParentView = null;
    photoAddIconView.setOnClickListener(null);
    photoAddIconView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
