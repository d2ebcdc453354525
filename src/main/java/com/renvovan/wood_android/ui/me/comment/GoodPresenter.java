/*
 * Sends like, unlike and like-status requests between a current and a target user and reports each
 * outcome to a GoodViewer. Each method posts currentUid and targetUid to its own endpoint and
 * shows the loading dialog before the request, dismissing it afterwards. It then calls the
 * matching success hook when the status equals the success constant, and otherwise calls onError
 * with the server's info and status. Only the status query reads data from the reply; the other
 * two report success with no payload.
 */
package com.renvovan.wood_android.ui.me.comment;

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

public class GoodPresenter extends BasePresenter<GoodViewer, ABNoneInteractorImpl> {

    /**
     * targetUID is sent as the targetUid form field. A success status leads to onGood, and nothing
     * else in the reply is read.
     */
    public void getGood(String currentUID, final String targetUID) {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.PRAISE_ADD)
                .addParams("currentUid", currentUID)
                .addParams("targetUid", targetUID);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGood();
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                // A failure that comes without a server reply passes null as the status.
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

    /**
     * Same shape as getGood but sent to the cancel endpoint; success is reported as onGoodCancel.
     */
    public void getGoodCancel(String currentUID, final String targetUID) {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.PRAISE_CANCEL)
                .addParams("currentUid", currentUID)
                .addParams("targetUid", targetUID);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGoodCancel();
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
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


    public void getGoodStatus(String currentUID, final String targetUID) {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.PRAISE_STATUS)
                .addParams("currentUid", currentUID)
                .addParams("targetUid", targetUID);
        // The reply's data is read as a string-to-string map, unlike the untyped Object used by
        // the other two calls.
        goRequest(requestBuilder, new GsonCallback<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onGsonResponse(HttpResponse<HashMap<String, String>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    // The status value is forwarded only when the map has a status key. For
                    // example, data {"status": X} yields onGoodStatus(X). A success reply without
                    // that key calls neither onGoodStatus nor onError, so the viewer sees only the
                    // dialog being dismissed.
                    if (response.getData().containsKey("status")) {
                        viewer.onGoodStatus(response.getData().get("status"));
                    }
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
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
