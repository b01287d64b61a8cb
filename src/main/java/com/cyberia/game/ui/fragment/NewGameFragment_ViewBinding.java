/*
 * Connects NewGameFragment's four view fields to views found by id in the inflated layout, in the
 * manner of ButterKnife's generated bindings. The constructor looks up and assigns each field.
 * unbind sets the fields back to null and forgets the fragment. A second call to unbind throws
 * IllegalStateException because the stored target is already gone.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class NewGameFragment_ViewBinding implements Unbinder {
    private NewGameFragment target;

    @UiThread
    public NewGameFragment_ViewBinding(NewGameFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or the view has a
        // different type.
        target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewGameFragment target = this.target;
        // The target is cleared right after this check, which is why only the first unbind
        // succeeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tradeListView = null;
        target.noDataView = null;
        target.contentParent = null;
        target.pullToRefreshScrollView = null;
    }
}
