/*
 * Connects AccountSafeActivity's fields to views found in a source hierarchy and sends clicks on
 * seven row containers to the activity's single onViewClicked handler. The constructor looks up
 * each view by id, stores it on the target and keeps a private reference to each clickable row.
 * unbind later clears the target's fields and removes the row listeners. unbind works once; a
 * second call throws because the target reference is already null.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private AccountSafeActivity target;

    /**
     * Private references to the seven clickable rows, kept so unbind can still remove their
     * listeners after the target's own fields have been nulled.
     */
    private View viewBindPhoneParent;
    private View viewRealNameParent;
    private View viewIdentityCardParent;
    private View viewModifyPwdParent;
    private View viewNickNameParent;
    private View viewLogoParent;
    private View viewQqParent;

    @UiThread
    public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
        this.target = target;

        View view;
        // Every findRequired lookup throws if the id is missing from the source hierarchy, and the
        // castView/AsType variants also throw if the view has another class; the quoted text names
        // the field in that error.
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phoneText'", TextView.class);
        // Each clickable row is found once as a plain View, cast to LinearLayout for the
        // activity's field, and kept uncast here for listener removal.
        view = Utils.findRequiredView(source, R.id.bind_phone_parent, "field 'bindPhoneParent' and method 'onViewClicked'");
        target.bindPhoneParent = Utils.castView(view, R.id.bind_phone_parent, "field 'bindPhoneParent'", LinearLayout.class);
        viewBindPhoneParent = view;
        // All seven listeners forward to the same onViewClicked, so the activity must tell the
        // rows apart by v.getId(); the debouncing base class drops a quick repeated click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.real_name_parent, "field 'realNameParent' and method 'onViewClicked'");
        target.realNameParent = Utils.castView(view, R.id.real_name_parent, "field 'realNameParent'", LinearLayout.class);
        viewRealNameParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.identityCardText = Utils.findRequiredViewAsType(source, R.id.identity_card_text, "field 'identityCardText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.identity_card_parent, "field 'identityCardParent' and method 'onViewClicked'");
        target.identityCardParent = Utils.castView(view, R.id.identity_card_parent, "field 'identityCardParent'", LinearLayout.class);
        viewIdentityCardParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.modify_pwd_parent, "field 'modifyPwdParent' and method 'onViewClicked'");
        target.modifyPwdParent = Utils.castView(view, R.id.modify_pwd_parent, "field 'modifyPwdParent'", LinearLayout.class);
        viewModifyPwdParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // nickNameText and qq_text only display values; only their parent rows get click
        // listeners.
        target.nickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'nickNameText'", TextView.class);
        target.qq_text = Utils.findRequiredViewAsType(source, R.id.qq_text, "field 'qq_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.nick_name_parent, "field 'nickNameParent' and method 'onViewClicked'");
        target.nickNameParent = Utils.castView(view, R.id.nick_name_parent, "field 'nickNameParent'", LinearLayout.class);
        viewNickNameParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_parent, "field 'logoParent' and method 'onViewClicked'");
        target.logoParent = Utils.castView(view, R.id.logo_parent, "field 'logoParent'", LinearLayout.class);
        viewLogoParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_parent, "field 'qq_parent' and method 'onViewClicked'");
        target.qq_parent = Utils.castView(view, R.id.qq_parent, "field 'qq_parent'", LinearLayout.class);
        viewQqParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar image and its status text are display-only and get no listener.
        target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
        target.avatarStatus = Utils.findRequiredViewAsType(source, R.id.avatar_status, "field 'avatarStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before any other work makes a second unbind
        // fail fast with IllegalStateException instead of nulling fields twice.
        AccountSafeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references to the views after unbind.
        target.phoneText = null;
        target.bindPhoneParent = null;
        target.nameText = null;
        target.realNameParent = null;
        target.identityCardText = null;
        target.identityCardParent = null;
        target.modifyPwdParent = null;
        target.nickNameText = null;
        target.qq_text = null;
        target.nickNameParent = null;
        target.logoParent = null;
        target.qq_parent = null;
        target.avatarImage = null;
        target.avatarStatus = null;

        // The listeners capture target, so each one is removed from its stored row before that row
        // reference is dropped.
        viewBindPhoneParent.setOnClickListener(null);
        viewBindPhoneParent = null;
        viewRealNameParent.setOnClickListener(null);
        viewRealNameParent = null;
        viewIdentityCardParent.setOnClickListener(null);
        viewIdentityCardParent = null;
        viewModifyPwdParent.setOnClickListener(null);
        viewModifyPwdParent = null;
        viewNickNameParent.setOnClickListener(null);
        viewNickNameParent = null;
        viewLogoParent.setOnClickListener(null);
        viewLogoParent = null;
        viewQqParent.setOnClickListener(null);
        viewQqParent = null;
    }
}
