/*
 * Fetches comment lists over HTTP GET for a user id and page, and hands the parsed results to the
 * UserCommentViewer. Both methods share one flow: build the request, run goRequest with a
 * GsonCallback, show a loading dialog in onBefore and cancel it in onAfter. A success status
 * forwards the data; any other status forwards the server's info and status to onError. Transport
 * or parse errors reach onError with a null status. The viewer must be set before either call.
 */
package com.renvovan.wood_android.ui.contact;

import com.renvovan.wood_android.model.Comment;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.List;

import okhttp3.Request;

public class UserCommentPresenter extends BasePresenter<UserCommentViewer, ABNoneInteractorImpl> {


    /**
     * Loads comments from COMMENT_LIST, with uid and page sent as string query parameters.
     */
    public void getUserCommentData(String uid, String page) {
        OkHttpRequestBuilder builder = OkHttpUtils.get()
                .url(HttpApi.COMMENT_LIST)
                .addParams("uid", uid)
                .addParams("page", page);
        goRequest(builder, new GsonCallback<HttpResponse<List<Comment>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<Comment>> response) {
                // getStatus() must be non-null, since equals is called on it.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onUserCommentData(response.getData());
                }else{
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String e) {
                // A null status lets the viewer tell request failures from errors the server
                // reported.
                viewer.onError(e, null);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog opens before the request is sent and is closed by the matching
                // cancelLoadingDialog in onAfter.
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
     * 获取我的发表评论列表
     * @param uid
     * @param page
     */
    public void getMySenderList(String uid, String page) {
        // Same flow as getUserCommentData, but against COMMENT_MY_LIST_SEND, with results
        // delivered to onMySenderCommentData.
        OkHttpRequestBuilder builder = OkHttpUtils.get()
                .url(HttpApi.COMMENT_MY_LIST_SEND)
                .addParams("uid", uid)
                .addParams("page", page);
        goRequest(builder, new GsonCallback<HttpResponse<List<Comment>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<Comment>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onMySenderCommentData(response.getData());
                }else{
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String e) {
                viewer.onError(e, null);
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
