/*
 * Binds the register screen's views into the RegisterActivity fields and routes clicks on five of
 * them to the activity's onViewClicked, then undoes all of it in unbind. The constructor looks up
 * each view by id under a root view and assigns it to the matching field. For each clickable view
 * it also keeps a private reference so unbind can detach the listener later. unbind can run only
 * once, because it clears the stored target first and throws on a second call.
 */
package com.cyberia.game.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in here; set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private RegisterActivity target;

    /**
     * These five references exist only so that unbind can remove the click listeners. Each is set
     * once in the constructor and nulled in unbind.
     */
    private View viewBackImg;
    private View viewTvYszc;
    private View viewRegisterBtn;
    private View viewSendCodeText;
    private View viewTvYhxy;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches the activity's whole window by using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class; the quoted text names the field in that error.
        target.loginUserEdit = Utils.findRequiredViewAsType(source, R.id.login_user_edit, "field 'loginUserEdit'", EditText.class);
        target.loginPwdEdit = Utils.findRequiredViewAsType(source, R.id.login_pwd_edit, "field 'loginPwdEdit'", EditText.class);
        target.loginEnsurePwdEdit = Utils.findRequiredViewAsType(source, R.id.login_ensure_pwd_edit, "field 'loginEnsurePwdEdit'", EditText.class);
        target.agreeImage = Utils.findRequiredViewAsType(source, R.id.agree_image, "field 'agreeImage'", ImageView.class);
        target.userProtocolText = Utils.findRequiredViewAsType(source, R.id.user_protocol_text, "field 'userProtocolText'", TextView.class);
        // Clickable views are looked up once, then cast into the field and kept in a private
        // field, so the field and the listener refer to the same view.
        view = Utils.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
        target.registerBtn = Utils.castView(view, R.id.register_btn, "field 'registerBtn'", TextView.class);
        viewRegisterBtn = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one is
        // handled. All five listeners call the same onViewClicked, so the activity must tell the
        // views apart through the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginHeadIcon = Utils.findRequiredViewAsType(source, R.id.login_head_icon, "field 'loginHeadIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        // The back_img id is cast as TextView, so the layout must declare that view as a TextView
        // or a subclass of it.
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.loginCodeEdit = Utils.findRequiredViewAsType(source, R.id.login_code_edit, "field 'loginCodeEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_code_text, "field 'sendCodeText' and method 'onViewClicked'");
        target.sendCodeText = Utils.castView(view, R.id.send_code_text, "field 'sendCodeText'", TextView.class);
        viewSendCodeText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.codeLinear = Utils.findRequiredViewAsType(source, R.id.code_linear, "field 'codeLinear'", LinearLayout.class);
        target.headLinear = Utils.findRequiredViewAsType(source, R.id.header_parent, "field 'headLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tv_yhxy' and method 'onViewClicked'");
        target.tv_yhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tv_yhxy'", TextView.class);
        viewTvYhxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lon_btn = Utils.findRequiredViewAsType(source, R.id.lon_btn, "field 'lon_btn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tv_yszc' and method 'onViewClicked'");
        target.tv_yszc = Utils.castView(view, R.id.tv_yszc, "field 'tv_yszc'", TextView.class);
        viewTvYszc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target already null and fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginUserEdit = null;
        target.loginPwdEdit = null;
        target.loginEnsurePwdEdit = null;
        target.agreeImage = null;
        target.userProtocolText = null;
        target.registerBtn = null;
        target.loginHeadIcon = null;
        target.back_img = null;
        target.loginCodeEdit = null;
        target.sendCodeText = null;
        target.codeLinear = null;
        target.headLinear = null;
        target.tv_yhxy = null;
        target.lon_btn = null;
        target.tv_yszc = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views
        // stop referring to the activity.
        viewRegisterBtn.setOnClickListener(null);
        viewRegisterBtn = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewSendCodeText.setOnClickListener(null);
        viewSendCodeText = null;
        viewTvYhxy.setOnClickListener(null);
        viewTvYhxy = null;
        viewTvYszc.setOnClickListener(null);
        viewTvYszc = null;
    }
}
