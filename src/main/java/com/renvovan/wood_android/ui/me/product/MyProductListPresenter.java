/*
 * Builds and sends the requests behind the my-products screen: it loads a page of products
 * filtered by a query and one of three list kinds, and it deletes, lists for sale or withdraws a
 * single product by id. Every method builds an OkHttp POST builder and hands it, with a GSON
 * callback, to the inherited goRequest. In each callback, a success status forwards the data or a
 * confirmation to the matching viewer method. Any other status goes to viewer.onError with the
 * server's info and status, and a transport error goes to viewer.onError with a null status. Each
 * request shows a loading dialog in onBefore and cancels it in onAfter.
 */
package com.renvovan.wood_android.ui.me.product;

import android.support.v4.util.ArrayMap;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.ProductQuery;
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
* 我的产品 presenter
*/

public class MyProductListPresenter extends BasePresenter<MyProductListViewer, ABNoneInteractorImpl> {

    /**
     * List kind codes for getListData's type argument. ON_SELL and OUT_SELL each pick their own
     * endpoint, while WAREHOUE, like any unmatched value, selects the private list.
     */
    public static final int ON_SELL = 1;
    public static final int OUT_SELL = 2;
    public static final int WAREHOUE = 3;

    /**
     * 得到我的产品数据
     */
    void getListData(ProductQuery query,int type){
        // The query must be non-null, since its fields are read without a check. Optional filters
        // are sent only when set, so a null field is left out rather than posted as an empty
        // value.
        Map<String, String> params = new ArrayMap<>();
        if (query.beginLength != null) {
            params.put("beginLength", query.beginLength);
        }
        if (query.endLength != null) {
            params.put("endLength", query.endLength);
        }
        if (query.beginDiameter != null) {
            params.put("beginDiameter", query.beginDiameter);
        }
        if (query.endDiameter != null) {
            params.put("endDiameter", query.endDiameter);
        }
        if (query.supplier != null) {
            params.put("supplier", query.supplier);
        }
        if (query.material != null) {
            params.put("material", query.material);
        }
        if (query.sortProperty != null) {
            params.put("sortProperty", query.sortProperty);
        }
        if (query.sortType != null) {
            params.put("sortType", query.sortType);
        }
        if (query.searchString != null) {
            params.put("searchString", query.searchString);
        }
        // Page is always sent, turned into text by concatenation, so a page of 2 posts "2". The
        // user id comes from the stored pre_uid preference and is an empty string when none is
        // stored.
        params.put("page", query.page + "");
        params.put("currentUserId", ABPrefsUtil.getInstance().getString("pre_uid",""));
        OkHttpRequestBuilder requestBuilder;
        // any type other than on sale / off sale falls back to the warehouse list
        if (type == ON_SELL) {
            requestBuilder = OkHttpUtils.post().url(HttpApi.PRODUCT_ONSALE_LIST).params(params);
        } else if (type == OUT_SELL) {
            requestBuilder = OkHttpUtils.post().url(HttpApi.PRODUCT_OUTSALE_LIST).params(params);
        } else {
            requestBuilder = OkHttpUtils.post().url(HttpApi.PRODUCT_PRIVATE_LIST).params(params);
        }
        // The callback's type decides how the body is parsed: data is read as a list of products
        // and passed to onListData as it arrives.
        goRequest(requestBuilder, new GsonCallback<HttpResponse<List<ProductBean>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<ProductBean>> response) {
                if(response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onListData(response.getData());
                }else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A null status lets the viewer tell a request-level failure apart from a failure
                // the server reported with its own status.
                viewer.onError(errorMsg,null);
            }
            @Override
            public void onBefore(Request request, int id) {
                // The super call comes first so any behaviour of the base callback is kept; the
                // dialog then stays up until onAfter cancels it.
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
     * 删除产品
     */
    void deleteProduct(String productID){
        // Only a single productId field is posted, and the id string is sent as given.
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.PRODUCT_DELETE)
                .addParams("productId", productID);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<String>>() {
            @Override
            public void onGsonResponse(HttpResponse<String> response) {
                if(response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    // The String payload is not read; the viewer gets only a success signal and no
                    // changed data.
                    viewer.onDeleteProduct();
                }else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg,null);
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
     * 上架产品
     */
    void upProduct(String productID){
        // Same request shape as deleteProduct, differing only in the endpoint and in calling
        // onUpProduct on success.
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.PRODUCT_ONSOLD)
                .addParams("productId", productID);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<String>>() {
            @Override
            public void onGsonResponse(HttpResponse<String> response) {
                if(response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onUpProduct();
                }else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg,null);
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
     * 下架产品
     */
    void downProduct(String productID){
        // Same request shape as upProduct, but it posts to the withdraw endpoint and reports
        // through onDownProduct.
        OkHttpRequestBuilder requestBuilder = OkHttpUtils.post()
                .url(HttpApi.PRODUCT_OUTSOLD)
                .addParams("productId", productID);
        goRequest(requestBuilder, new GsonCallback<HttpResponse<String>>() {
            @Override
            public void onGsonResponse(HttpResponse<String> response) {
                if(response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onDownProduct();
                }else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String errorMsg) {
                viewer.onError(errorMsg,null);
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
