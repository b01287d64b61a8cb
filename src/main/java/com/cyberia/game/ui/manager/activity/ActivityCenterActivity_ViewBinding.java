/*
 * Binds ActivityCenterActivity's two tab headers, their underline views and the pager to views in
 * a source hierarchy. It also routes clicks on the two tab containers to the activity's
 * onViewClicked. unbind clears those fields and removes both listeners, and throws if it is called
 * a second time.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class ActivityCenterActivity_ViewBinding implements Unbinder {
    private ActivityCenterActivity target;

    private View viewActRecommendParent;
    private View viewActSignParent;

    @UiThread
    public ActivityCenterActivity_ViewBinding(ActivityCenterActivity target) {
        // Uses the window's decor view, so the activity's layout must be set before this
        // constructor runs or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityCenterActivity_ViewBinding(final ActivityCenterActivity target, View source) {
        this.target = target;

        View view;
        target.actRecommendText = Utils.findRequiredViewAsType(source, R.id.act_recommend_text, "field 'actRecommendText'", TextView.class);
        // The underline views are bound as plain View with no cast, because the activity only sets
        // their background color.
        target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
        view = Utils.findRequiredView(source, R.id.act_recommend_parent, "field 'actRecommendParent' and method 'onViewClicked'");
        target.actRecommendParent = Utils.castView(view, R.id.act_recommend_parent, "field 'actRecommendParent'", RelativeLayout.class);
        viewActRecommendParent = view;
        // Both tab listeners call the same onViewClicked, which picks the pager page by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_sign_parent, "field 'actSignParent' and method 'onViewClicked'");
        target.actSignParent = Utils.castView(view, R.id.act_sign_parent, "field 'actSignParent'", RelativeLayout.class);
        viewActSignParent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.actSignText = Utils.findRequiredViewAsType(source, R.id.act_sign_text, "field 'actSignText'", TextView.class);
        target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
        // The pager must be a ViewPagerFixed; a view of another class under this id makes the
        // lookup throw.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call hit the IllegalStateException above.
        this.target = null;

        target.actRecommendText = null;
        target.actRecommendView = null;
        target.actRecommendParent = null;
        target.actSignParent = null;
        target.actSignText = null;
        target.actSignView = null;
        target.viewPage = null;

        // The listeners hold the activity, so they are detached from the stored tab views before
        // those references are dropped.
        viewActRecommendParent.setOnClickListener(null);
        viewActRecommendParent = null;
        viewActSignParent.setOnClickListener(null);
        viewActSignParent = null;
    }
}
