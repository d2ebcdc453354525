/*
 * Looks up the image preview screen's pager and index label by id and assigns them to the
 * activity's fields when constructed. Unbind clears both fields and the stored target, and a
 * second unbind throws IllegalStateException. Both views are required, so a layout lacking either
 * id fails at construction.
 */
package com.renvovan.wood_android.ui.img;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.ViewPagerFixed;

public class ImagePreviewActivity_ViewBinding<T extends ImagePreviewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.img_preview_viewpager, "field 'mViewPager'", ViewPagerFixed.class);
    target.mIndexTv = Utils.findRequiredViewAsType(source, R.id.img_preview_index_tv, "field 'mIndexTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mIndexTv = null;

    this.target = null;
  }
}
