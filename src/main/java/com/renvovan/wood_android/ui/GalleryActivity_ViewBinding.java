/*
 * Binds the views of the gallery layout into the fields of a GalleryActivity and routes its three
 * clickable views to the activity's onClick. The constructor performs every lookup as a required
 * one, and the description strings name the field and method in any error. It keeps its own
 * references to the clickable views so that unbind can detach their listeners, and unbind then
 * clears both those references and the activity's fields. unbind may be called only once: the
 * second call throws because target is already null.
 */
package com.renvovan.wood_android.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.ViewPagerFixed;

public class GalleryActivity_ViewBinding<T extends GalleryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener, which would otherwise keep the activity
   * reachable through the view.
   */
  private View topbarLeftIvView;

  private View topbarRightTvView;

  private View btnGalleryDeleteView;

  @UiThread
  public GalleryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'onClick'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    topbarLeftIvView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive before the next frame, so a
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step, and no reference is kept for
    // unbind.
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_tv, "field 'topbarRightTv' and method 'onClick'");
    target.topbarRightTv = Utils.castView(view, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    topbarRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.galleryNet = Utils.findRequiredViewAsType(source, R.id.gallery, "field 'galleryNet'", ViewPagerFixed.class);
    view = Utils.findRequiredView(source, R.id.btn_gallery_delete, "field 'btnGalleryDelete' and method 'onClick'");
    target.btnGalleryDelete = Utils.castView(view, R.id.btn_gallery_delete, "field 'btnGalleryDelete'", TextView.class);
    btnGalleryDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields first, then detaches the click listeners, then drops target,
   * which is also the guard against a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.galleryNet = null;
    target.btnGalleryDelete = null;

    topbarLeftIvView.setOnClickListener(null);
    topbarLeftIvView = null;
    topbarRightTvView.setOnClickListener(null);
    topbarRightTvView = null;
    btnGalleryDeleteView.setOnClickListener(null);
    btnGalleryDeleteView = null;

    this.target = null;
  }
}
