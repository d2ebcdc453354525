/*
 * Contract through which RegisterPresenter reads the mobile number, SMS code and password, and
 * reports code-sending and registration results back to the screen.
 */
package com.renvovan.wood_android.ui.user.register;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface RegisterViewer extends IBaseViewer {

    void sendCode();

    void onSendCode(boolean success, String message);

    String getMobileNum();

    String getMessageCode();

    String getPassword();

    void register();

    void onRegister(User user);
}
