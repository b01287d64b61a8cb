/*
 * Looks up the ViewPager and category ListView of TopBtFragment's layout by id and assigns them to
 * mVp and lv_fl, failing if either is missing or of another type; unbind nulls both and throws if
 * called a second time. No click listeners are attached, so there is nothing else to release.
 */
package com.cyberia.game.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.common.commonwidget.ViewPagerFixed;
import com.cyberia.game.R;

public class TopBtFragment_ViewBinding  implements Unbinder {
    private TopBtFragment target;

    @UiThread
    public TopBtFragment_ViewBinding(TopBtFragment target, View source) {
        this.target = target;

        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPagerFixed.class);
        target.lv_fl = Utils.findRequiredViewAsType(source, R.id.lv_fl, "field 'lv_fl'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopBtFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVp = null;
        target.lv_fl = null;

    }
}
