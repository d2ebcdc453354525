/*
 * Binds a ForgotPasswordActivity to its layout. Six views are looked up and stored in the
 * activity's fields. The send-code and submit buttons get debounced listeners that both forward to
 * onClick, which then switches on the view id. unbind nulls the six fields, detaches both
 * listeners and throws if called again.
 */
package com.renvovan.wood_android.ui.user.forgotpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.timerbutton.TimerButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Holds a clickable button so unbind can later remove its listener.
   */
  private View view2131493029;

  private View view2131493032;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.forgot_avatar_iv, "field 'mAvatarIv'", CircleImageView.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.forgot_username_et, "field 'mUsernameEt'", EditText.class);
    target.mValidateCodeEt = Utils.findRequiredViewAsType(source, R.id.forgot_validate_code_et, "field 'mValidateCodeEt'", EditText.class);
    // The send-code button is both a field and a click target, so it is found once, then cast to
    // TimerButton for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.forgot_sendcode_btn, "field 'mSendcodeBtn' and method 'onClick'");
    target.mSendcodeBtn = Utils.castView(view, R.id.forgot_sendcode_btn, "field 'mSendcodeBtn'", TimerButton.class);
    view2131493029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.forgot_new_password_et, "field 'mNewPasswordEt'", EditText.class);
    target.mPasswordConfirmEt = Utils.findRequiredViewAsType(source, R.id.forgot_password_confirm_et, "field 'mPasswordConfirmEt'", EditText.class);
    // The submit button has no field in the activity; it is looked up only to attach its listener,
    // which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.forgot_submit_btn, "method 'onClick'");
    // Keeping the button here gives unbind its only reference to the submit view.
    view2131493032 = view;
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
    // target is cleared at the end of the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mUsernameEt = null;
    target.mValidateCodeEt = null;
    target.mSendcodeBtn = null;
    target.mNewPasswordEt = null;
    target.mPasswordConfirmEt = null;

    // Both listeners captured the activity, so they are removed before the binding drops its
    // reference to the target.
    view2131493029.setOnClickListener(null);
    view2131493029 = null;
    view2131493032.setOnClickListener(null);
    view2131493032 = null;

    this.target = null;
  }
}
