/*
 * Wires the views of a LabelActivity to its fields and sends clicks on the left top-bar icon and
 * the right top-bar text to the activity's click method; unbind undoes both. Every lookup is a
 * required one, so the constructor needs a source that already holds all these ids. Unbind may run
 * only once, because it drops the target reference.
 */
package com.renvovan.wood_android.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class LabelActivity_ViewBinding<T extends LabelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the matching target field has been nulled.
   */
  private View topbarLeftView;

  private View topbarRightView;

  @UiThread
  public LabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'click'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    topbarLeftView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing one to doClick, so a
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_tv, "field 'topbarRightTv' and method 'click'");
    target.topbarRightTv = Utils.castView(view, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    topbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", RecyclerView.class);
    target.personCenterRoot = Utils.findRequiredViewAsType(source, R.id.person_center_root, "field 'personCenterRoot'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding pairs with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.label = null;
    target.personCenterRoot = null;

    // Listeners are removed through the stored views, because the target fields were already
    // nulled above.
    topbarLeftView.setOnClickListener(null);
    topbarLeftView = null;
    topbarRightView.setOnClickListener(null);
    topbarRightView = null;

    this.target = null;
  }
}
