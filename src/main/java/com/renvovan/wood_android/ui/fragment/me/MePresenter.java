/*
 * Sends the profile screen's three server requests: load user info, change worker status and fetch
 * product counts. Each one then passes its result to the MeViewer. Each method builds an
 * OkHttpUtils request and hands it to goRequest with a GsonCallback that parses an HttpResponse. A
 * status equal to Constants.RESULT_STATUS_SUCCESS passes the payload to the matching viewer
 * callback. Any other status passes the server's info and status to onError, and a failed request
 * passes its message with a null status. Every request shows a loading dialog in onBefore and
 * dismisses it in onAfter.
 */
package com.renvovan.wood_android.ui.fragment.me;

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

import okhttp3.Request;

public class MePresenter extends BasePresenter<MeViewer, ABNoneInteractorImpl> {

    /**
     * GET request with the uid as a query parameter; on success the parsed User goes to onMeData.
     */
    void getMeData(String uid) {
        OkHttpRequestBuilder okHttpRequestBuilder = OkHttpUtils.get().url(HttpApi.USER_INFO)
                .addParams("uid", uid);
        goRequest(okHttpRequestBuilder, new GsonCallback<HttpResponse<User>>() {
            @Override
            public void onGsonResponse(HttpResponse<User> response) {
                // Success is judged only by the status field; otherwise the info text becomes the
                // error message, and the status travels with it so the viewer can tell server
                // errors from request failures.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onMeData(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A null status marks a failure with no server response, as opposed to a
                // server-reported error.
                viewer.onError(errorMsg, null);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog belongs to this request: shown as it starts and cancelled in onAfter.
                viewer.showLoadingDialog("加载中...");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }
        });
    }

    /**
     * POST with userId and the requested workerStatus as form parameters. The success payload is
     * ignored, so the viewer only learns that the change was accepted and must update its own copy
     * of the status.
     */
    void changeStatus(String userId, String workerStatus) {
        OkHttpRequestBuilder okHttpRequestBuilder = OkHttpUtils.post().url(HttpApi.UPDATE_WORKERSTATUS)
                .addParams("userId", userId)
                .addParams("workerStatus", workerStatus);
        // Parsed as HttpResponse<Object> because no payload field is read.
        goRequest(okHttpRequestBuilder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onChangeStatus();
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg, null);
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

    /**
     * GET request for product counts of the given user, keyed by status name.
     */
    void getProductNumbers(String userId) {

        OkHttpRequestBuilder okHttpRequestBuilder = OkHttpUtils.get().url(HttpApi.PRODUCT_NUMBER)
                .addParams("userId", userId);

        // The payload is parsed as a map from string keys to string counts and passed on
        // unchanged; onGetProductNumbers reads the READY_SALES, OUT_SALES and PRIVATE keys.
        goRequest(okHttpRequestBuilder, new GsonCallback<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onGsonResponse(HttpResponse<HashMap<String, String>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGetProductNumbers(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg, null);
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
