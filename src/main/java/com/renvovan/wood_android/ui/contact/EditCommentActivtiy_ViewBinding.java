/*
 * ButterKnife binding that fills EditCommentActivtiy's view fields from the inflated layout. It
 * routes taps on the back icon and the send text to the activity's click method. The constructor
 * needs the layout already set, since the findRequired lookups throw when an id is missing or of
 * another type. unbind clears the fields and listeners and may run only once.
 */
package com.renvovan.wood_android.ui.contact;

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

public class EditCommentActivtiy_ViewBinding<T extends EditCommentActivtiy> implements Unbinder {
  protected T target;

  /**
   * These fields keep the two clickable views so unbind can remove their listeners.
   */
  private View view2131493104;

  private View view2131493280;

  @UiThread
  public EditCommentActivtiy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'click'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    view2131493104 = view;
    // The debouncing listener ignores a repeated click until the previous one has been handled, so
    // a quick double tap runs click once.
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
    view2131493280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editCount = Utils.findRequiredViewAsType(source, R.id.edit_count, "field 'editCount'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.edit = null;
    target.editCount = null;

    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493280.setOnClickListener(null);
    view2131493280 = null;

    this.target = null;
  }
}
