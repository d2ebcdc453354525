/*
 * Login screen that collects a mobile number and password, checks that neither is empty, and
 * passes the request to a LoginPresenter. The presenter calls back onLogin on success. When the
 * remember checkbox was checked at the last successful login, saved preferences pre-fill the form,
 * and onLogin writes the account back before opening MainActivity. The screen stays subscribed to
 * the default EventBus for its whole lifetime, so a successful registration elsewhere closes it
 * too.
 */
package com.renvovan.wood_android.ui.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.RegisterEvent;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.user.forgotpwd.ForgotPasswordActivity;
import com.renvovan.wood_android.ui.user.register.RegisterActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity implements LoginViewer {

    private LoginPresenter mPresenter;
    @BindView(R.id.login_avatar_iv) CircleImageView mAvatarIv;
    @BindView(R.id.login_username_et) EditText mUsernameEt;
    @BindView(R.id.login_password_et) EditText mPasswordEt;
    @BindView(R.id.login_save_account_cbx) CheckBox mRemenberAccountCbx;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Registering here and unregistering in onDestroy ties the subscription to the activity's
        // lifetime, so onEvent is only delivered between the two calls.
        EventBus.getDefault().register(this);
        init();
    }

    private void init() {
        // The presenter reads the form through this viewer, so setViewer must run before any click
        // can reach login.
        mPresenter = new LoginPresenter();
        mPresenter.setViewer(this);
        // The form is pre-filled only when the stored flag is true; otherwise the fields stay
        // empty, and in both cases the checkbox mirrors the stored flag.
        boolean remember = prefsUtil.getBoolean("pre_remember_account", false);
        if (remember) {
            String username = prefsUtil.getString("pre_mobile", "");
            String password = prefsUtil.getString("pre_password", "");
            mUsernameEt.setText(username);
            mPasswordEt.setText(password);
        }
        mRemenberAccountCbx.setChecked(remember);
    }

    @OnClick({ R.id.login_forgot_pwd_tv, R.id.login_register_btn, R.id.login_login_btn })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_forgot_pwd_tv:
                startActivity(new Intent(context, ForgotPasswordActivity.class));
                break;
            case R.id.login_register_btn:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
            case R.id.login_login_btn:
                // login runs only when validateForm returns true; on false a toast has already
                // been shown.
                if (validateForm())
                    login();
                break;
            default:
                break;
        }
    }

    /**
     * Username is checked before password, so with both empty only the username toast appears. It
     * returns true only when both are non-empty, and whitespace counts as content because
     * TextUtils.isEmpty does not trim.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(getUsername())) {
            showToastMessage("请输入用户名");
        } else if (TextUtils.isEmpty(getPassword())) {
            showToastMessage("请输入密码");
        } else {
            return true;
        }
        return false;
    }

    @Override public void login() {
        mPresenter.login();
    }

    @Override public void onLogin(User user) {
        prefsUtil.putString("pre_mobile", user.mobile);
        prefsUtil.putString("pre_uid", user.id);
        // The password is saved only when remember is checked; an unchecked box stores an empty
        // string, replacing any password saved earlier.
        prefsUtil.putString("pre_password", mRemenberAccountCbx.isChecked() ? getPassword() : "");
        prefsUtil.putString("pre_user_status", user.status);
        prefsUtil.putBoolean("pre_remember_account", mRemenberAccountCbx.isChecked());
        // A single commit follows all five puts, before the screen is left.
        prefsUtil.commit();
        startActivity(new Intent(context, MainActivity.class));
        // finish removes the login screen from the back stack, so pressing back in MainActivity
        // does not return here.
        finish();
    }

    @Override public String getUsername() {
        return mUsernameEt.getText().toString();
    }

    @Override public String getPassword() {
        return mPasswordEt.getText().toString();
    }

    @Subscribe
    public void onEvent(RegisterEvent event) {
        if (event.registered) finish();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
