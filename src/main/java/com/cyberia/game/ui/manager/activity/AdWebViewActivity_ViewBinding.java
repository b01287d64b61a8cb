package com.cyberia.game.ui.manager.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyberia.game.R;

/**
 * Fills the progress bar field of the in-app browser.
 */
public class AdWebViewActivity_ViewBinding implements Unbinder {
    private AdWebViewActivity target;

    @UiThread
    public AdWebViewActivity_ViewBinding(AdWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdWebViewActivity_ViewBinding(AdWebViewActivity target, View source) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
    }
}
