/*
 * Wires TodayKfFragment's four @BindView fields to views found by id in the given source view and
 * routes clicks on the time icon to onViewClicked; unbind undoes both. findRequiredViewAsType
 * fails when an id is missing or the view has another class, so changes to these layout ids must
 * keep the matching types.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class TodayKfFragment_ViewBinding implements Unbinder {
    private TodayKfFragment target;

    /**
     * Held apart from the fragment's field so unbind can still remove the click listener after
     * target's fields have been nulled.
     */
    private View timeSelectIconView;

    @UiThread
    public TodayKfFragment_ViewBinding(final TodayKfFragment target, View source) {
        this.target = target;

        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        target.timeListViewParent = Utils.findRequiredViewAsType(source, R.id.timeListViewParent, "field 'timeListViewParent'", LinearLayout.class);
        target.timeListView = Utils.findRequiredViewAsType(source, R.id.timeListView, "field 'timeListView'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.time_select_icon, "field 'timeSelectIcon' and method 'onViewClicked'");
        target.timeSelectIcon = Utils.castView(view, R.id.time_select_icon, "field 'timeSelectIcon'", ImageView.class);
        timeSelectIconView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a rapid double
        // tap on the icon does not open and close the panel at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TodayKfFragment target = this.target;
        // A second unbind throws, because the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPage = null;
        target.timeListViewParent = null;
        target.timeListView = null;
        target.timeSelectIcon = null;

        timeSelectIconView.setOnClickListener(null);
        timeSelectIconView = null;

    }
}
