/*
 * Binds the views of MainActivity's tab-and-menu layout into the activity's fields and attaches
 * click listeners to the five radio buttons, all of which call the activity's single onViewClicked
 * handler. The constructor does every lookup at once and fails if a required view is missing or
 * has the wrong type. unbind reverses the work: it clears the activity's fields and detaches the
 * listeners, and it may run only once.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private MainActivity target;

  /**
   * The five button views are kept here only so unbind can remove their click listeners after the
   * activity's own fields are cleared.
   */
  private View firstRadioBtnView;

  private View secondRadioBtnView;

  private View threeRadioBtnView;

  private View fourRadioBtnView;

  private View fiveRadioBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity activity) {
    // Uses the window's decor view as the search root, so every id below must be found somewhere
    // in the activity's whole view tree.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted description appears in the error message.
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.tabcontent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'tabcontent'", FrameLayout.class);
    target.firstRadioImg = Utils.findRequiredViewAsType(source, R.id.first_radio_img, "field 'firstRadioImg'", ImageView.class);
    target.firstRadioText = Utils.findRequiredViewAsType(source, R.id.first_radio_text, "field 'firstRadioText'", TextView.class);
    // The lookup and the cast are separate steps because the same view is both stored in a field
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.first_radio_btn, "field 'firstRadioBtn' and method 'onViewClicked'");
    target.firstRadioBtn = Utils.castView(view, R.id.first_radio_btn, "field 'firstRadioBtn'", LinearLayout.class);
    firstRadioBtnView = view;
    // Butterknife's debouncing listener drops a click that arrives before an earlier debounced
    // click has finished being posted, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons share this handler, so onViewClicked must tell them apart by the
        // clicked view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.secondRadioImg = Utils.findRequiredViewAsType(source, R.id.second_radio_img, "field 'secondRadioImg'", ImageView.class);
    target.secondRadioText = Utils.findRequiredViewAsType(source, R.id.second_radio_text, "field 'secondRadioText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.second_radio_btn, "field 'secondRadioBtn' and method 'onViewClicked'");
    target.secondRadioBtn = Utils.castView(view, R.id.second_radio_btn, "field 'secondRadioBtn'", LinearLayout.class);
    secondRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.threeRadioImg = Utils.findRequiredViewAsType(source, R.id.three_radio_img, "field 'threeRadioImg'", ImageView.class);
    target.threeRadioText = Utils.findRequiredViewAsType(source, R.id.three_radio_text, "field 'threeRadioText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.three_radio_btn, "field 'threeRadioBtn' and method 'onViewClicked'");
    target.threeRadioBtn = Utils.castView(view, R.id.three_radio_btn, "field 'threeRadioBtn'", LinearLayout.class);
    threeRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fourRadioImg = Utils.findRequiredViewAsType(source, R.id.four_radio_img, "field 'fourRadioImg'", ImageView.class);
    // The fifth button's image is bound among the fourth button's views, and five_radio_btn has no
    // text field; the lookups are independent, so their order does not matter.
    target.five_radio_img = Utils.findRequiredViewAsType(source, R.id.five_radio_img, "field 'five_radio_img'", ImageView.class);
    target.fourRadioText = Utils.findRequiredViewAsType(source, R.id.four_radio_text, "field 'fourRadioText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.four_radio_btn, "field 'fourRadioBtn' and method 'onViewClicked'");
    target.fourRadioBtn = Utils.castView(view, R.id.four_radio_btn, "field 'fourRadioBtn'", LinearLayout.class);
    fourRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.five_radio_btn, "field 'five_radio_btn' and method 'onViewClicked'");
    target.five_radio_btn = Utils.castView(view, R.id.five_radio_btn, "field 'five_radio_btn'", LinearLayout.class);
    fiveRadioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If this view is missing, the exception is thrown after all five listeners are already
    // attached.
    target.menuParent = Utils.findRequiredViewAsType(source, R.id.menu_parent, "field 'menuParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be cleared at once, so a second unbind call fails at the null
    // check instead of clearing fields again.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding; any later
    // access to these fields will see null.
    target.tabs = null;
    target.tabcontent = null;
    target.firstRadioImg = null;
    target.firstRadioText = null;
    target.firstRadioBtn = null;
    target.secondRadioImg = null;
    target.secondRadioText = null;
    target.secondRadioBtn = null;
    target.threeRadioImg = null;
    target.threeRadioText = null;
    target.threeRadioBtn = null;
    target.fourRadioImg = null;
    target.five_radio_img = null;
    target.fourRadioText = null;
    target.fourRadioBtn = null;
    target.five_radio_btn = null;
    target.menuParent = null;

    // These button fields are non-null here because the constructor sets all five and a repeated
    // unbind throws before reaching this point.
    firstRadioBtnView.setOnClickListener(null);
    firstRadioBtnView = null;
    secondRadioBtnView.setOnClickListener(null);
    secondRadioBtnView = null;
    threeRadioBtnView.setOnClickListener(null);
    threeRadioBtnView = null;
    fourRadioBtnView.setOnClickListener(null);
    fourRadioBtnView = null;
    fiveRadioBtnView.setOnClickListener(null);
    fiveRadioBtnView = null;
  }
}
