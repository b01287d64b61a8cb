/*
 * Connects OfficialSelectionActivity's view fields to views in a layout tree through ButterKnife,
 * and routes clicks on seven containers to the activity's onViewClicked(View). The constructor
 * looks up each view by resource id, casts it to the field's type and stores it on the activity.
 * Each clickable view is also kept in a field of this class so that unbind() can detach its
 * listener later. unbind() clears every activity field and listener and may run only once, because
 * the stored target is its only marker of the bound state.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class OfficialSelectionActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), so a null target means the bindings are already cleared.
     */
    private OfficialSelectionActivity target;

    /**
     * The seven views that get a click listener are kept here only so unbind() can remove those
     * listeners again.
     */
    private View nearParentClick;
    private View backImgClick;
    private View nearParent1Click;
    private View gameTypeParentClick;
    private View gameTypeParent1Click;
    private View llDiansouClick;
    private View llDiansou1Click;

    @UiThread
    public OfficialSelectionActivity_ViewBinding(OfficialSelectionActivity target) {
        // With no explicit root, views are looked up under the window's decor view, so
        // setContentView must already have run before this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OfficialSelectionActivity_ViewBinding(final OfficialSelectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that quotes the description string when
        // the id is missing or the view has the wrong type, so a layout change shows up at bind
        // time rather than as a later null.
        target.nearHintText = Utils.findRequiredViewAsType(source, R.id.near_hint_text, "field 'nearHintText'", TextView.class);
        // The view is fetched once as a plain View so the same instance can be cast into the
        // field, stored for unbind() and given a listener.
        view = Utils.findRequiredView(source, R.id.near_parent, "field 'nearParent' and method 'onViewClicked'");
        target.nearParent = Utils.castView(view, R.id.near_parent, "field 'nearParent'", LinearLayout.class);
        nearParentClick = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click has been
        // handled, so a fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are bound by lookup and cast alone, so they need no field
        // here for unbind().
        target.tradeListView = Utils.findRequiredViewAsType(source, R.id.tradeListView, "field 'tradeListView'", ListView.class);
        target.operateParent = Utils.findRequiredViewAsType(source, R.id.operate_parent, "field 'operateParent'", LinearLayout.class);
        target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data_view, "field 'noDataView'", LinearLayout.class);
        target.floatParent = Utils.findRequiredViewAsType(source, R.id.float_parent, "field 'floatParent'", LinearLayout.class);
        target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshScrollView, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
        target.nearHintText1 = Utils.findRequiredViewAsType(source, R.id.near_hint_text1, "field 'nearHintText1'", TextView.class);
        // back_img is bound as a TextView, so the layout element with this id must be a TextView
        // or a subclass, whatever its name says.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'onViewClicked'");
        target.back_img = Utils.castView(view, R.id.back_img, "field 'back_img'", TextView.class);
        backImgClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.near_parent1, "field 'nearParent1' and method 'onViewClicked'");
        target.nearParent1 = Utils.castView(view, R.id.near_parent1, "field 'nearParent1'", LinearLayout.class);
        nearParent1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_type_parent, "field 'gameTypeParent' and method 'onViewClicked'");
        target.gameTypeParent = Utils.castView(view, R.id.game_type_parent, "field 'gameTypeParent'", LinearLayout.class);
        gameTypeParentClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.game_type_parent1, "field 'game_type_parent1' and method 'onViewClicked'");
        target.game_type_parent1 = Utils.castView(view, R.id.game_type_parent1, "field 'game_type_parent1'", LinearLayout.class);
        gameTypeParent1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Every clickable view shares one handler, and onViewClicked(View) has to tell them apart
        // by v.getId().
        target.contentParent = Utils.findRequiredViewAsType(source, R.id.content_parent, "field 'contentParent'", RelativeLayout.class);
        target.im_xiala = Utils.findRequiredViewAsType(source, R.id.im_xiala, "field 'im_xiala'", ImageView.class);
        target.im_xiala1 = Utils.findRequiredViewAsType(source, R.id.im_xiala1, "field 'im_xiala1'", ImageView.class);
        target.et_sou = Utils.findRequiredViewAsType(source, R.id.et_sou, "field 'et_sou'", EditText.class);
        target.et_sou1 = Utils.findRequiredViewAsType(source, R.id.et_sou1, "field 'et_sou1'", EditText.class);
        // ll_diansou and ll_diansou1 follow the same pattern as the other clickable containers,
        // and each is paired with a separate click field.
        view = Utils.findRequiredView(source, R.id.ll_diansou, "field 'll_diansou' and method 'onViewClicked'");
        target.ll_diansou = Utils.castView(view, R.id.ll_diansou, "field 'll_diansou'", LinearLayout.class);
        llDiansouClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_diansou1, "field 'll_diansou1' and method 'onViewClicked'");
        target.ll_diansou1 = Utils.castView(view, R.id.ll_diansou1, "field 'll_diansou1'", LinearLayout.class);
        llDiansou1Click = view;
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
        OfficialSelectionActivity target = this.target;
        // A second call throws IllegalStateException instead of failing later with a
        // NullPointerException on the already-cleared click fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to views from this layout, so they
        // can be collected once the window is gone.
        target.nearHintText = null;
        target.nearParent = null;
        target.tradeListView = null;
        target.operateParent = null;
        target.noDataView = null;
        target.floatParent = null;
        target.pullToRefreshScrollView = null;
        target.nearHintText1 = null;
        target.back_img = null;
        target.nearParent1 = null;
        target.gameTypeParent = null;
        target.game_type_parent1 = null;
        target.contentParent = null;
        target.im_xiala = null;
        target.im_xiala1 = null;
        target.et_sou = null;
        target.et_sou1 = null;
        target.ll_diansou = null;
        target.ll_diansou1 = null;

        // Detaching each listener removes the anonymous listener's reference to the activity, and
        // then the field is cleared.
        nearParentClick.setOnClickListener(null);
        nearParentClick = null;
        backImgClick.setOnClickListener(null);
        backImgClick = null;
        nearParent1Click.setOnClickListener(null);
        nearParent1Click = null;
        gameTypeParentClick.setOnClickListener(null);
        gameTypeParentClick = null;
        gameTypeParent1Click.setOnClickListener(null);
        gameTypeParent1Click = null;
        llDiansouClick.setOnClickListener(null);
        llDiansouClick = null;
        llDiansou1Click.setOnClickListener(null);
        llDiansou1Click = null;
    }
}
