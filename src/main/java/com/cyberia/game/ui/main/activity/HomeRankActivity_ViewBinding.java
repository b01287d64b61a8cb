/*
 * Connects HomeRankActivity's @BindView fields to the views in its layout and routes clicks on
 * seven of those views to onViewClicked. The constructor looks up each id in the source view,
 * checks its type and writes it into the activity. It also keeps each clickable view in a private
 * field so unbind can detach its listener later. unbind clears every activity field the
 * constructor set, along with the stored views, and throws if it is called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HomeRankActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private HomeRankActivity target;

    /**
     * Kept so unbind can remove the listeners from these same view objects after the activity
     * fields are already null.
     */
    private View backImgView;
    private View gameTypeTextView;
    private View gameRankTextView;
    private View selectImgView;
    private View leftParentView;
    private View resetTextView;
    private View ensureTextView;

    @UiThread
    public HomeRankActivity_ViewBinding(HomeRankActivity target) {
        // Binds against the window's decor view, so each id is searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeRankActivity_ViewBinding(final HomeRankActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source, and the message names the
        // field and method for that error. castView then checks that the view really is a
        // TextView.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
        backImgView = view;
        // The debouncing listener lets one click through and drops further clicks until it
        // re-enables itself on a later main-thread post, so a rapid double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
        target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        gameTypeTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
        target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        gameRankTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that take no clicks are found and cast in one step and are not kept for unbind.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        view = Utils.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
        target.selectImg = Utils.castView(view, R.id.select_img, "field 'selectImg'", ImageView.class);
        selectImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_parent, "field 'leftParent' and method 'onViewClicked'");
        target.leftParent = Utils.castView(view, R.id.left_parent, "field 'leftParent'", LinearLayout.class);
        leftParentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        target.typeListView = Utils.findRequiredViewAsType(source, R.id.type_list_view, "field 'typeListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.reset_text, "field 'resetText' and method 'onViewClicked'");
        target.resetText = Utils.castView(view, R.id.reset_text, "field 'resetText'", TextView.class);
        resetTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure_text, "field 'ensureText' and method 'onViewClicked'");
        target.ensureText = Utils.castView(view, R.id.ensure_text, "field 'ensureText'", TextView.class);
        ensureTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Both fields are declared as plain View in the activity, so no type check is needed.
        target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
        target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
        target.slidView = Utils.findRequiredViewAsType(source, R.id.slid_view, "field 'slidView'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local lets the field be cleared while this method can still reach the old
        // activity.
        HomeRankActivity target = this.target;
        // A null target means unbind already ran, and a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to views in a layout it no longer
        // uses.
        target.backImg = null;
        target.gameTypeText = null;
        target.gameRankText = null;
        target.viewPage = null;
        target.selectImg = null;
        target.leftParent = null;
        target.rightLayout = null;
        target.typeListView = null;
        target.resetText = null;
        target.ensureText = null;
        target.gameTypeView = null;
        target.gameRankView = null;
        target.slidView = null;

        // Each anonymous listener holds the final target, so removing it breaks the link from the
        // view back to the activity.
        backImgView.setOnClickListener(null);
        backImgView = null;
        gameTypeTextView.setOnClickListener(null);
        gameTypeTextView = null;
        gameRankTextView.setOnClickListener(null);
        gameRankTextView = null;
        selectImgView.setOnClickListener(null);
        selectImgView = null;
        leftParentView.setOnClickListener(null);
        leftParentView = null;
        resetTextView.setOnClickListener(null);
        resetTextView = null;
        ensureTextView.setOnClickListener(null);
        ensureTextView = null;
    }
}
