/*
 * Connects EditActivity to its layout. It finds the top bar views, the edit box and its counter by
 * id and stores them in the activity's fields, and sends taps on the back icon and the save text
 * to click through debouncing listeners. Unbind nulls those fields, detaches both listeners and
 * drops the target; a second unbind throws IllegalStateException.
 */
package com.renvovan.wood_android.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listeners set on these two views.
   */
  private View topbarLeftView;
  private View topbarRightView;

  @UiThread
  public EditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'click'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    topbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    // The save label is both a field and a click source, so, like the back icon, it is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.topbar_right_tv, "field 'topbarRightTv' and method 'click'");
    target.topbarRightTv = Utils.castView(view, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    topbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'editCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.edit = null;
    target.editCount = null;

    // Detaching the listeners drops their hold on the activity, which is the final target captured
    // by the constructor.
    topbarLeftView.setOnClickListener(null);
    topbarLeftView = null;
    topbarRightView.setOnClickListener(null);
    topbarRightView = null;

    this.target = null;
  }
}
