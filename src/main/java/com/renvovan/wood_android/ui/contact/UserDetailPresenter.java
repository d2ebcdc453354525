/*
 * Fetches one user's details by id and hands them to the attached UserDetailViewer.
 * getUserDetailData sends a GET with the id as the uid parameter through goRequest. A loading
 * dialog is shown in onBefore and cancelled in onAfter. The status field in the response body, not
 * the HTTP outcome, decides between onUserDetailData and onError.
 */
package com.renvovan.wood_android.ui.contact;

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

public class UserDetailPresenter extends BasePresenter<UserDetailViewer, ABNoneInteractorImpl> {

    void getUserDetailData(String id) {
        OkHttpRequestBuilder builder = OkHttpUtils.get().url(HttpApi.USER_INFO)
                .addParams("uid",id);
        goRequest(builder, new GsonCallback<HttpResponse<User>>() {
            @Override
            public void onGsonResponse(HttpResponse<User> response) {
                // Only the success constant counts as success. Any other status sends the server's
                // info text together with that status to onError.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onUserDetailData(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                // Failures reported this way come without a response body, so there is no status
                // to pass and null is sent instead.
                viewer.onError(error, null);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                viewer.showLoadingDialog("加载中...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }
        });
    }
}
