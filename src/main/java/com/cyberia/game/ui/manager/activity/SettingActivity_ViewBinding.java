/*
 * Fills a SettingActivity's view fields from its layout and sends clicks on five of those views to
 * the activity's onViewClicked. The constructor looks up each view by id under the source view.
 * Utils' required lookups fail when a view is missing or has the wrong type. It also keeps its own
 * references to the clickable views so that unbind can later remove their listeners. unbind must
 * run once after construction: it nulls the activity's fields and the listeners, and a second call
 * throws.
 */
package com.cyberia.game.ui.manager.activity;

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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which also serves as the marker that the
   * bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * Kept apart from the activity's own fields because unbind nulls those first and still needs
   * these views to remove their click listeners.
   */
  private View viewClearCacheParent;

  private View viewFeedback;

  private View viewUpdateAppParent;

  private View viewLoginOutBtn;

  private View viewSwitchParent;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so any view in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cacheText'", TextView.class);
    // The view is looked up once as a plain View and then cast for the field, so the field and the
    // listener share one instance; the text names the field and method for the error if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.clear_cache_parent, "field 'clearCacheParent' and method 'onViewClicked'");
    target.clearCacheParent = Utils.castView(view, R.id.clear_cache_parent, "field 'clearCacheParent'", LinearLayout.class);
    viewClearCacheParent = view;
    // All five clickable views call the same onViewClicked, so the activity must tell them apart
    // by the clicked view's id; the debouncing base class suppresses quick repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'll_feedback' and method 'onViewClicked'");
    target.ll_feedback = Utils.castView(view, R.id.ll_feedback, "field 'll_feedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.versionNameText = Utils.findRequiredViewAsType(source, R.id.version_name_text, "field 'versionNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.update_app_parent, "field 'updateAppParent' and method 'onViewClicked'");
    target.updateAppParent = Utils.castView(view, R.id.update_app_parent, "field 'updateAppParent'", LinearLayout.class);
    viewUpdateAppParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out_btn, "field 'loginOutBtn' and method 'onViewClicked'");
    target.loginOutBtn = Utils.castView(view, R.id.login_out_btn, "field 'loginOutBtn'", TextView.class);
    viewLoginOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.newVersionIcon = Utils.findRequiredViewAsType(source, R.id.new_version_icon, "field 'newVersionIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.switch_parent, "field 'switchParent' and method 'onViewClicked'");
    target.switchParent = Utils.castView(view, R.id.switch_parent, "field 'switchParent'", LinearLayout.class);
    viewSwitchParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchOpenIcon = Utils.findRequiredViewAsType(source, R.id.switch_open_icon, "field 'switchOpenIcon'", ImageView.class);
    target.switchCloseIcon = Utils.findRequiredViewAsType(source, R.id.switch_close_icon, "field 'switchCloseIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Turns a second unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cacheText = null;
    target.clearCacheParent = null;
    target.ll_feedback = null;
    target.versionNameText = null;
    target.updateAppParent = null;
    target.loginOutBtn = null;
    target.newVersionIcon = null;
    target.switchParent = null;
    target.switchOpenIcon = null;
    target.switchCloseIcon = null;

    // Removing each listener drops the anonymous class that holds the final target reference, so
    // the view no longer points back to the activity.
    viewClearCacheParent.setOnClickListener(null);
    viewClearCacheParent = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewUpdateAppParent.setOnClickListener(null);
    viewUpdateAppParent = null;
    viewLoginOutBtn.setOnClickListener(null);
    viewLoginOutBtn = null;
    viewSwitchParent.setOnClickListener(null);
    viewSwitchParent = null;
  }
}
