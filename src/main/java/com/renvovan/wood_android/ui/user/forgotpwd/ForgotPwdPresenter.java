/*
 * Sends the two password-reset requests as OkHttpUtils POSTs and translates the JSON replies for
 * the viewer. sendCode posts the mobile number and reports through onSendCode, with a fixed
 * message on success or the server's info otherwise. update posts the mobile number, code and new
 * password, shows a loading dialog while the request runs, and calls onUpdatePwd only on success.
 * Both methods read field values from viewer when called, so the viewer must be set first.
 */
package com.renvovan.wood_android.ui.user.forgotpwd;

import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.Request;

public class ForgotPwdPresenter extends BasePresenter<ForgotPwdViewer, ABNoneInteractorImpl> {

    void sendCode() {
        String url = HttpApi.USER_FINDPWD_SENDCODE;
        // The number is read when the request is built, so later edits to the field do not change
        // a request already sent.
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(url)
                .addParams("mobile", viewer.getMobile());
        goRequest(builder, new GsonCallback<HttpResponse<String>>() {
            @Override
            public void onGsonResponse(HttpResponse<String> response) {
                // Only a status equal to Constants.RESULT_STATUS_SUCCESS counts as success; any
                // other status is treated as a refusal and passes the server's info text on.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onSendCode(true, "验证码已发送，请注意查收");
                } else {
                    viewer.onSendCode(false, response.getInfo());
                }
            }

            @Override
            public void onError(String error) {
                // Transport failures go to the generic onError with no status, unlike server
                // refusals, which arrive through onSendCode(false, ...).
                viewer.onError(error, null);
            }
        });
    }

    void update() {
        String url = HttpApi.USER_FINDPWD_UPDATE;
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(url)
                .addParams("mobile", viewer.getMobile())
                .addParams("validateCode", viewer.getMessageCode())
                .addParams("newPassword", viewer.getPassword());
        goRequest(builder, new GsonCallback<HttpResponse<String>>() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                viewer.showLoadingDialog(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }

            @Override
            public void onGsonResponse(HttpResponse<String> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onUpdatePwd(true);
                } else {
                    // A server refusal is passed to onError together with its status, which lets
                    // the viewer tell it apart from a transport error, where the status is null.
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                viewer.onError(error, null);
            }
        });
    }
}
