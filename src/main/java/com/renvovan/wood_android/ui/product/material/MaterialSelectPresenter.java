/*
 * Fetches the wood category list with a GET request and reports the outcome to the attached
 * viewer. A reply whose status equals the success constant delivers its data to onGetMaterials.
 * Any other status, or a failed request, goes to the viewer's onError.
 */
package com.renvovan.wood_android.ui.product.material;

import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.List;

public class MaterialSelectPresenter extends BasePresenter<MaterialSelectViewer, ABNoneInteractorImpl> {
    public void getMaterials() {
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.get()
                .url(HttpApi.GET_WOOD_CATEGORY);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<List<WoodCategory>>>() {

            @Override
            public void onGsonResponse(HttpResponse<List<WoodCategory>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGetMaterials(response.getData());
                } else {
                    // The server's info text and its non-success status are both passed on.
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String message) {
                // Request failures carry no status, so null is passed as the second argument.
                viewer.onError(message, null);
            }
        });
    }
}
