/*
 * Binds ModifyPwdActivity's four EditText fields and its save button to their layout ids, and
 * routes save-button clicks to onViewClicked. Clicks go through a DebouncingOnClickListener, which
 * drops repeat clicks that arrive in quick succession. The one-argument constructor searches under
 * the activity window's decor view. unbind nulls every bound field and removes the click listener,
 * and a second call throws IllegalStateException.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View saveBtnView;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    target.loginPhoneEdit = Utils.findRequiredViewAsType(source, R.id.login_phone_edit, "field 'loginPhoneEdit'", EditText.class);
    target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.old_pwd_edit, "field 'oldPwdEdit'", EditText.class);
    target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.new_pwd_edit, "field 'newPwdEdit'", EditText.class);
    target.ensureNewPwdEdit = Utils.findRequiredViewAsType(source, R.id.ensure_new_pwd_edit, "field 'ensureNewPwdEdit'", EditText.class);
    // The view is looked up once and used both for the saveBtn field and for the click listener.
    View view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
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
    ModifyPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginPhoneEdit = null;
    target.oldPwdEdit = null;
    target.newPwdEdit = null;
    target.ensureNewPwdEdit = null;
    target.saveBtn = null;

    // Removing the listener stops the view from calling into the activity after its fields are
    // cleared.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
