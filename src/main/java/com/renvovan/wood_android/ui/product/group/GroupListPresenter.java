/*
 * Fetches the supplier groups owned by the current user and reports the outcome to the viewer. It
 * sends a POST to HttpApi.GROUP_LIST with the uid stored under "pre_uid" as the owner parameter. A
 * success status delivers the data to onGetList. Any other status goes to onError with the
 * response info and status, and a failed request goes to onError with its error text and a null
 * code.
 */
package com.renvovan.wood_android.ui.product.group;

import com.renvovan.wood_android.model.SupplierGroup;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.wangjie.androidbucket.utils.ABPrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.List;

/**
 * Visible list
 */
public class GroupListPresenter extends BasePresenter<GroupListViewer, ABNoneInteractorImpl> {
    void getGroupList() {
        // With no stored uid the default is an empty string, and the request is still sent with
        // that owner value.
        String uid = ABPrefsUtil.getInstance().getString("pre_uid", "");
        OkHttpRequestBuilder builder = OkHttpUtils.post()
                .url(HttpApi.GROUP_LIST)
                .addParams("owner", uid);

        goRequest(builder, new GsonCallback<HttpResponse<List<SupplierGroup>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<SupplierGroup>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGetList(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                viewer.onError(error, null);
            }
        });
    }
}
