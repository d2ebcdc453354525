/*
 * Contract through which LoginPresenter reads the login form and returns its result to the screen.
 */
package com.renvovan.wood_android.ui.user.login;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface LoginViewer extends IBaseViewer {

    void login();

    void onLogin(User user);

    String getUsername();

    String getPassword();
}
