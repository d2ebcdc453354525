/*
 * Fetches one product's full record for a ProductInfoViewer: getProductInfo builds a GET with the
 * id and hands it to goRequest. The callback shows a loading dialog before the request and hides
 * it after, passes the data to onGetInfo when the status is the success constant, and otherwise
 * calls onError with the server's info and status.
 */
package com.renvovan.wood_android.ui.product.info;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.Request;

public class ProductInfoPresenter extends BasePresenter<ProductInfoViewer, ABNoneInteractorImpl> {

    public void getProductInfo(String productId) {
        OkHttpRequestBuilder builder  = OkHttpUtils
                .get()
                .url(HttpApi.PRODUCT_INFO)
                .addParams("uid", productId);

        goRequest(builder, new GsonCallback<HttpResponse<ProductBean>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                viewer.showLoadingDialog(null);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }

            @Override
            public void onGsonResponse(HttpResponse<ProductBean> response) {
                // Any status other than Constants.RESULT_STATUS_SUCCESS counts as a server-side
                // error and reaches onError with that status.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGetInfo(response.getData());
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String message) {
                // A null status separates transport failures from errors reported by the server.
                viewer.onError(message, null);
            }
        });

    }

}
