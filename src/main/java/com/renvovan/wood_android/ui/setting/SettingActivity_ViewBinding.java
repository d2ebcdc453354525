/*
 * Wires a SettingActivity to its layout. Four views (the left top-bar icon, aboutUs, clearCache
 * and versionInfo) each get a field and a debounced listener that forwards to one shared onclick,
 * which has to tell them apart by view id. The remaining top-bar views and personCenterRoot are
 * only stored. unbind clears all eight fields, detaches the four listeners and rejects a second
 * call.
 */
package com.renvovan.wood_android.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  protected T target;

  /**
   * One such field per clickable view, each assigned next to that view's lookup in the
   * constructor, so unbind can remove every listener it added.
   */
  private View view2131493104;

  private View view2131493145;

  private View view2131493146;

  private View view2131493147;

  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found, cast into the target's field, kept for
    // unbind and then given its listener; each listener receives the tapped view as p0, so reusing
    // the local is harmless.
    View view;
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'onclick'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    target.topbarRightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    // castView checks that the found view really is a TextView, so a layout using another widget
    // for this id fails here with a descriptive exception.
    view = Utils.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onclick'");
    target.aboutUs = Utils.castView(view, R.id.about_us, "field 'aboutUs'", TextView.class);
    view2131493145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "field 'clearCache' and method 'onclick'");
    target.clearCache = Utils.castView(view, R.id.clear_cache, "field 'clearCache'", TextView.class);
    view2131493146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version_info, "field 'versionInfo' and method 'onclick'");
    target.versionInfo = Utils.castView(view, R.id.version_info, "field 'versionInfo'", TextView.class);
    view2131493147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Views without click handlers use findRequiredViewAsType, which does the lookup and the
    // checked cast in one step.
    target.personCenterRoot = Utils.findRequiredViewAsType(source, R.id.person_center_root, "field 'personCenterRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.aboutUs = null;
    target.clearCache = null;
    target.versionInfo = null;
    target.personCenterRoot = null;

    // Listeners are removed through the kept views, not the target's fields, because those fields
    // were nulled just above.
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493145.setOnClickListener(null);
    view2131493145 = null;
    view2131493146.setOnClickListener(null);
    view2131493146 = null;
    view2131493147.setOnClickListener(null);
    view2131493147 = null;

    this.target = null;
  }
}
