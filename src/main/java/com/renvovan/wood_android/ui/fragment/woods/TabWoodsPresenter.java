/*
 * Runs the network requests for the woods tab and reports back to the TabWoodsViewer held in
 * viewer. Each method builds an OkHttpUtils GET or POST, hands it to goRequest with a GsonCallback
 * that parses an HttpResponse, and most compare its status with Constants.RESULT_STATUS_SUCCESS.
 * Supplier and category failures are only logged, product-list failures go to viewer.onError, and
 * the publish-audit status is passed on whatever it is.
 */
package com.renvovan.wood_android.ui.fragment.woods;

import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.ProductQuery;
import com.renvovan.wood_android.model.Supplier;
import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.wangjie.androidbucket.utils.ABPrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class TabWoodsPresenter extends BasePresenter<TabWoodsViewer,ABNoneInteractorImpl> {

    private static final String TAG = "TabWoodsPresenter";

    /**
     * On success the data list, possibly null, goes to onGetSuppliers; otherwise the info and
     * status are logged and the view is not told, so its supplier tab keeps its previous contents.
     */
    void getSuppliers(){
        GetBuilder getBuilder = OkHttpUtils.get().url(HttpApi.GET_SUPPLIERS);
        goRequest(getBuilder, new GsonCallback<HttpResponse<List<Supplier>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<Supplier>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onGetSuppliers(response.getData());
                }else{
                    Log.e(TAG, "getSuppliers: " + response.getInfo() + " ; " + response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "onError getSuppliers: " + error);
            }
        });
    }

    /**
     * Mirrors getSuppliers for the wood-category list.
     */
    void getWoodCategory() {
        GetBuilder getBuilder = OkHttpUtils.get().url(HttpApi.GET_WOOD_CATEGORY);
        goRequest(getBuilder, new GsonCallback<HttpResponse<List<WoodCategory>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<WoodCategory>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onGetWoodCategory(response.getData());
                }else{
                    Log.e(TAG, "getWoodCategory: " + response.getInfo() + " ; " + response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "onError getWoodCategory: " + error);
            }
        });
    }


    /**
     * Turns the query into form parameters, leaving out every null field so the server gets no
     * value for it. Example: a query with only supplier "s1" set and page 2 sends supplier=s1,
     * page=2 and currentUserId.
     */
    void searchList(ProductQuery productQuery ) {
        Map<String, String> params = new ArrayMap<>();
        if(productQuery.beginLength != null) {
            params.put("beginLength", productQuery.beginLength);
        }
        if(productQuery.endLength != null) {
            params.put("endLength", productQuery.endLength);
        }

        if(productQuery.beginDiameter != null) {
            params.put("beginDiameter", productQuery.beginDiameter);
        }
        if(productQuery.endDiameter != null) {
            params.put("endDiameter", productQuery.endDiameter);
        }

        if(productQuery.supplier != null) {
            params.put("supplier", productQuery.supplier);
        }
        if(productQuery.material != null) {
            params.put("material", productQuery.material);
        }

        if(productQuery.sortProperty != null) {
            params.put("sortProperty", productQuery.sortProperty);
        }

        if(productQuery.sortType != null) {
            params.put("sortType", productQuery.sortType);
        }

        if(productQuery.searchString != null) {
            params.put("searchString", productQuery.searchString);
        }

        // page is sent on every call, as a decimal string, even when all filters are null.
        params.put("page", productQuery.page + "");
        // The user id is read from preferences under "pre_uid"; with no stored id an empty string
        // is sent.
        params.put("currentUserId", ABPrefsUtil.getInstance().getString("pre_uid", ""));

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(HttpApi.PRODUCT_LIST);
        postFormBuilder.params(params);
        goRequest(postFormBuilder, new GsonCallback<HttpResponse<List<ProductBean>>>() {
            @Override
            public void onGsonResponse(HttpResponse<List<ProductBean>> response) {
                // A non-success status is reported with the response info as message and its
                // status as code.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)){
                    viewer.onSearchList(response.getData());
                }else{
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                // The error callback carries only a message, so the code passed on is null.
                viewer.onError(error,null);
            }
        });
    }

    /**
     * Shows the loading dialog in onBefore and dismisses it in onAfter around the request. The
     * status is not compared with the success constant here; it is itself the answer, handed to
     * onGetPublishAudit. Errors reach viewer.onError with a null code.
     */
    void getUserPublishAudit (){
        GetBuilder getBuilder = OkHttpUtils.get().url(HttpApi.HAS_PUBLISH_AUDIT)
                .addParams("userId", ABPrefsUtil.getInstance().getString("pre_uid",""));
        goRequest(getBuilder, new GsonCallback<HttpResponse>() {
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
            public void onGsonResponse(HttpResponse response) {
                viewer.onGetPublishAudit(response.getStatus());
            }

            @Override
            public void onError(String error) {
                viewer.onError(error,null);
            }
        });
    }

}
