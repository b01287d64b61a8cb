/*
 * Binds PhotosShowActivity's pager, back text, counter text and title container from a layout
 * tree, and routes back-text clicks to onViewClicked(). unbind() clears those fields and the click
 * listener, and throws if it is called a second time.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class PhotosShowActivity_ViewBinding implements Unbinder {
    private PhotosShowActivity target;

    /**
     * Kept only so unbind() can detach the click listener it added.
     */
    private View backTextClick;

    @UiThread
    public PhotosShowActivity_ViewBinding(PhotosShowActivity target) {
        // Looks up views under the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotosShowActivity_ViewBinding(final PhotosShowActivity target, View source) {
        this.target = target;

        View view;
        target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPage'", ViewPagerFixed.class);
        // The lookup fails with an exception if back_text is missing, and the same view is then
        // cast, stored and given a listener.
        view = Utils.findRequiredView(source, R.id.back_text, "field 'backText' and method 'onViewClicked'");
        target.backText = Utils.castView(view, R.id.back_text, "field 'backText'", TextView.class);
        backTextClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
        target.titleParent = Utils.findRequiredViewAsType(source, R.id.title_parent_view, "field 'titleParent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotosShowActivity target = this.target;
        // A null target marks bindings that were already cleared, so a repeat call fails here and
        // not on backTextClick.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPage = null;
        target.backText = null;
        target.tagText = null;
        target.titleParent = null;

        // Removing the listener drops its reference to the activity.
        backTextClick.setOnClickListener(null);
        backTextClick = null;
    }
}
