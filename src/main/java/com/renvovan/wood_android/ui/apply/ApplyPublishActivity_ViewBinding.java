/*
 * Binds the views of ApplyPublishActivity's layout to its annotated fields and routes clicks on
 * the photo view, the docs text and the submit button to its onClick. A required lookup throws
 * with the field's name if the layout lacks that id. The three clicked views are kept so that
 * unbind can clear their listeners. unbind then nulls the fields and the target, so a second call
 * throws.
 */
package com.renvovan.wood_android.ui.apply;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class ApplyPublishActivity_ViewBinding<T extends ApplyPublishActivity> implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the already-cleared marker.
   */
  protected T target;

  private View view2131493005;

  private View view2131493007;

  private View view2131493008;

  @UiThread
  public ApplyPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTrueNameEt = Utils.findRequiredViewAsType(source, R.id.apply_publish_name_et, "field 'mTrueNameEt'", EditText.class);
    target.mIdCardEt = Utils.findRequiredViewAsType(source, R.id.apply_publish_idCard_et, "field 'mIdCardEt'", EditText.class);
    // The photo view is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.apply_publish_pic_iv, "field 'mPicIv' and method 'onClick'");
    target.mPicIv = Utils.castView(view, R.id.apply_publish_pic_iv, "field 'mPicIv'", ImageView.class);
    view2131493005 = view;
    // The debouncing listener filters rapid repeat taps, so a double tap forwards one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAgreeCbx = Utils.findRequiredViewAsType(source, R.id.apply_publish_agree_cbx, "field 'mAgreeCbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.apply_publish_docs_tv, "field 'mDocsTv' and method 'onClick'");
    target.mDocsTv = Utils.castView(view, R.id.apply_publish_docs_tv, "field 'mDocsTv'", TextView.class);
    view2131493007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button has only a listener and no field, so there is no cast.
    view = Utils.findRequiredView(source, R.id.apply_publish_submit_btn, "method 'onClick'");
    view2131493008 = view;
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
    // Refuses a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTrueNameEt = null;
    target.mIdCardEt = null;
    target.mPicIv = null;
    target.mAgreeCbx = null;
    target.mDocsTv = null;

    view2131493005.setOnClickListener(null);
    view2131493005 = null;
    view2131493007.setOnClickListener(null);
    view2131493007 = null;
    view2131493008.setOnClickListener(null);
    view2131493008 = null;

    this.target = null;
  }
}
