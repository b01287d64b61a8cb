/*
 * Connects the @BindView fields of TopBtsFragment to views in the inflated layout, and clears them
 * again on unbind.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class TopBtsFragment_ViewBinding implements Unbinder {
    private TopBtsFragment target;

    @UiThread
    public TopBtsFragment_ViewBinding(TopBtsFragment target, View source) {
        this.target = target;

        target.bt_ListView = Utils.findRequiredViewAsType(source, R.id.bt_ListView, "field 'bt_ListView'", ListView.class);
        target.zk_ListView = Utils.findRequiredViewAsType(source, R.id.zk_ListView, "field 'zk_ListView'", ListView.class);
        target.h5_ListView = Utils.findRequiredViewAsType(source, R.id.h5_ListView, "field 'h5_ListView'", ListView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled before the fields, so a second unbind finds it cleared and throws
        // instead of running twice; after this the fragment's view fields are null and must not be
        // used.
        TopBtsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_ListView = null;
        target.zk_ListView = null;
        target.h5_ListView = null;
        target.noDataView = null;
        target.contentParent = null;
        target.pullToRefreshScrollView = null;
    }
}
