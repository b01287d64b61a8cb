/*
 * Binds TestsActivity's two input fields, confirm button and back view from a root view, routes
 * both clickable views to onViewClicked, and releases them all in unbind. Only the two clickable
 * views are kept in fields, because their click listeners must be detached later. The edit texts
 * need nothing beyond nulling the activity's fields.
 */
package com.cyberia.game.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class TestsActivity_ViewBinding implements Unbinder {
  private TestsActivity target;

  private View viewEnsureBtn;

  private View viewBackImg;

  @UiThread
  public TestsActivity_ViewBinding(TestsActivity target) {
    // Uses the window decor view as the root, so the activity's layout has to be in place before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestsActivity_ViewBinding(final TestsActivity target, View source) {
    this.target = target;

    View view;
    target.cp_game_id = Utils.findRequiredViewAsType(source, R.id.cp_game_id, "field 'cp_game_id'", EditText.class);
    target.cp_channel_id = Utils.findRequiredViewAsType(source, R.id.cp_channel_id, "field 'cp_channel_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ensure_btn, "field 'ensureBtn' and method 'onViewClicked'");
    target.ensureBtn = Utils.castView(view, R.id.ensure_btn, "field 'ensureBtn'", Button.class);
    viewEnsureBtn = view;
    // A debouncing listener wraps the call so that near-simultaneous taps are dropped rather than
    // opening the payment screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
    viewBackImg = view;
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
    TestsActivity target = this.target;
    // Calling unbind twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cp_game_id = null;
    target.cp_channel_id = null;
    target.ensureBtn = null;
    target.backImg = null;

    viewEnsureBtn.setOnClickListener(null);
    viewEnsureBtn = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
