/*
 * Connects a GameFeedbacksFragment to its layout. The constructor finds each required view under
 * source by id, casts it to the type of the matching field and stores it on the target. Clicks on
 * the photo-add icon and the submit button go to target.onViewClicked through debouncing
 * listeners. unbind() undoes all of this once.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GameFeedbacksFragment_ViewBinding implements Unbinder {
  private GameFeedbacksFragment target;

  /**
   * The two clickable views are also kept here, apart from the target's fields, so that unbind can
   * still remove their listeners after those fields are nulled.
   */
  private View viewPhotoAddIcon;

  private View viewBtTijiao;

  @UiThread
  public GameFeedbacksFragment_ViewBinding(final GameFeedbacksFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception if the id is missing from source or the view is not of the
    // given class, so the layout must contain every one of these ids.
    target.ed_rr = Utils.findRequiredViewAsType(source, R.id.ed_rr, "field 'ed_rr'", EditText.class);
    target.ed_phone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ed_qq = Utils.findRequiredViewAsType(source, R.id.ed_qq, "field 'ed_qq'", EditText.class);
    target.tv_phone_type = Utils.findRequiredViewAsType(source, R.id.tv_phone_type, "field 'tv_phone_type'", EditText.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", EditText.class);
    target.selectPicParent = Utils.findRequiredViewAsType(source, R.id.select_pic_parent, "field 'selectPicParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.photo_add_icon, "field 'photoAddIcon' and method 'onViewClicked'");
    target.photoAddIcon = Utils.castView(view, R.id.photo_add_icon, "field 'photoAddIcon'", ImageView.class);
    viewPhotoAddIcon = view;
    // Both clickable views call the same target method with the clicked view, so that method has
    // to tell them apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_tijiao, "field 'bt_tijiao' and method 'onViewClicked'");
    target.bt_tijiao = Utils.castView(view, R.id.bt_tijiao, "field 'bt_tijiao'", Button.class);
    viewBtTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noScrollgridview = Utils.findRequiredViewAsType(source, R.id.noScrollgridview, "field 'noScrollgridview'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameFeedbacksFragment target = this.target;
    // A second call to unbind throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_rr = null;
    target.ed_phone = null;
    target.ed_qq = null;
    target.tv_phone_type = null;
    target.tv_game = null;
    target.selectPicParent = null;
    target.photoAddIcon = null;
    target.bt_tijiao = null;
    target.noScrollgridview = null;

    // Removing the listeners drops the anonymous classes' hold on the target, which they capture
    // as a final parameter.
    viewPhotoAddIcon.setOnClickListener(null);
    viewPhotoAddIcon = null;
    viewBtTijiao.setOnClickListener(null);
    viewBtTijiao = null;
  }
}
