/*
 * Loads one page of contact search results for a keyword and delivers it to a ContactListViewer.
 * Before sending the GET with q and page, each call takes a new number from the shared requests
 * counter. On a successful response the callback compares its number with the counter and drops
 * answers from calls that were superseded. A loading dialog wraps each request.
 */
package com.renvovan.wood_android.ui.fragment.contacts;

import com.renvovan.wood_android.model.Contact;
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

public class ContactPresenter extends BasePresenter<ContactListViewer, ABNoneInteractorImpl> {

    /** Counts the list requests; only the answer to the newest is shown. */
    private int requests;

    void getContactList(String keyword, String page, String pageCount) {
        // Example: call A gets 1 and call B gets 2, leaving requests at 2. If A's answer arrives
        // after B was sent, 1 != 2 and it is discarded, while B's answer passes the check.
        final int request = ++requests;
        OkHttpRequestBuilder builder = OkHttpUtils.get().url(HttpApi.DICTIONARY_SEARCH)
                .addParams("q", keyword)
                .addParams("page", page);
        // The callback reads the live counter rather than a copy, so any call made after this one
        // makes this call's answer stale.
        goRequest(builder, new GsonCallback<HttpResponse<List<Contact>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<Contact>> response) {
                if (request != requests) {
                    // An older page or keyword, asked for before the list was reset.
                    return;
                }
                // The check sits after the staleness test, so a stale answer never reaches
                // onContactList or onError, whatever its status.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onContactList(response.getData());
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
