/*
 * Fills the activity's bound view fields from a root view and attaches a debounced click listener
 * on select_pic_parent that calls onViewClicked. unbind later clears those fields and detaches the
 * listener.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GameCommentActivity_ViewBinding implements Unbinder {
  private GameCommentActivity target;

  private View view2131755348;

  @UiThread
  public GameCommentActivity_ViewBinding(GameCommentActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameCommentActivity_ViewBinding(final GameCommentActivity target, View source) {
    this.target = target;

    View view;
    target.identityCardEdit = Utils.findRequiredViewAsType(source, R.id.identity_card_edit, "field 'identityCardEdit'", EditText.class);
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
    target.photoAddIcon = Utils.findRequiredViewAsType(source, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    // Any missing required view throws, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.select_pic_parent, "field 'selectPicParent' and method 'onViewClicked'");
    target.selectPicParent = Utils.castView(view, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    // Keeps the clickable view so unbind can remove its listener.
    view2131755348 = view;
    // The debouncing listener suppresses repeated taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCommentActivity target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.identityCardEdit = null;
    target.noScrollgridview = null;
    target.photoAddIcon = null;
    target.selectPicParent = null;

    view2131755348.setOnClickListener(null);
    view2131755348 = null;
  }
}
