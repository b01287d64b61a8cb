/*
 * Binds the views of SelfPageActivity's layout into the activity's fields and routes clicks on
 * seven of them to one shared onViewClicked(View) handler. The constructor looks up each id under
 * a root view and casts it to the field's type. For each clickable view it also keeps a private
 * reference, so unbind can detach that listener later. unbind works once: after it, both the
 * activity's fields and this object's references are null, and a second call throws.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.TitleTextView;
import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.widget.CircleImageView;

public class SelfPageActivity_ViewBinding implements Unbinder {
    private SelfPageActivity target;
    /**
     * These seven hold the exact views that got click listeners. unbind nulls the activity's
     * fields before it removes listeners, so these references are the only way left to reach the
     * views at that point.
     */
    private android.view.View rechargeParentView;
    private android.view.View rlHuidaView;
    private android.view.View rlMytiwenView;
    private android.view.View consumeParentView;
    private android.view.View backImgView;
    private android.view.View editImgView;
    private android.view.View avatarImageView;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the
     * activity's whole view hierarchy. Call this only after the content view is set; otherwise the
     * required lookups fail.
     */
    @UiThread
    public SelfPageActivity_ViewBinding(SelfPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfPageActivity_ViewBinding(final SelfPageActivity target, android.view.View source) {
        this.target = target;

        // view is reused as scratch for each clickable view: found untyped, cast into the field,
        // saved for unbind, then given a listener.
        android.view.View view;
        target.rechargeText = Utils.findRequiredViewAsType(source, R.id.recharge_text, "field 'rechargeText'", TextView.class);
        target.tv_mytiwen = Utils.findRequiredViewAsType(source, R.id.tv_mytiwen, "field 'tv_mytiwen'", TextView.class);
        target.tv_huida = Utils.findRequiredViewAsType(source, R.id.tv_huida, "field 'tv_huida'", TextView.class);
        target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
        target.v_huida = Utils.findRequiredView(source, R.id.v_huida, "field 'v_huida'");
        target.v_tiwen = Utils.findRequiredView(source, R.id.v_tiwen, "field 'v_tiwen'");
        view = Utils.findRequiredView(source, R.id.recharge_parent, "field 'rechargeParent' and method 'onViewClicked'");
        target.rechargeParent = Utils.castView(view, R.id.recharge_parent, "field 'rechargeParent'", RelativeLayout.class);
        rechargeParentView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the first has been
        // dispatched, so a rapid double tap reaches onViewClicked once. The View is passed on so
        // the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_huida, "field 'rl_huida' and method 'onViewClicked'");
        target.rl_huida = Utils.castView(view, R.id.rl_huida, "field 'rl_huida'", RelativeLayout.class);
        rlHuidaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mytiwen, "field 'rl_mytiwen' and method 'onViewClicked'");
        target.rl_mytiwen = Utils.castView(view, R.id.rl_mytiwen, "field 'rl_mytiwen'", RelativeLayout.class);
        rlMytiwenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.consumeText = Utils.findRequiredViewAsType(source, R.id.consume_text, "field 'consumeText'", TextView.class);
        target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
        view = Utils.findRequiredView(source, R.id.consume_parent, "field 'consumeParent' and method 'onViewClicked'");
        target.consumeParent = Utils.castView(view, R.id.consume_parent, "field 'consumeParent'", RelativeLayout.class);
        consumeParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        // The cast requires the back_img view to be a TextView or a subclass; a different class in
        // the layout makes binding throw.
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TitleTextView.class);
        view = Utils.findRequiredView(source, R.id.edit_img, "field 'editImg' and method 'onViewClicked'");
        target.editImg = Utils.castView(view, R.id.edit_img, "field 'editImg'", ImageView.class);
        editImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        target.titleViewParent = Utils.findRequiredViewAsType(source, R.id.title_view_parent, "field 'titleViewParent'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.avatar_image, "field 'avatarImage' and method 'onViewClicked'");
        // avatar_image must be a CircleImageView or a subclass in the layout, or the cast throws.
        target.avatarImage = Utils.castView(view, R.id.avatar_image, "field 'avatarImage'", CircleImageView.class);
        avatarImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views are display only. They are type checked and bound but get no
        // listener, so unbind only nulls them.
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
        // The field name and the id differ here (commentRewardNum from R.id.comment_num), so
        // search for either name when tracing this view.
        target.commentRewardNum = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentRewardNum'", TextView.class);
        target.likeNum = Utils.findRequiredViewAsType(source, R.id.like_num, "field 'likeNum'", TextView.class);
        target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
        target.hgIcon = Utils.findRequiredViewAsType(source, R.id.hg_icon, "field 'hgIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local before the null check makes a second unbind fail fast with
        // IllegalStateException instead of silently doing nothing.
        SelfPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are nulled, any later use of them in the activity throws
        // NullPointerException instead of touching a detached view.
        target.rechargeText = null;
        target.tv_mytiwen = null;
        target.tv_huida = null;
        target.actRecommendView = null;
        target.v_huida = null;
        target.v_tiwen = null;
        target.rechargeParent = null;
        target.rl_huida = null;
        target.rl_mytiwen = null;
        target.consumeText = null;
        target.actSignView = null;
        target.consumeParent = null;
        target.viewPage = null;
        target.backImg = null;
        target.titleText = null;
        target.editImg = null;
        target.titleViewParent = null;
        target.avatarImage = null;
        target.nickName = null;
        target.commentRewardNum = null;
        target.likeNum = null;
        target.vipIcon = null;
        target.hgIcon = null;

        // Listeners are removed through the saved references because the target fields were just
        // nulled. Removing them also drops each anonymous listener's captured reference to the
        // activity.
        rechargeParentView.setOnClickListener(null);
        rechargeParentView = null;
        rlHuidaView.setOnClickListener(null);
        rlHuidaView = null;
        rlMytiwenView.setOnClickListener(null);
        rlMytiwenView = null;
        consumeParentView.setOnClickListener(null);
        consumeParentView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        editImgView.setOnClickListener(null);
        editImgView = null;
        avatarImageView.setOnClickListener(null);
        avatarImageView = null;
    }
}
