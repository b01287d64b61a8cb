/*
 * Binds RecyclingRecordsActivity's three tab labels, three underline views, back label and pager
 * from a layout tree. Each of the four labels gets a debounced click listener that calls
 * onViewClicked(View), which tells them apart by id. unbind() clears all eight activity fields and
 * the four listeners, and only the first call is allowed.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class RecyclingRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(), and its null value is what rejects a second unbind() call.
     */
    private RecyclingRecordsActivity target;

    /**
     * The four clickable labels are kept only so their listeners can be removed in unbind().
     */
    private View gameTypeTextClick;
    private View gameRankTextClick;
    private View gameNewTextClick;
    private View backImgClick;

    @UiThread
    public RecyclingRecordsActivity_ViewBinding(RecyclingRecordsActivity target) {
        // Views are looked up under the decor view, so this must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecyclingRecordsActivity_ViewBinding(final RecyclingRecordsActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a non-TextView at this id throws at bind time with the field description
        // in the message.
        view = Utils.findRequiredView(source, R.id.game_type_text, "field 'gameTypeText' and method 'onViewClicked'");
        target.gameTypeText = Utils.castView(view, R.id.game_type_text, "field 'gameTypeText'", TextView.class);
        gameTypeTextClick = view;
        // Debouncing drops a click that arrives before the previous one is handled, so one fast
        // double tap switches the page once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_rank_text, "field 'gameRankText' and method 'onViewClicked'");
        target.gameRankText = Utils.castView(view, R.id.game_rank_text, "field 'gameRankText'", TextView.class);
        gameRankTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_new_text, "field 'gameNewText' and method 'onViewClicked'");
        target.gameNewText = Utils.castView(view, R.id.game_new_text, "field 'gameNewText'", TextView.class);
        gameNewTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The underline views are stored as plain Views because only their background colour is
        // changed.
        target.gameTypeView = Utils.findRequiredView(source, R.id.game_type_view, "field 'gameTypeView'");
        target.gameRankView = Utils.findRequiredView(source, R.id.game_rank_view, "field 'gameRankView'");
        target.gameNewView = Utils.findRequiredView(source, R.id.game_new_view, "field 'gameNewView'");
        // back_img is bound as a TextView and shares onViewClicked with the tabs, where its id
        // leads to finish().
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
        backImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager is bound last, and the activity's initView needs it to be non-null.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecyclingRecordsActivity target = this.target;
        // Failing fast here avoids a NullPointerException on the already-cleared click fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gameTypeText = null;
        target.gameRankText = null;
        target.gameNewText = null;
        target.gameTypeView = null;
        target.gameRankView = null;
        target.gameNewView = null;
        target.back_img = null;
        target.viewPage = null;

        // Detaching each listener drops its reference to the activity before the field is cleared.
        gameTypeTextClick.setOnClickListener(null);
        gameTypeTextClick = null;
        gameRankTextClick.setOnClickListener(null);
        gameRankTextClick = null;
        gameNewTextClick.setOnClickListener(null);
        gameNewTextClick = null;
        backImgClick.setOnClickListener(null);
        backImgClick = null;
    }
}
