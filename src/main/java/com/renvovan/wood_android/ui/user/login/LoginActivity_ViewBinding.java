/*
 * Connects a LoginActivity to its layout. The constructor looks up four views by id and stores
 * them in the activity's fields, then wires three clickable views to the activity's onClick
 * through debouncing listeners. A missing id or a view of the wrong type makes a lookup throw,
 * with a message naming the field or method. unbind reverses all of this: it clears the activity's
 * fields, detaches the listeners and drops its own references. A second call throws.
 */
package com.renvovan.wood_android.ui.user.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The activity has no fields for these three views; they are kept here only so unbind can detach
   * their listeners.
   */
  private View viewLoginForgotPwdTv;

  private View viewLoginRegisterBtn;

  private View viewLoginLoginBtn;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.login_avatar_iv, "field 'mAvatarIv'", CircleImageView.class);
    target.mUsernameEt = Utils.findRequiredViewAsType(source, R.id.login_username_et, "field 'mUsernameEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'mPasswordEt'", EditText.class);
    target.mRemenberAccountCbx = Utils.findRequiredViewAsType(source, R.id.login_save_account_cbx, "field 'mRemenberAccountCbx'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login_forgot_pwd_tv, "method 'onClick'");
    viewLoginForgotPwdTv = view;
    // The debouncing listener drops a rapid repeat click, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register_btn, "method 'onClick'");
    viewLoginRegisterBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_login_btn, "method 'onClick'");
    viewLoginLoginBtn = view;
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
    // A binding that was already cleared refuses to run again instead of dereferencing nulls
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAvatarIv = null;
    target.mUsernameEt = null;
    target.mPasswordEt = null;
    target.mRemenberAccountCbx = null;

    viewLoginForgotPwdTv.setOnClickListener(null);
    viewLoginForgotPwdTv = null;
    viewLoginRegisterBtn.setOnClickListener(null);
    viewLoginRegisterBtn = null;
    viewLoginLoginBtn.setOnClickListener(null);
    viewLoginLoginBtn = null;

    // Cleared last, so the null check above marks this binding as spent.
    this.target = null;
  }
}
