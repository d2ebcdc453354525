/*
 * Drives a password-reset form. The activity validates input locally and hands network work to
 * ForgotPwdPresenter. The presenter reads the fields back through the ForgotPwdViewer getters and
 * reports results through onSendCode and onUpdatePwd. The send-code button checks the phone number
 * before requesting a code, and the button's countdown starts only after a successful send. The
 * submit button checks the phone number, both passwords and the code before requesting the update.
 * The presenter must be created and attached in init before any click is handled.
 */
package com.renvovan.wood_android.ui.user.forgotpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.timerbutton.TimerButton;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.utils.AppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ForgotPasswordActivity extends BaseActivity implements ForgotPwdViewer {
    @BindView(R.id.forgot_avatar_iv)
    CircleImageView mAvatarIv;
    @BindView(R.id.forgot_username_et)
    EditText mUsernameEt;
    @BindView(R.id.forgot_validate_code_et)
    EditText mValidateCodeEt;
    @BindView(R.id.forgot_sendcode_btn)
    TimerButton mSendcodeBtn;
    @BindView(R.id.forgot_new_password_et)
    EditText mNewPasswordEt;
    @BindView(R.id.forgot_password_confirm_et)
    EditText mPasswordConfirmEt;

    /**
     * Created in init; it stays null until onCreate has run.
     */
    private ForgotPwdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pwd);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // setViewer must come before any request, since the presenter reads this activity's
        // getters while building request parameters.
        mPresenter = new ForgotPwdPresenter();
        mPresenter.setViewer(this);
    }

    @Override
    public String getMobile() {
        return mUsernameEt.getText().toString();
    }

    @Override
    public String getMessageCode() {
        return mValidateCodeEt.getText().toString();
    }

    @Override
    public String getPassword() {
        // The value sent as the new password comes from the confirmation field; validateForm has
        // already required it to equal mNewPasswordEt, so both hold the same text when update
        // runs.
        return mPasswordConfirmEt.getText().toString();
    }

    @Override
    public void sendCode() {
        mPresenter.sendCode();
    }

    @Override
    public void onSendCode(boolean success, String message) {
        // The countdown starts only on success, so after a failed send the user can retry at once.
        // The message is shown either way; on failure it is the server's info text.
        if (success) {
            mSendcodeBtn.startTimer();
        }
        showToastMessage(message);
    }

    @Override
    public void updatePwd() {
        mPresenter.update();
    }

    @Override
    public void onUpdatePwd(boolean success) {
        // The presenter calls this only with true; server refusals and transport errors go to
        // onError instead.
        if (success) {
            showToastMessage("修改成功，请重新登录");
            finish();
        }
    }

    @OnClick({R.id.forgot_sendcode_btn, R.id.forgot_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forgot_sendcode_btn:
                if (validatePhoneNum()) {
                    sendCode();
                }
                break;
            case R.id.forgot_submit_btn:
                if (validateForm()) {
                    updatePwd();
                }
                break;
        }
    }

    /**
     * Returns true only for a non-empty number that passes AppUtil.validatePhoneNum. Otherwise it
     * shows a toast naming the first failing check and returns false.
     */
    private boolean validatePhoneNum() {
        if (TextUtils.isEmpty(getMobile())) {
            showToastMessage("请输入手机号码");
        } else if (!AppUtil.validatePhoneNum(getMobile())) {
            showToastMessage("请输入正确的手机号码");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order (phone, new password, confirmation, match, code), and only the
     * first failure is shown. For example, "abc" and "abd" with an empty code produce the mismatch
     * toast, not the missing-code one.
     */
    private boolean validateForm() {
        if (validatePhoneNum()) {
            String newPassword = mNewPasswordEt.getText().toString();
            String confirmPwd = getPassword();
            if (TextUtils.isEmpty(newPassword)) {
                showToastMessage("请输入密码");
            } else if (TextUtils.isEmpty(confirmPwd)) {
                showToastMessage("请再次输入密码");
            } else if (!newPassword.equals(confirmPwd)) {
                showToastMessage("两次密码不相同");
            } else if (TextUtils.isEmpty(getMessageCode())) {
                showToastMessage("请输入验证码");
            } else {
                return true;
            }
        }
        return false;
    }
}
