/*
 * Sends follow, unfollow and follow-status requests for a pair of user ids and reports each
 * outcome to a CareViewer. Each method POSTs currentUid and targetUid to its own endpoint through
 * the base presenter's goRequest. It shows a loading dialog before the call and cancels it
 * afterwards, and maps a success status to its own viewer callback. A non-success status reports
 * the server's info and status through onError, while a transport error reports the message with a
 * null status.
 */
package com.renvovan.wood_android.ui.me.care;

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

/**
 * The viewer must be attached through setViewer before any request method runs, because every
 * callback dereferences it.
 */
public class CarePresenter extends BasePresenter<CareViewer, ABNoneInteractorImpl> {
    public CarePresenter() {
    }

    public void getCare(String currentUID, String targetUID) {
        OkHttpRequestBuilder builder = OkHttpUtils
                .post()
                .url(HttpApi.FOLLOW_CARE)
                .addParams("currentUid", currentUID)
                .addParams("targetUid", targetUID);
        // The payload is typed as Object because only the status is read; the data is never used.
        goRequest(builder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    // onCare carries no data, so the viewer has to reload whatever it shows.
                    viewer.onCare();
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

    /**
     * Works like getCare but posts to FOLLOW_CANCEL and reports success through onCareCancel.
     */
    public void getCareCancel(String currentUID, String targetUID) {
        OkHttpRequestBuilder builder = OkHttpUtils
                .post()
                .url(HttpApi.FOLLOW_CANCEL)
                .addParams("currentUid", currentUID)
                .addParams("targetUid", targetUID);
        goRequest(builder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onCareCancel();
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

    public void getFollowStatus(String currentUid, String targetUid) {
        OkHttpRequestBuilder builder = OkHttpUtils
                .post()
                .url(HttpApi.FOLLOW_STATUS)
                .addParams("currentUid", currentUid)
                .addParams("targetUid", targetUid);
        // The data is parsed as a string map so that the follow state can be read by key.
        goRequest(builder, new GsonCallback<HttpResponse<HashMap<String, String>>>() {
            @Override
            public void onGsonResponse(HttpResponse<HashMap<String, String>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    // A successful response whose map has no "status" key calls no viewer method,
                    // neither data nor error. Only the loading dialog closes, in onAfter.
                    if (response.getData().containsKey("status"))
                        viewer.onFollowStatus(response.getData().get("status"));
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
