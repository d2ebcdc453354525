/*
 * Fetches the hot dictionary entries for a name and passes them to a ContactTitleViewer.
 * getContactTitle sends a GET with the name parameter through goRequest, showing a loading dialog
 * in onBefore and cancelling it in onAfter. A success status in the body yields onContactTitle
 * with the data. Any other status goes to onError with the server's info and status. Calls are not
 * numbered, so if two are in flight, both answers reach the viewer in the order they arrive.
 */
package com.renvovan.wood_android.ui.fragment.contacts;

import com.renvovan.wood_android.model.DictionaryHot;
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

public class ContactTitlePresenter extends BasePresenter<ContactTitleViewer, ABNoneInteractorImpl> {

    void getContactTitle(String name) {
        OkHttpRequestBuilder builder = OkHttpUtils.get().url(HttpApi.DICTIONARY_HOT)
                .addParams("name", name);
        goRequest(builder, new GsonCallback<HttpResponse<List<DictionaryHot>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<DictionaryHot>> response) {
                // Success is judged by the status string in the body. A non-success reply still
                // has a body, so its info and status are both passed on.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onContactTitle(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                // No response body is available here, so the status argument is null.
                viewer.onError(error, null);
            }

            @Override
            public void onBefore(Request request, int id) {
                // The base onBefore runs first, then the dialog is shown.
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
