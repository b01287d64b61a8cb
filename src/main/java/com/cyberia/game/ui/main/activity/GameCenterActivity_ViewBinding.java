/*
 * Binds the views of a GameCenterActivity layout to the activity's fields and sends clicks on six
 * of them to the activity's single onViewClicked method. unbind undoes all of this. The
 * constructor finds each view under a source view and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field, so unbind can later remove that view's
 * listener. unbind works once per binding: it clears target first, so a second call throws.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;
import com.cyberia.game.widget.FullListView;

public class GameCenterActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private GameCenterActivity target;

    /**
     * These six fields keep only the clickable views, because unbind needs them to detach their
     * listeners. Views without listeners need no such reference.
     */
    private View view2131755251;
    private View view2131755390;
    private View view2131755392;
    private View view2131755394;
    private View view2131755395;
    private View view2131755389;

    @UiThread
    public GameCenterActivity_ViewBinding(GameCenterActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameCenterActivity_ViewBinding(final GameCenterActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step. The quoted text only names the field in the error raised
        // when the view is absent or of the wrong type.
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPagerFixed.class);
        // Clickable views are first fetched as a plain View, so the same reference fills the typed
        // field, gets the listener and is stored for unbind.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", TextView.class);
        view2131755251 = view;
        // Forwards the tapped view to onViewClicked. All six clickable views share that one
        // handler, so it must tell them apart from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.select_img, "field 'selectImg' and method 'onViewClicked'");
        target.selectImg = Utils.castView(view, R.id.select_img, "field 'selectImg'", ImageView.class);
        view2131755390 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_parent, "field 'leftParent' and method 'onViewClicked'");
        target.leftParent = Utils.castView(view, R.id.left_parent, "field 'leftParent'", LinearLayout.class);
        view2131755392 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
        target.typeListView = Utils.findRequiredViewAsType(source, R.id.type_list_view, "field 'typeListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.reset_text, "field 'resetText' and method 'onViewClicked'");
        target.resetText = Utils.castView(view, R.id.reset_text, "field 'resetText'", TextView.class);
        view2131755394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ensure_text, "field 'ensureText' and method 'onViewClicked'");
        target.ensureText = Utils.castView(view, R.id.ensure_text, "field 'ensureText'", TextView.class);
        view2131755395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Although search_edit is an EditText, it gets the same click handler, so a tap on the
        // field also reaches onViewClicked.
        view = Utils.findRequiredView(source, R.id.search_edit, "field 'search_edit' and method 'onViewClicked'");
        target.search_edit = Utils.castView(view, R.id.search_edit, "field 'search_edit'", EditText.class);
        view2131755389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.searchListParent = Utils.findRequiredViewAsType(source, R.id.search_list_parent, "field 'searchListParent'", LinearLayout.class);
        target.searchFullListView = Utils.findRequiredViewAsType(source, R.id.search_list_view, "field 'searchFullListView'", FullListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the activity's fields can still be nulled after this.target
        // is cleared.
        GameCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else means any later unbind fails the null check above.
        this.target = null;

        // Nulling every bound field drops the activity's references to the views once the binding
        // ends.
        target.viewPage = null;
        target.backImg = null;
        target.selectImg = null;
        target.leftParent = null;
        target.rightLayout = null;
        target.typeListView = null;
        target.resetText = null;
        target.ensureText = null;
        target.search_edit = null;
        target.searchListParent = null;
        target.searchFullListView = null;

        // Each listener is removed because it captures target. Leaving it attached would keep the
        // activity reachable through the view.
        view2131755251.setOnClickListener(null);
        view2131755251 = null;
        view2131755390.setOnClickListener(null);
        view2131755390 = null;
        view2131755392.setOnClickListener(null);
        view2131755392 = null;
        view2131755394.setOnClickListener(null);
        view2131755394 = null;
        view2131755395.setOnClickListener(null);
        view2131755395 = null;
        view2131755389.setOnClickListener(null);
        view2131755389 = null;
    }
}
