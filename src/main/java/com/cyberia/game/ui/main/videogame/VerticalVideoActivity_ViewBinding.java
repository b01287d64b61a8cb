/*
 * Wires the vertical video screen's view pager, danmaku view, btn text view and back_img layout
 * into a VerticalVideoActivity's fields, and clears them again on unbind. The constructor looks
 * each view up by its id in a source view. unbind resets the target and every bound field to null,
 * and it can succeed only once per binding.
 */
package com.cyberia.game.ui.main.videogame;

import com.cyberia.game.util.VerticalViewPager;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
    private VerticalVideoActivity target;

    @UiThread
    public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
        // The window's decor view is the root of the whole activity layout, so every id below is
        // searched across the full screen.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not the given class,
        // and the quoted field text appears in that error. The screen therefore fails at bind time
        // rather than with a later null field.
        target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
        target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.dv, "field 'mDanmakuView'", DanmakuView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
        target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalVideoActivity target = this.target;
        // A second unbind call lands here because target was already nulled, so double unbinding
        // is reported instead of silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerticalViewpager = null;
        target.mDanmakuView = null;
        target.btn = null;
        target.back_img=null;
    }
}
