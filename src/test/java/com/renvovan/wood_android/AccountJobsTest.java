/*
 * Drives the account screens under Robolectric the way a user would, typing into fields, tapping
 * buttons and following started activities. Each test checks what the screens show and also what
 * the server and the preferences hold afterwards. Tests start either from LoginActivity or from a
 * screen built directly. SMS codes are read back from the server object so the code step can be
 * completed. The cases cover registration, login with and without remembering the account,
 * password reset, logout, local form checks that must send nothing, and a refused registration.
 */
package com.renvovan.wood_android;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.me.PersonCenterActivity;
import com.renvovan.wood_android.ui.user.forgotpwd.ForgotPasswordActivity;
import com.renvovan.wood_android.ui.user.login.LoginActivity;
import com.renvovan.wood_android.ui.user.register.RegisterActivity;
import com.wangjie.androidbucket.utils.ABPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import woodserver.Records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in, reset a forgotten password, log out (from the launcher, against the stand-in). */
public class AccountJobsTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so its views are bound and
     * clickable at once.
     */
    private static LoginActivity launch() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void registerWithSmsCodeThenCompleteProfile() throws Exception {
        LoginActivity login = launch();
        click(login, R.id.login_register_btn);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_username_et, "13800000001");
        click(register, R.id.register_sendcode_btn);
        waitForToast("验证码已发送，请注意查收");
        assertFalse("the timer counts down", register.findViewById(R.id.register_sendcode_btn).isEnabled());

        type(register, R.id.register_password_et, "secret1");
        // The code is the one the server issued for this number, so submitting succeeds only if
        // the send-code request reached it.
        type(register, R.id.register_validate_code_et, server.smsCode("13800000001"));
        click(register, R.id.register_submit_btn);
        // Registration saves the new user with the typed password and stores that user's id as
        // pre_uid.
        waitUntil("registered", finishing(register));
        Records.User user = server.userByMobile("13800000001");
        assertEquals("secret1", user.password);
        assertEquals(user.id, ABPrefsUtil.getInstance().getString("pre_uid"));
        // Registering also finishes the login screen that opened the register screen.
        assertTrue("the login screen closes on RegisterEvent", login.isFinishing());
        PersonCenterActivity center = next(register, PersonCenterActivity.class);
        assertEquals("13800000001", ((EditText) center.findViewById(R.id.modify_info_phone)).getText().toString());
    }

    @Test
    public void loginRemembersTheAccountAndWrongPasswordIsRefused() throws Exception {
        registerUser("13800000002", "pw2");
        LoginActivity login = launch();
        type(login, R.id.login_username_et, "13800000002");
        type(login, R.id.login_password_et, "wrong");
        click(login, R.id.login_login_btn);
        // A wrong password gives the refusal toast and starts no activity.
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.login_password_et, "pw2");
        ((CheckBox) login.findViewById(R.id.login_save_account_cbx)).setChecked(true);
        click(login, R.id.login_login_btn);
        waitUntil("login", finishing(login));
        MainActivity main = next(login, MainActivity.class);
        assertEquals(3, ((RadioGroup) main.findViewById(R.id.include_main_tab_rg)).getChildCount());
        assertEquals(server.userByMobile("13800000002").id, ABPrefsUtil.getInstance().getString("pre_uid"));

        // A fresh LoginActivity prefills the username and password from the remembered account.
        LoginActivity again = launch();
        assertEquals("13800000002", ((EditText) again.findViewById(R.id.login_username_et)).getText().toString());
        assertEquals("pw2", ((EditText) again.findViewById(R.id.login_password_et)).getText().toString());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        registerUser("13800000003", "old");
        LoginActivity login = launch();
        click(login, R.id.login_forgot_pwd_tv);
        final ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        type(forgot, R.id.forgot_username_et, "13800000003");
        click(forgot, R.id.forgot_sendcode_btn);
        waitForToast("验证码已发送，请注意查收");
        type(forgot, R.id.forgot_new_password_et, "new");
        type(forgot, R.id.forgot_password_confirm_et, "new");
        type(forgot, R.id.forgot_validate_code_et, server.smsCode("13800000003"));
        click(forgot, R.id.forgot_submit_btn);
        waitForToast("修改成功，请重新登录");
        assertTrue(forgot.isFinishing());

        // The reset returns to the login screen that is still open; the old password must now be
        // refused and the new one accepted.
        type(login, R.id.login_username_et, "13800000003");
        type(login, R.id.login_password_et, "old");
        click(login, R.id.login_login_btn);
        waitForToast("密码错误");
        type(login, R.id.login_password_et, "new");
        click(login, R.id.login_login_btn);
        waitUntil("login", finishing(login));
        next(login, MainActivity.class);
        // The account was not remembered, so pre_password stays empty after this login.
        assertEquals("no password kept when the account is not remembered",
                "", ABPrefsUtil.getInstance().getString("pre_password"));
    }

    @Test
    public void logOutReturnsToLogin() throws Exception {
        loginAs(registerUser("13800000004", "pw4"), "13800000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.include_main_tab_rg)).check(R.id.main_tab_me_rb);
        click(main, R.id.btn_login_out);
        next(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        // Logging out clears both the stored user id and the stored password.
        assertEquals("", ABPrefsUtil.getInstance().getString("pre_uid"));
        assertEquals("", ABPrefsUtil.getInstance().getString("pre_password"));
    }

    @Test
    public void formChecksSendNothing() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.register_sendcode_btn);
        assertEquals("请输入手机号码", toast());
        // Seven digits fail the phone check, so no code is requested.
        type(register, R.id.register_username_et, "1380000");
        click(register, R.id.register_sendcode_btn);
        assertEquals("请输入正确的手机号码", toast());
        type(register, R.id.register_username_et, "13800000005");
        click(register, R.id.register_submit_btn);
        assertEquals("请输入密码", toast());
        type(register, R.id.register_password_et, "pw");
        click(register, R.id.register_submit_btn);
        assertEquals("请输入验证码", toast());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.forgot_username_et, "13800000005");
        // Different new and confirm passwords are caught before any request is made.
        type(forgot, R.id.forgot_new_password_et, "a");
        type(forgot, R.id.forgot_password_confirm_et, "b");
        type(forgot, R.id.forgot_validate_code_et, "123456");
        click(forgot, R.id.forgot_submit_btn);
        assertEquals("两次密码不相同", toast());

        LoginActivity login = launch();
        click(login, R.id.login_login_btn);
        assertEquals("请输入用户名", toast());
        type(login, R.id.login_username_et, "13800000005");
        click(login, R.id.login_login_btn);
        assertEquals("请输入密码", toast());
        assertNull(server.smsCode("13800000005"));
        assertNull(server.userByMobile("13800000005"));
    }

    @Test
    public void registerRefusesAWrongCodeAndATakenMobile() throws Exception {
        registerUser("13800000006", "pw6");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_username_et, "13800000006");
        type(register, R.id.register_password_et, "pw");
        // Both the number already taken and a code the server never issued count against this
        // registration, so any toast is accepted as the refusal.
        type(register, R.id.register_validate_code_et, "000000");
        click(register, R.id.register_submit_btn);
        waitUntil("a refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return toast() != null;
            }
        });
        assertFalse(register.isFinishing());
        // The stored password is unchanged, so the existing user was not overwritten.
        assertEquals("pw6", server.userByMobile("13800000006").password);
    }
}
