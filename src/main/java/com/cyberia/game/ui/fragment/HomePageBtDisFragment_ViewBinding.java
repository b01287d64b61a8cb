/*
 * Binds the views of HomePageBtDisFragment's layout into the fragment's fields and sends clicks
 * from ten of them to its single onViewClicked method, then undoes all of it in unbind. The
 * constructor looks up each id under the given source view and casts it where the field has a
 * concrete type. For each clickable view it also keeps the found view in a private field of its
 * own. unbind must follow the constructor and may run only once. It clears the fragment's fields
 * first, then uses those private references to detach the listeners, because the fragment's fields
 * are already null by then.
 */
package com.cyberia.game.ui.fragment;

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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;
import com.cyberia.game.widget.HorizontalView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * An instance serves one bind/unbind cycle, since unbind leaves target null and a second call
 * throws.
 */
public class HomePageBtDisFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null here is how unbind detects
     * that it has already run.
     */
    private HomePageBtDisFragment target;

    /**
     * Each ...ListenerView field holds the same View object that the matching target field
     * received, so its click listener can still be removed in unbind after the target's fields
     * have been nulled.
     */
    private View gameRankIconListenerView;
    private View gameNewIconListenerView;
    private View homeSearchEditListenerView;
    private View actParentListenerView;
    private View hotRecommendBtnListenerView;
    private View newRecommendBtnListenerView;
    private View gameTypeImgListenerView;
    private View searchImgListenerView;
    private View downImgListenerView;
    private View moreNewGameTextListenerView;

    @UiThread
    public HomePageBtDisFragment_ViewBinding(final HomePageBtDisFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once as a plain View, cast for the
        // field, remembered in its listener field, and then given the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.game_rank_icon, "field 'gameRankIcon' and method 'onViewClicked'");
        target.gameRankIcon = Utils.castView(view, R.id.game_rank_icon, "field 'gameRankIcon'", ImageView.class);
        gameRankIconListenerView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap reaches onViewClicked once. All ten handlers pass
        // the clicked view to the same method, which has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_new_icon, "field 'gameNewIcon' and method 'onViewClicked'");
        target.gameNewIcon = Utils.castView(view, R.id.game_new_icon, "field 'gameNewIcon'", ImageView.class);
        gameNewIconListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one step and need no separate
        // reference, since unbind only nulls their field.
        target.gameTypeParent = Utils.findRequiredViewAsType(source, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
        target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
        view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
        target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
        homeSearchEditListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_parent, "field 'actParent' and method 'onViewClicked'");
        target.actParent = Utils.castView(view, R.id.act_parent, "field 'actParent'", LinearLayout.class);
        actParentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.topNewsText = Utils.findRequiredViewAsType(source, R.id.top_news_text, "field 'topNewsText'", TextView.class);
        target.actTitleText = Utils.findRequiredViewAsType(source, R.id.act_title_text, "field 'actTitleText'", TextView.class);
        target.actTypeText = Utils.findRequiredViewAsType(source, R.id.act_type_text, "field 'actTypeText'", TextView.class);
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.newListView = Utils.findRequiredViewAsType(source, R.id.newListView, "field 'newListView'", ListView.class);
        target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotListView, "field 'hotListView'", ListView.class);
        target.recommendListView = Utils.findRequiredViewAsType(source, R.id.recommendListView, "field 'recommendListView'", HorizontalView.class);
        view = Utils.findRequiredView(source, R.id.hot_recommend_btn, "field 'hotRecommendBtn' and method 'onViewClicked'");
        target.hotRecommendBtn = Utils.castView(view, R.id.hot_recommend_btn, "field 'hotRecommendBtn'", LinearLayout.class);
        hotRecommendBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_recommend_btn, "field 'newRecommendBtn' and method 'onViewClicked'");
        target.newRecommendBtn = Utils.castView(view, R.id.new_recommend_btn, "field 'newRecommendBtn'", LinearLayout.class);
        newRecommendBtnListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
        target.newRecommendText = Utils.findRequiredViewAsType(source, R.id.new_recommend_text, "field 'newRecommendText'", TextView.class);
        // These two are bound as plain View, so no cast is done and any view type with that id is
        // accepted.
        target.hotRecommendView = Utils.findRequiredView(source, R.id.hot_recommend_view, "field 'hotRecommendView'");
        target.newRecommendView = Utils.findRequiredView(source, R.id.new_recommend_view, "field 'newRecommendView'");
        target.newRecommendUnreadText = Utils.findRequiredViewAsType(source, R.id.new_recommend_unread_text, "field 'newRecommendUnreadText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.game_type_img, "field 'gameTypeImg' and method 'onViewClicked'");
        target.gameTypeImg = Utils.castView(view, R.id.game_type_img, "field 'gameTypeImg'", LinearLayout.class);
        gameTypeImgListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
        target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
        searchImgListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onViewClicked'");
        target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
        downImgListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The description string uses the field's underscore name, so a failure here names
        // more_new_game_text exactly as declared on the fragment.
        view = Utils.findRequiredView(source, R.id.more_new_game_text, "field 'more_new_game_text' and method 'onViewClicked'");
        target.more_new_game_text = Utils.castView(view, R.id.more_new_game_text, "field 'more_new_game_text'", TextView.class);
        moreNewGameTextListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.centerParent = Utils.findRequiredViewAsType(source, R.id.center_parent, "field 'centerParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local before this.target is cleared, so the remaining lines still reach the
        // fragment while any later call sees null and throws.
        HomePageBtDisFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the fragment's references to the old view tree. After
        // unbind these fields must not be used until a new binding sets them again.
        target.gameRankIcon = null;
        target.gameNewIcon = null;
        target.gameTypeParent = null;
        target.bannerMainStack = null;
        target.homeSearchEdit = null;
        target.actParent = null;
        target.topNewsText = null;
        target.actTitleText = null;
        target.actTypeText = null;
        target.pullToRefreshScrollView = null;
        target.newListView = null;
        target.hotListView = null;
        target.recommendListView = null;
        target.hotRecommendBtn = null;
        target.newRecommendBtn = null;
        target.hotRecommendText = null;
        target.newRecommendText = null;
        target.hotRecommendView = null;
        target.newRecommendView = null;
        target.newRecommendUnreadText = null;
        target.gameTypeImg = null;
        target.searchImg = null;
        target.downImg = null;
        target.more_new_game_text = null;
        target.centerParent = null;

        // setOnClickListener(null) detaches the anonymous listeners, each of which captures the
        // fragment as target, so the views no longer keep it reachable; the kept reference is then
        // dropped as well.
        gameRankIconListenerView.setOnClickListener(null);
        gameRankIconListenerView = null;
        gameNewIconListenerView.setOnClickListener(null);
        gameNewIconListenerView = null;
        homeSearchEditListenerView.setOnClickListener(null);
        homeSearchEditListenerView = null;
        actParentListenerView.setOnClickListener(null);
        actParentListenerView = null;
        hotRecommendBtnListenerView.setOnClickListener(null);
        hotRecommendBtnListenerView = null;
        newRecommendBtnListenerView.setOnClickListener(null);
        newRecommendBtnListenerView = null;
        gameTypeImgListenerView.setOnClickListener(null);
        gameTypeImgListenerView = null;
        searchImgListenerView.setOnClickListener(null);
        searchImgListenerView = null;
        downImgListenerView.setOnClickListener(null);
        downImgListenerView = null;
        moreNewGameTextListenerView.setOnClickListener(null);
        moreNewGameTextListenerView = null;
    }
}
