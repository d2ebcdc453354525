/*
 * Sends the two registration requests for a RegisterViewer. The first is a POST asking for an SMS
 * code for the entered mobile number; the second is a POST carrying mobile, password and code to
 * create the account. Each parses a JSON reply and compares its status with the success constant,
 * reporting through onSendCode or onRegister respectively. Transport errors from either request go
 * to onError with a null status.
 */
package com.renvovan.wood_android.ui.user.register;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

public class RegisterPresenter extends BasePresenter<RegisterViewer, ABNoneInteractorImpl> {

    /**
     * Unlike register, this request shows no loading dialog, and a failing status goes to
     * onSendCode with the server's info text rather than to onError.
     */
    void sendCode() {
        String url = HttpApi.USER_REGISTER_CODE;
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(url).addParams("mobile", viewer.getMobileNum());
        goRequest(builder, new GsonCallback<HttpResponse<String>>() {

            @Override public void onGsonResponse(HttpResponse<String> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onSendCode(true, "验证码已发送，请注意查收");
                } else {
                    viewer.onSendCode(false, response.getInfo());
                }
            }

            @Override public void onError(String message) {
                viewer.onError(message, null);
            }
        });
    }

    void register() {
        // 参数：mobile,password,validateCode
        Map<String, String> params = new HashMap<>();
        params.put("mobile", viewer.getMobileNum());
        params.put("password", viewer.getPassword());
        params.put("validateCode", viewer.getMessageCode());
        OkHttpRequestBuilder builder = OkHttpUtils.post()
                .url(HttpApi.USER_REGISTER)
                .params(params);
        goRequest(builder, new GsonCallback<HttpResponse<User>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // Shown before the request and dismissed in onAfter.
                viewer.showLoadingDialog("注册中");

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }

            @Override public void onGsonResponse(HttpResponse<User> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    // Success passes the data through even when it is null;
                    // RegisterActivity.onRegister checks for that case.
                    viewer.onRegister(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override public void onError(String message) {
                // Network or parse failures have no server status, so null is passed.
                viewer.onError(message, null);
            }
        });
    }
}
