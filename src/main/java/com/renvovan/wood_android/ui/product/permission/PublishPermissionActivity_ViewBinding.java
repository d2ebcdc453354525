/*
 * Connects a PublishPermissionActivity to its inflated views. The constructor looks up the three
 * radio buttons, the radio group and the submit button by id and stores them in the activity's
 * fields. The groups radio button and the submit button both get a debouncing click listener that
 * calls the activity's onClick with the clicked view, which tells them apart by id. unbind clears
 * every field and both listeners, and fails if called twice.
 */
package com.renvovan.wood_android.ui.product.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class PublishPermissionActivity_ViewBinding<T extends PublishPermissionActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are held here so unbind can remove their listeners; the first is the
   * groups radio button, the second the submit button.
   */
  private View view2131493117;
  private View view2131493118;

  @UiThread
  public PublishPermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPublicRbtn = Utils.findRequiredViewAsType(source, R.id.publish_permission_public_rbtn, "field 'mPublicRbtn'", RadioButton.class);
    target.mPrivateRbtn = Utils.findRequiredViewAsType(source, R.id.publish_permission_private_rbtn, "field 'mPrivateRbtn'", RadioButton.class);
    // Found as a plain view first, so the same reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.publish_permission_groups_rbtn, "field 'mGroupsRbtn' and method 'onClick'");
    target.mGroupsRbtn = Utils.castView(view, R.id.publish_permission_groups_rbtn, "field 'mGroupsRbtn'", RadioButton.class);
    view2131493117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.publish_permission_rg, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.publish_permission_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.publish_permission_submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131493118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPublicRbtn = null;
    target.mPrivateRbtn = null;
    target.mGroupsRbtn = null;
    target.mRadioGroup = null;
    target.mSubmitBtn = null;

    view2131493117.setOnClickListener(null);
    view2131493117 = null;
    view2131493118.setOnClickListener(null);
    view2131493118 = null;

    this.target = null;
  }
}
