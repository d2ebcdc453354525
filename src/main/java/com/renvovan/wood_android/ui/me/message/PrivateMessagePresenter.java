/*
 * Wraps four private-message server calls (send, mark read, fetch a page of a conversation,
 * delete), each built as an OkHttp request and handed to goRequest with a Gson callback. Every
 * callback follows one pattern: onBefore shows a loading dialog and onAfter dismisses it. A
 * success status forwards to the matching viewer method, and any other status or a request error
 * goes to viewer.onError. No state is kept between calls; the viewer field is the only link back
 * to the screen.
 */
package com.renvovan.wood_android.ui.me.message;

import com.renvovan.wood_android.model.Message;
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

public class PrivateMessagePresenter extends BasePresenter<PrivateMessageViewer, ABNoneInteractorImpl> {

    /**
     * POSTs the three values as form parameters. On success the viewer only gets onSendMessage,
     * because the body is typed as Object and its data is never read.
     */
    public void sendMessage(String senderId, String receiverId, String message) {
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(HttpApi.MESSAGE_PRIVATE_SEND)
                .addParams("senderId", senderId)
                .addParams("receiverId", receiverId)
                .addParams("message", message);

        goRequest(builder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                // A non-matching server status goes to onError with the server's info text and the
                // status itself, whereas the request-error path below passes null for the status.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {

                    viewer.onSendMessage();

                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String msg) {
                // Request-level failures carry no server status, so null is passed as the second
                // argument.
                viewer.onError(msg, null);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The superclass hook runs first, then the dialog is shown; onAfter dismisses it,
                // so the dialog covers the whole request.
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
     * Marks messages read with a GET that carries the ids in one messageIds string; how several
     * ids are joined into that string is left to the caller.
     */
    public void readMessage(String messageIds) {
        OkHttpRequestBuilder builder = OkHttpUtils.get().url(HttpApi.MESSAGE_PRIVATE_READ)
                .addParams("messageIds", messageIds);

        goRequest(builder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {

                    viewer.onReadMessage();

                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String msg) {
                viewer.onError(msg, null);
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
     * Fetches one page of the conversation between sender and receiver, passing page and size as
     * strings unchanged. This is the only call here whose success reads the response data: the
     * parsed List of Message goes to onGetMessageDetail.
     */
    public void getMessageDetail(String senderId, String receiverId, String page, String size) {
        OkHttpRequestBuilder builder = OkHttpUtils.get().url(HttpApi.MESSAGE_PRIVATE_MY_DETAIL)
                .addParams("senderId", senderId)
                .addParams("receiverId", receiverId)
                .addParams("page", page)
                .addParams("size", size);

        goRequest(builder, new GsonCallback<HttpResponse<List<Message>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<Message>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {

                    viewer.onGetMessageDetail(response.getData());

                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String msg) {
                viewer.onError(msg, null);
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
     * POSTs the same messageIds string that readMessage uses. Success only triggers
     * onDeleteMessage, so reloading any list is up to the viewer.
     */
    public void deleteMessage(String messageIds) {
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(HttpApi.MESSAGE_PRIVATE_REMOVE)
                .addParams("messageIds", messageIds);

        goRequest(builder, new GsonCallback<HttpResponse<Object>>() {
            @Override
            public void onGsonResponse(HttpResponse<Object> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {

                    viewer.onDeleteMessage();

                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String msg) {
                viewer.onError(msg, null);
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
