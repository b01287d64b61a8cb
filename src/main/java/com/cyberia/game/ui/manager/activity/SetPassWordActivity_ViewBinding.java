/*
 * Binds SetPassWordActivity's password field and save button, and routes debounced save clicks to
 * the activity's no-argument onViewClicked. unbind clears both fields and the button's listener,
 * and throws if called a second time.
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

public class SetPassWordActivity_ViewBinding implements Unbinder {
    private SetPassWordActivity target;
    /**
     * Kept so unbind can still detach the listener after target.saveBtn has been nulled.
     */
    private android.view.View saveBtnView;

    @UiThread
    public SetPassWordActivity_ViewBinding(SetPassWordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPassWordActivity_ViewBinding(final SetPassWordActivity target, android.view.View source) {
        this.target = target;

        android.view.View view;
        target.ed_password = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
        target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                // The handler takes no argument, so the clicked view v is dropped here.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPassWordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ed_password = null;
        target.saveBtn = null;

        saveBtnView.setOnClickListener(null);
        saveBtnView = null;
    }
}
