/*
 * Binds SplashActivity's bottom image, ad image, skip text and parent layout to their views and
 * sends taps on the ad image and the skip text to onViewClicked. Views are found under the given
 * root and checked against their declared types. The two clickable views are remembered so that
 * unbind can remove their listeners after clearing the activity's fields, and a second unbind
 * throws.
 */
package com.cyberia.game.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyberia.game.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View view2131755697;

  private View view2131755698;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searching from the decor view covers the whole window that the activity has set up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ad_img, "field 'adImg' and method 'onViewClicked'");
    target.adImg = Utils.castView(view, R.id.ad_img, "field 'adImg'", ImageView.class);
    view2131755697 = view;
    // Both listeners call the same onViewClicked, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_text, "field 'skipText' and method 'onViewClicked'");
    target.skipText = Utils.castView(view, R.id.skip_text, "field 'skipText'", TextView.class);
    view2131755698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.splashParent = Utils.findRequiredViewAsType(source, R.id.splash_parent, "field 'splashParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.bottomImg = null;
    target.adImg = null;
    target.skipText = null;
    target.splashParent = null;

    // Removing the listeners drops the anonymous callbacks that refer to the activity, so these
    // views stop keeping it reachable.
    view2131755697.setOnClickListener(null);
    view2131755697 = null;
    view2131755698.setOnClickListener(null);
    view2131755698 = null;
  }
}
