/*
 * Registration screen that collects a mobile number, an SMS code and a password, and forwards both
 * the code request and the registration to a RegisterPresenter. The send-code button starts its
 * countdown only after the server confirms the code was sent. On successful registration the
 * screen saves the new user's id and mobile and posts a RegisterEvent so a subscribed login screen
 * closes. It then opens the person center in complete-info mode.
 */
package com.renvovan.wood_android.ui.user.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.timerbutton.TimerButton;
import com.renvovan.wood_android.model.RegisterEvent;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.me.PersonCenterActivity;
import com.renvovan.wood_android.utils.AppUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity implements RegisterViewer {

    private RegisterPresenter mPresenter;
    @BindView(R.id.register_avatar_iv) CircleImageView mAvatarIv;
    @BindView(R.id.register_username_et) EditText mUsernameEt;
    @BindView(R.id.register_validate_code_et) EditText mValidateCodeEt;
    @BindView(R.id.register_sendcode_btn) TimerButton mSendCodeBtn;
    @BindView(R.id.register_password_et) EditText mPasswordEt;
    @BindView(R.id.register_submit_btn) Button mSubmitBtn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        mPresenter = new RegisterPresenter();
        mPresenter.setViewer(this);
    }

    @OnClick({ R.id.register_sendcode_btn, R.id.register_submit_btn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_sendcode_btn:
                // Requesting a code needs only a well-formed number, not the password or code.
                if (validatePhoneNum()) {
                    sendCode();
                }
                break;
            case R.id.register_submit_btn:
                if (validateForm()) register();
                break;
            default:
                break;
        }
    }

    private boolean validatePhoneNum() {
        if (TextUtils.isEmpty(getMobileNum())) {
            showToastMessage("请输入手机号码");
        } else if (!AppUtil.validatePhoneNum(getMobileNum())) {
            showToastMessage("请输入正确的手机号码");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Checks run in the order phone, password, then code. The first failure shows its toast and
     * stops, so at most one message appears per tap, and the phone check reuses validatePhoneNum's
     * toasts.
     */
    private boolean validateForm() {
        if (validatePhoneNum()) {
            if (TextUtils.isEmpty(getPassword())) {
                showToastMessage("请输入密码");
            } else if (TextUtils.isEmpty(getMessageCode())) {
                showToastMessage("请输入验证码");
            } else {
                return true;
            }
        }
        return false;
    }

    @Override public void sendCode() {
        mPresenter.sendCode();
    }

    @Override public void onSendCode(boolean success, String message) {
        // The timer starts only on success, so a failed request leaves the button usable; the
        // message toast is shown either way.
        if (success) mSendCodeBtn.startTimer();
        showToastMessage(message);
    }

    @Override public String getMobileNum() {
        return mUsernameEt.getText().toString();
    }

    @Override public String getMessageCode() {
        return mValidateCodeEt.getText().toString();
    }

    @Override public String getPassword() {
        return mPasswordEt.getText().toString();
    }

    @Override public void register() {
        mPresenter.register();
    }

    @Override public void onRegister(User user) {
        // A success reply with null user data is ignored, and the screen stays open with no
        // message.
        if (user != null) {
            prefsUtil.putString("pre_uid", user.id);
            prefsUtil.putString("pre_mobile", user.mobile);
            prefsUtil.commit();
            // Posting before finish lets a subscribed LoginActivity close itself as well.
            EventBus.getDefault().post(new RegisterEvent(true));
            finish();
            // The person center receives the user together with the COMPLETE_INFO mode.
            startActivity(PersonCenterActivity.getIntent(context, PersonCenterActivity.COMPLETE_INFO, user));
        }
    }
}
