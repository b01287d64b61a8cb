/*
 * Binds fifteen views from the activity's layout into fields of a GamePageActivity and routes
 * clicks on six of them to its onViewClicked(View), using ButterKnife's Utils helpers. The
 * constructor does all lookups and listener setup, and unbind() reverses it by nulling the
 * activity fields and detaching the listeners. Binding is one-shot: the target reference is
 * cleared on the first unbind, so a second call throws instead of running twice.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class GamePageActivity_ViewBinding implements Unbinder {
    private GamePageActivity target;

    /**
     * These six fields keep the clickable views so unbind can detach their listeners after the
     * activity's own fields have been nulled; the nine bound views with no click handler are not
     * kept here.
     */
    private View viewGameTypeText;
    private View viewGameRankText;
    private View viewGameNewText;
    private View viewHomeSearchEdit;
    private View viewDownImg;
    private View viewRlGameKf;

    @UiThread
    public GamePageActivity_ViewBinding(GamePageActivity target) {
        // Uses the window's decor view as the lookup root, so every id bound below must exist
        // somewhere in the activity's content or findRequiredView throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GamePageActivity_ViewBinding(final GamePageActivity target, View source) {
        this.target = target;

        View view;
        // Lookup and cast are done in two steps so the same view object can be stored in the
        // field, kept for unbind, and given a listener; castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
        target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        viewGameTypeText = view;
        // DebouncingOnClickListener ignores further clicks until its main-thread post re-enables
        // it, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // activity must tell the sources apart from that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
        target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        viewGameRankText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
        target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
        viewGameNewText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next views are only stored and get no listener, so nothing about them is kept for
        // unbind.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
        target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
        target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
        view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
        // The layout must declare this id as a RelativeLayout, and down_img and rl_game_kf as
        // LinearLayouts, or the cast throws.
        target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
        viewHomeSearchEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
        target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", LinearLayout.class);
        viewDownImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // iv_seclecs is bound as a TextView, while the separate id iv_seclec further down is an
        // ImageView.
        target.iv_seclecs = Utils.findRequiredViewAsType(source, R.id.iv_seclecs, "field 'iv_seclecs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_game_kf, "field 'rl_game_kf' and method 'onViewClicked'");
        target.rl_game_kf = Utils.castView(view, R.id.rl_game_kf, "field 'rl_game_kf'", LinearLayout.class);
        viewRlGameKf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_game_kf = Utils.findRequiredViewAsType(source, R.id.tv_game_kf, "field 'tv_game_kf'", TextView.class);
        target.v_game_kf = Utils.findRequiredView(source, R.id.v_game_kf, "field 'v_game_kf'");
        target.iv_seclec = Utils.findRequiredViewAsType(source, R.id.iv_seclec, "field 'iv_seclec'", ImageView.class);
        target.tv_laxia = Utils.findRequiredViewAsType(source, R.id.tv_laxia, "field 'tv_laxia'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GamePageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes any later unbind call hit the exception
        // above.
        this.target = null;

        // After this, any activity code that touches these fields sees null, so unbind must run
        // only once the activity no longer uses its views.
        target.gameTypeText = null;
        target.gameRankText = null;
        target.gameNewText = null;
        target.viewPage = null;
        target.gameTypeView = null;
        target.gameRankView = null;
        target.gameNewView = null;
        target.homeSearchEdit = null;
        target.downImg = null;
        target.iv_seclecs = null;
        target.rl_game_kf = null;
        target.tv_game_kf = null;
        target.v_game_kf = null;
        target.iv_seclec = null;
        target.tv_laxia = null;

        // The anonymous listeners capture target, so removing them stops the views from holding on
        // to the activity.
        viewGameTypeText.setOnClickListener(null);
        viewGameTypeText = null;
        viewGameRankText.setOnClickListener(null);
        viewGameRankText = null;
        viewGameNewText.setOnClickListener(null);
        viewGameNewText = null;
        viewHomeSearchEdit.setOnClickListener(null);
        viewHomeSearchEdit = null;
        viewDownImg.setOnClickListener(null);
        viewDownImg = null;
        viewRlGameKf.setOnClickListener(null);
        viewRlGameKf = null;
    }
}
