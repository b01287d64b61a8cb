/*
 * Binds the banner and the enter button from the decor view into GuideActivity fields, and routes
 * debounced clicks on the button to onViewClicked(). unbind nulls the fields and removes the
 * button's listener. It throws IllegalStateException on a second call, because target is cleared
 * on the first.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.cyberia.game.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View viewBtnGuideEnter;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.bannerGuideBackground = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'bannerGuideBackground'", BGABanner.class);
        // The button is looked up once and kept in viewBtnGuideEnter, so unbind can still detach
        // its listener after the activity's field is nulled.
        view = Utils.findRequiredView(source, R.id.btn_guide_enter, "field 'btnGuideEnter' and method 'onViewClicked'");
        target.btnGuideEnter = Utils.castView(view, R.id.btn_guide_enter, "field 'btnGuideEnter'", Button.class);
        viewBtnGuideEnter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bannerGuideBackground = null;
        target.btnGuideEnter = null;

        // The listener captures target, so removing it stops the button from holding on to the
        // activity.
        viewBtnGuideEnter.setOnClickListener(null);
        viewBtnGuideEnter = null;
    }
}
