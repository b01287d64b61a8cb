/*
 * Binds the vertical video fragment's view pager, danmaku view and btn text view from the
 * fragment's root view, and nulls them on unbind. Unlike the activity binding, it has no
 * one-argument constructor, so the caller must pass the inflated fragment view as source.
 */
package com.cyberia.game.ui.main.videogame;

import com.cyberia.game.util.VerticalViewPager;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

import master.flame.danmaku.ui.widget.DanmakuView;

public class VerticalVideoFragment_ViewBinding implements Unbinder {
    private VerticalVideoFragment target;

    @UiThread
    public VerticalVideoFragment_ViewBinding(VerticalVideoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has another class, so the fragment's layout
        // must contain all three ids.
        target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
        target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.dv, "field 'mDanmakuView'", DanmakuView.class);
        target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalVideoFragment target = this.target;
        // After the first unbind the stored target is null, so any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerticalViewpager = null;
        target.mDanmakuView = null;
        target.btn = null;

    }
}
