/*
 * Binds a RegisterActivity's six view fields from a source view. It also attaches debounced click
 * listeners to the send-code and submit buttons that forward to the activity's onClick. The two
 * button references are kept so that unbind can detach those listeners and clear every field, and
 * unbind may run only once.
 */
package com.renvovan.wood_android.ui.user.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.timerbutton.TimerButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind sees this and throws.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the send-code button's listener.
   */
  private View view2131493139;

  private View view2131493141;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type; the text names the field for that error.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.register_avatar_iv, "field 'mAvatarIv'", CircleImageView.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.register_username_et, "field 'mUsernameEt'", EditText.class);
    target.mValidateCodeEt = Utils.findRequiredViewAsType(source, R.id.register_validate_code_et, "field 'mValidateCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_sendcode_btn, "field 'mSendCodeBtn' and method 'onClick'");
    target.mSendCodeBtn = Utils.castView(view, R.id.register_sendcode_btn, "field 'mSendCodeBtn'", TimerButton.class);
    view2131493139 = view;
    // Both buttons forward to the activity's single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.register_password_et, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.register_submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131493141 = view;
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
    // Rejects a second call after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mUsernameEt = null;
    target.mValidateCodeEt = null;
    target.mSendCodeBtn = null;
    target.mPasswordEt = null;
    target.mSubmitBtn = null;

    // Clearing the listeners drops the references to target held by the anonymous listener
    // classes.
    view2131493139.setOnClickListener(null);
    view2131493139 = null;
    view2131493141.setOnClickListener(null);
    view2131493141 = null;

    this.target = null;
  }
}
