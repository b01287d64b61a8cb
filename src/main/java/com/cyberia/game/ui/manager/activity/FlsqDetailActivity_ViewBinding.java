/*
 * Connects the FlsqDetailActivity fields to their views and wires the three buttons to
 * onViewClicked. The constructor looks up each id in the source view and fails if any view is
 * missing or has the wrong type. unbind reverses this by clearing the fields and the button
 * listeners. The instance keeps the target and the three button views between the two calls, and
 * unbind may run only once.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.util.DragView;

public class FlsqDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private FlsqDetailActivity target;

  /**
   * The button views are held separately so that unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View backBtnView;
  private View lookBtnView;
  private View sqhsBtnView;

  @UiThread
  public FlsqDetailActivity_ViewBinding(FlsqDetailActivity target) {
    // Without an explicit source, binds against the window's decor view, so the content layout
    // must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlsqDetailActivity_ViewBinding(final FlsqDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent, and it also fails when the view is not of the given class.
    target.sweetHintView = Utils.findRequiredViewAsType(source, R.id.sweet_hint_view, "field 'sweetHintView'", LinearLayout.class);
    target.submitHintView = Utils.findRequiredViewAsType(source, R.id.submit_hint_view, "field 'submitHintView'", LinearLayout.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
    target.applyAccount = Utils.findRequiredViewAsType(source, R.id.apply_account, "field 'applyAccount'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_text, "field 'moneyText'", TextView.class);
    target.gameQf = Utils.findRequiredViewAsType(source, R.id.game_qf, "field 'gameQf'", TextView.class);
    target.gameJsName = Utils.findRequiredViewAsType(source, R.id.game_js_name, "field 'gameJsName'", TextView.class);
    target.gameJsId = Utils.findRequiredViewAsType(source, R.id.game_js_id, "field 'gameJsId'", TextView.class);
    target.applyTime = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTime'", TextView.class);
    target.noteText = Utils.findRequiredViewAsType(source, R.id.note_Text, "field 'noteText'", TextView.class);
    // Each clickable view is fetched as a plain View first and cast afterwards, so the same
    // reference can take the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.back_btn, "field 'backBtn'", Button.class);
    backBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before its earlier click has finished
    // dispatching, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'lookBtn' and method 'onViewClicked'");
    target.lookBtn = Utils.castView(view, R.id.look_btn, "field 'lookBtn'", Button.class);
    lookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sqhs_btn, "field 'sqhsBtn' and method 'onViewClicked'");
    target.sqhsBtn = Utils.castView(view, R.id.sqhs_btn, "field 'sqhsBtn'", Button.class);
    sqhsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sqhsParent = Utils.findRequiredViewAsType(source, R.id.sqhs_parent, "field 'sqhsParent'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
    target.dealParent = Utils.findRequiredViewAsType(source, R.id.deal_parent, "field 'dealParent'", LinearLayout.class);
    target.dealTimeText = Utils.findRequiredViewAsType(source, R.id.deal_time_text, "field 'dealTimeText'", TextView.class);
    target.dealContentText = Utils.findRequiredViewAsType(source, R.id.deal_content_text, "field 'dealContentText'", TextView.class);
    target.giftListView = Utils.findRequiredViewAsType(source, R.id.gift_list_view, "field 'giftListView'", ListView.class);
    target.giftParent = Utils.findRequiredViewAsType(source, R.id.gift_parent, "field 'giftParent'", LinearLayout.class);
    target.ll_status_one = Utils.findRequiredViewAsType(source, R.id.ll_status_one, "field 'll_status_one'", LinearLayout.class);
    target.dragView = Utils.findRequiredViewAsType(source, R.id.DragView, "field 'dragView'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlsqDetailActivity target = this.target;
    // A second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its layout views once unbind runs.
    target.sweetHintView = null;
    target.submitHintView = null;
    target.gameName = null;
    target.applyAccount = null;
    target.moneyText = null;
    target.gameQf = null;
    target.gameJsName = null;
    target.gameJsId = null;
    target.applyTime = null;
    target.noteText = null;
    target.backBtn = null;
    target.lookBtn = null;
    target.sqhsBtn = null;
    target.sqhsParent = null;
    target.parentView = null;
    target.dealParent = null;
    target.dealTimeText = null;
    target.dealContentText = null;
    target.giftListView = null;
    target.giftParent = null;
    target.ll_status_one = null;
    target.dragView = null;

    // Removing the listeners drops their references back to the target activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    lookBtnView.setOnClickListener(null);
    lookBtnView = null;
    sqhsBtnView.setOnClickListener(null);
    sqhsBtnView = null;
  }
}
