/*
 * Sends three comment actions to the server: publish, remove and like. Each public method builds a
 * POST form with OkHttpUtils and passes it to goRequest along with a callback. The callback turns
 * the reply into one call on the inherited viewer. That call is the matching success hook when the
 * status equals the success constant, and otherwise onError with the server's info and status. A
 * loading dialog is shown before each request and dismissed in onAfter.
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

import okhttp3.Request;

public class CommentDealPresenter extends BasePresenter<CommentDealViewer, ABNoneInteractorImpl> {

    /**
     * refCommentId is sent as a fourth form field alongside the other three. On a success status
     * the viewer gets only onAddComment, and no data from the reply is read.
     */
    public void addComment(String targetId, String senderId, String content, String refCommentId) {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.COMMENT_PUBLISH)
                .addParams("targetId", targetId)
                .addParams("senderId", senderId)
                .addParams("content", content)
                .addParams("refCommentId", refCommentId);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                // Any status other than the success constant is passed on as onError(info, status)
                // rather than treated as success.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onAddComment();
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                // Failures that come without a server reply have no status, so null is passed as
                // the second argument. A viewer can test for that null to tell these failures
                // apart from server refusals.
                viewer.onError(error, null);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog is shown here and dismissed in onAfter, so it brackets the request.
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
     * Removal sends both the comment id and the sender id. Success is reported through
     * onDeleteComment with no payload.
     */
    public void deleteComment(String commentId, String senderId) {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.COMMENT_REMOVE)
                .addParams("commentId", commentId)
                .addParams("senderId", senderId);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onDeleteComment();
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
     * Liking sends only the comment id, with no user id, and reports success through
     * onGoodComment.
     */
    public void goodComment(String commentId) {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.COMMENT_INCREASE_GOOD)
                .addParams("commentId", commentId);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGoodComment();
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
