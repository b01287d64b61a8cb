/*
 * Connects the layout's views to HomePageNewH5Fragment's fields and sends its clicks to the
 * fragment. The constructor looks up every bound view in source by id, casts it and assigns it to
 * the target's field. The five clickable views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are also stored here so that unbind can detach those listeners. unbind
 * must run at most once: it clears the target's fields and the listeners, and a second call
 * throws.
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

public class HomePageNewH5Fragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; the null value is what lets unbind detect a
     * second call.
     */
    private HomePageNewH5Fragment target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View homeSearchEditView;
    private View hotRecommendBtnView;
    private View newRecommendBtnView;
    private View moreNewGameTextView;
    private View searchImgView;

    @UiThread
    public HomePageNewH5Fragment_ViewBinding(final HomePageNewH5Fragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing from
        // source or the view has another type.
        target.bannerMainStack = Utils.findRequiredViewAsType(source, R.id.banner_main_stack, "field 'bannerMainStack'", BGABanner.class);
        // Clickable views are first fetched as plain Views and then cast to the field type, so the
        // same view can also receive a listener.
        view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
        target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
        homeSearchEditView = view;
        // ButterKnife's debouncing listener ignores further clicks until the one in progress has
        // been handled, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.newListView = Utils.findRequiredViewAsType(source, R.id.newH5ListView, "field 'newListView'", ListView.class);
        target.hotListView = Utils.findRequiredViewAsType(source, R.id.hotH5ListView, "field 'hotListView'", ListView.class);
        target.recentlGameParent = Utils.findRequiredViewAsType(source, R.id.recently_game_parent, "field 'recentlGameParent'", LinearLayout.class);
        target.recentlyListView = Utils.findRequiredViewAsType(source, R.id.recentlyListView, "field 'recentlyListView'", HorizontalView.class);
        view = Utils.findRequiredView(source, R.id.hot_recommend_btn, "field 'hotRecommendBtn' and method 'onViewClicked'");
        target.hotRecommendBtn = Utils.castView(view, R.id.hot_recommend_btn, "field 'hotRecommendBtn'", LinearLayout.class);
        hotRecommendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.new_recommend_btn, "field 'newRecommendBtn' and method 'onViewClicked'");
        target.newRecommendBtn = Utils.castView(view, R.id.new_recommend_btn, "field 'newRecommendBtn'", LinearLayout.class);
        newRecommendBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.hotRecommendText = Utils.findRequiredViewAsType(source, R.id.hot_recommend_text, "field 'hotRecommendText'", TextView.class);
        target.newRecommendText = Utils.findRequiredViewAsType(source, R.id.new_recommend_text, "field 'newRecommendText'", TextView.class);
        // Both underline views are plain Views, so they need no cast.
        target.hotRecommendView = Utils.findRequiredView(source, R.id.hot_recommend_view, "field 'hotRecommendView'");
        target.newRecommendView = Utils.findRequiredView(source, R.id.new_recommend_view, "field 'newRecommendView'");
        target.newRecommendUnreadText = Utils.findRequiredViewAsType(source, R.id.new_recommend_unread_text, "field 'newRecommendUnreadText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more_new_game_text, "field 'more_new_game_text' and method 'onViewClicked'");
        target.more_new_game_text = Utils.castView(view, R.id.more_new_game_text, "field 'more_new_game_text'", TextView.class);
        moreNewGameTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
        target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
        searchImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageNewH5Fragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is read into a local before the field is cleared, so the fields below are
        // still cleared on the right fragment.
        this.target = null;

        target.bannerMainStack = null;
        target.homeSearchEdit = null;
        target.pullToRefreshScrollView = null;
        target.newListView = null;
        target.hotListView = null;
        target.recentlGameParent = null;
        target.recentlyListView = null;
        target.hotRecommendBtn = null;
        target.newRecommendBtn = null;
        target.hotRecommendText = null;
        target.newRecommendText = null;
        target.hotRecommendView = null;
        target.newRecommendView = null;
        target.newRecommendUnreadText = null;
        target.more_new_game_text = null;
        target.searchImg = null;

        // Removing the listeners drops their references to the target, since each one captured the
        // fragment.
        homeSearchEditView.setOnClickListener(null);
        homeSearchEditView = null;
        hotRecommendBtnView.setOnClickListener(null);
        hotRecommendBtnView = null;
        newRecommendBtnView.setOnClickListener(null);
        newRecommendBtnView = null;
        moreNewGameTextView.setOnClickListener(null);
        moreNewGameTextView = null;
        searchImgView.setOnClickListener(null);
        searchImgView = null;
    }
}
