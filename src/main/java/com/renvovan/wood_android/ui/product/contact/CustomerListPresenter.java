/*
 * Talks to the server for the member picker. getCustomerList fetches the user list with a GET and
 * hands it to the viewer, and createGroup posts a new group's name, member ids and the current
 * user id. Both report a success status through the matching viewer callback and anything else
 * through viewer.onError, with a null status for transport errors.
 */
package com.renvovan.wood_android.ui.product.contact;

import android.support.v4.util.ArrayMap;

import com.renvovan.wood_android.model.CheckedSupplier;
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
import java.util.Map;

import okhttp3.Request;

/**
 * 客户列表presenter
 */
public class CustomerListPresenter extends BasePresenter<CustomerListViewer,ABNoneInteractorImpl> {


    void getCustomerList() {
        // No loading dialog here: unlike createGroup, this callback does not override onBefore or
        // onAfter.
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.get()
                .url(HttpApi.USER_LIST);
        goRequest(requestBuilder,new GsonCallback<HttpResponse<List<CheckedSupplier>>>() {

            @Override
            public void onGsonResponse(HttpResponse<List<CheckedSupplier>> response) {
                if(response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    // Data may be null; the activity then keeps the list it already shows.
                    viewer.onGetCustomerList(response.getData());
                }else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg, null);
            }
        });
    }

    void createGroup(String name,String menberIds) {
        // The id stored under pre_uid, or an empty string when none is stored.
        String uid = ABPrefsUtil.getInstance().getString("pre_uid", "");
        Map<String, String> params = new ArrayMap<>();
        params.put("groupName", name);
        // memberIds is sent as the single string the screen built; nothing here splits or checks
        // it.
        params.put("memberIds", menberIds);
        params.put("userId", uid);
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.GROUP_ADD)
                .params(params);
        // The raw response type is used because only the status and info are read, never the data.
        goRequest(requestBuilder, new GsonCallback<HttpResponse>(){

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                viewer.showLoadingDialog("正在创建分组");
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }

            @Override
            public void onGsonResponse(HttpResponse response) {
                if(response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onCreateGroup();
                }else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg,null);
            }
        });
    }
}
