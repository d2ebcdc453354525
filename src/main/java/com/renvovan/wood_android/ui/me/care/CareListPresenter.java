/*
 * Loads one page of a user's follow list or fan list from the server and passes the parsed entries
 * to a CareListViewer. Each method builds a GET request carrying the uid and page number and hands
 * it to goRequest from the base presenter. The callback sends a success status to onListData, and
 * sends any other status or a transport failure to onError. onBefore shows a loading dialog and
 * onAfter cancels it, so the dialog surrounds every request.
 */
package com.renvovan.wood_android.ui.me.care;

import com.renvovan.wood_android.model.MyCare;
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

public class CareListPresenter extends BasePresenter<CareListViewer, ABNoneInteractorImpl> {

    /**
     * Only uid and page go into the query, with page sent as a decimal string; for example, page 2
     * becomes "2".
     */
    void getListData(String id, int page, int size) {
        OkHttpRequestBuilder builder = OkHttpUtils
                .get()
                .url(HttpApi.FOLLOW_MY_CARE)
                .addParams("uid", id)
                .addParams("page", page + "");
        goRequest(builder, new GsonCallback<HttpResponse<List<MyCare>>>() {

            @Override
            public void onGsonResponse(HttpResponse<List<MyCare>> response) {
                // The status is compared with the shared success constant, and only an exact match
                // counts as success.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onListData(response.getData());
                } else {
                    // Server-side failures carry both the server's message and its status code.
                    // Transport failures below arrive with a null status, so the viewer can tell
                    // the two apart.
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
                // The dialog opens before the request goes out. It is closed in onAfter, which
                // runs whether the call succeeded or failed.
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
     * Same flow as getListData but sent to the FOLLOW endpoint. Both methods report through
     * onListData, so the viewer has to know which of them it called.
     */
    void getFansListData(String id, int page, int size) {
        OkHttpRequestBuilder builder = OkHttpUtils
                .get()
                .url(HttpApi.FOLLOW)
                .addParams("uid", id)
                .addParams("page", page + "");
        goRequest(builder, new GsonCallback<HttpResponse<List<MyCare>>>() {

            @Override
            public void onGsonResponse(HttpResponse<List<MyCare>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onListData(response.getData());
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
