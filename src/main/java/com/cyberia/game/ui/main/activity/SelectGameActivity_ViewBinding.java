/*
 * Fills SelectGameActivity's seven @BindView fields from its layout and nulls them again, acting
 * as the Butter Knife Unbinder for that activity. Each lookup is required, so a missing id or a
 * view of another type throws with the quoted field name in the message.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.ExpandListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class SelectGameActivity_ViewBinding implements Unbinder {
    private SelectGameActivity target;

    @UiThread
    public SelectGameActivity_ViewBinding(SelectGameActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view, so
        // the layout must already be set on the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectGameActivity_ViewBinding(SelectGameActivity target, View source) {
        this.target = target;

        target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ExpandListView.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.search_parent = Utils.findRequiredViewAsType(source, R.id.search_parent, "field 'search_parent'", LinearLayout.class);
        target.search_edit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'search_edit'", EditText.class);
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGameActivity target = this.target;
        // unbind works once: target is nulled first, so a second call throws here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so no view code may run past unbind.
        target.tradeListView = null;
        target.noDataView = null;
        target.contentParent = null;
        target.pullToRefreshScrollView = null;
        target.search_parent = null;
        target.search_edit = null;
        target.back_img = null;
    }
}
