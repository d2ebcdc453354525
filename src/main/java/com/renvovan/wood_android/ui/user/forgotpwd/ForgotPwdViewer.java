/*
 * Contract between the form and its presenter: the getters supply request parameters, sendCode and
 * updatePwd start requests, and the on-methods receive their results.
 */
package com.renvovan.wood_android.ui.user.forgotpwd;

import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface ForgotPwdViewer extends IBaseViewer {
    String getMobile();

    String getMessageCode();

    String getPassword();

    void sendCode();

    void onSendCode(boolean success, String message);

    void updatePwd();

    void onUpdatePwd(boolean success);
}
