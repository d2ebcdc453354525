/*
 * Sends the login form as a POST to the user-login endpoint and routes the parsed reply back to
 * the LoginViewer. A loading dialog opens before the request and is cancelled after it. A reply
 * whose status equals the success constant goes to onLogin; any other status, and any transport
 * error, goes to onError.
 */
package com.renvovan.wood_android.ui.user.login;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.Request;

public class LoginPresenter extends BasePresenter<LoginViewer, ABNoneInteractorImpl> {

    /**
     * Username and password are read from the viewer when this runs, so they hold whatever the
     * fields contained when the button was tapped; the username is sent as the mobile parameter.
     */
    void login() {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.USER_LOGIN)
                .addParams("mobile", viewer.getUsername())
                .addParams("password", viewer.getPassword());
        goRequest(requestBuilder, new GsonCallback<HttpResponse<User>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                viewer.showLoadingDialog("正在登录");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Dismisses the dialog opened in onBefore.
                viewer.cancelLoadingDialog();
            }

            @Override public void onGsonResponse(HttpResponse<User> response) {
                // Server-side failures carry their info text and status to onError, while
                // transport errors below pass a null status.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onLogin(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override public void onError(String message) {
                viewer.onError(message, null);
            }
        });
    }
}
