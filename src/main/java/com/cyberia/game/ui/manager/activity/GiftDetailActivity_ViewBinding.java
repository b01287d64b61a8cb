/*
 * Connects GiftDetailActivity's annotated fields to the views of its layout, routes the claim
 * button's clicks to onViewClicked, and undoes both in unbind. The one-argument constructor
 * searches from the window's decor view. The two-argument constructor looks up each id under the
 * given source view and fails with an error naming the field when a view is missing or has the
 * wrong type. The button is kept in view2131755534 so that unbind can remove its listener.
 */
package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
    private GiftDetailActivity target;

    private View view2131755534;

    @UiThread
    public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
        // Using the decor view as the root lets the lookups find any view in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
        this.target = target;

        View view;
        target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", ImageView.class);
        target.gameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", TextView.class);
        target.giftDeadline = Utils.findRequiredViewAsType(source, R.id.gift_deadline, "field 'giftDeadline'", TextView.class);
        target.giftInfo = Utils.findRequiredViewAsType(source, R.id.gift_info, "field 'giftInfo'", TextView.class);
        target.giftUseInfo = Utils.findRequiredViewAsType(source, R.id.gift_use_info, "field 'giftUseInfo'", TextView.class);
        target.gameInfo = Utils.findRequiredViewAsType(source, R.id.game_info, "field 'gameInfo'", TextView.class);
        // receive_btn is first fetched as a plain View, so the same reference can be cast for the
        // field and also given the click listener.
        view = Utils.findRequiredView(source, R.id.receive_btn, "field 'receiveBtn' and method 'onViewClicked'");
        target.receiveBtn = Utils
                .castView(view, R.id.receive_btn, "field 'receiveBtn'", Button.class);
        view2131755534 = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap sends a single claim.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftDetailActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.gameIcon = null;
        target.gameName = null;
        target.giftDeadline = null;
        target.giftInfo = null;
        target.giftUseInfo = null;
        target.gameInfo = null;
        target.receiveBtn = null;

        // The listener is removed so the button no longer holds a reference to the activity.
        view2131755534.setOnClickListener(null);
        view2131755534 = null;
    }
}
