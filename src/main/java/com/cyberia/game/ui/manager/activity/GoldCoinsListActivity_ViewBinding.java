/*
 * Binds GoldCoinsListActivity's one annotated field, fullListView, to the full_list_view view and
 * clears it again in unbind. The one-argument constructor searches from the window's decor view.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class GoldCoinsListActivity_ViewBinding implements Unbinder {
    private GoldCoinsListActivity target;

    @UiThread
    public GoldCoinsListActivity_ViewBinding(GoldCoinsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldCoinsListActivity_ViewBinding(GoldCoinsListActivity target, View source) {
        this.target = target;

        // Fails with an error naming fullListView when the view is missing or is not a
        // FullListView.
        target.fullListView = Utils.findRequiredViewAsType(source, R.id.full_list_view, "field 'fullListView'", FullListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldCoinsListActivity target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.fullListView = null;
    }
}
