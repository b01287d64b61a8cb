/*
 * Binds the nine annotated view fields of HomePageNewGMFragment from its layout and wires four of
 * them to the fragment's onViewClicked, then reverses that in unbind. The constructor finds each
 * id under source and casts it to the field's type. For each clickable view it also keeps the
 * found view in a private field of its own. unbind may run only once after construction: it nulls
 * the fragment's fields, then clears the listeners through those kept references.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class HomePageNewGMFragment_ViewBinding implements Unbinder {
    /**
     * Cleared first in unbind; a null here makes a repeated unbind throw.
     */
    private HomePageNewGMFragment target;

    /**
     * These hold the same views as the target's clickable fields, so their listeners can be
     * removed in unbind after those fields have been nulled.
     */
    private View homeSearchEditListenerView;
    private View actRecommendParentListenerView;
    private View actSignParentListenerView;
    private View searchImgListenerView;

    @UiThread
    public HomePageNewGMFragment_ViewBinding(final HomePageNewGMFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.home_search_edit, "field 'homeSearchEdit' and method 'onViewClicked'");
        target.homeSearchEdit = Utils.castView(view, R.id.home_search_edit, "field 'homeSearchEdit'", RelativeLayout.class);
        homeSearchEditListenerView = view;
        // DebouncingOnClickListener ignores a click that arrives while another debounced click is
        // still pending. Every handler forwards the clicked view, and onViewClicked switches on
        // its id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.actRecommendText = Utils.findRequiredViewAsType(source, R.id.act_recommend_text, "field 'actRecommendText'", TextView.class);
        // actRecommendView and actSignView are fetched as plain View with no cast, matching their
        // View field type.
        target.actRecommendView = Utils.findRequiredView(source, R.id.act_recommend_view, "field 'actRecommendView'");
        view = Utils.findRequiredView(source, R.id.act_recommend_parent, "field 'actRecommendParent' and method 'onViewClicked'");
        target.actRecommendParent = Utils.castView(view, R.id.act_recommend_parent, "field 'actRecommendParent'", RelativeLayout.class);
        actRecommendParentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_sign_parent, "field 'actSignParent' and method 'onViewClicked'");
        target.actSignParent = Utils.castView(view, R.id.act_sign_parent, "field 'actSignParent'", RelativeLayout.class);
        actSignParentListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.actSignText = Utils.findRequiredViewAsType(source, R.id.act_sign_text, "field 'actSignText'", TextView.class);
        target.actSignView = Utils.findRequiredView(source, R.id.act_sign_view, "field 'actSignView'");
        view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
        target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
        searchImgListenerView = view;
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
        // Copying to a local and nulling this.target first makes any second call throw instead of
        // clearing the fields twice.
        HomePageNewGMFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views; they must not be
        // used again until a new binding sets them.
        target.homeSearchEdit = null;
        target.viewPage = null;
        target.actRecommendText = null;
        target.actRecommendView = null;
        target.actRecommendParent = null;
        target.actSignParent = null;
        target.actSignText = null;
        target.actSignView = null;
        target.searchImg = null;

        // Removing the listeners drops the anonymous handlers that capture the fragment, so the
        // old views no longer reference it.
        homeSearchEditListenerView.setOnClickListener(null);
        homeSearchEditListenerView = null;
        actRecommendParentListenerView.setOnClickListener(null);
        actRecommendParentListenerView = null;
        actSignParentListenerView.setOnClickListener(null);
        actSignParentListenerView = null;
        searchImgListenerView.setOnClickListener(null);
        searchImgListenerView = null;
    }
}
