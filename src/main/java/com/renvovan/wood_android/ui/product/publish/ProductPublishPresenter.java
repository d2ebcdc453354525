/*
 * Publishes a new product or edits an existing one by first uploading local pictures as multipart
 * files and then posting the product's fields as a form. uploadPics is the shared first step. It
 * shows the loading dialog and, on a successful response with data, hands the uploaded entries to
 * an OnUploadCallback, which in productPublish and modifyPublish builds the second request. The
 * dialog opened by the upload therefore stays up until the follow-up request's onAfter cancels it,
 * while every upload failure branch cancels it itself. Results reach the screen through the
 * viewer's onProductPublish, onModifyPublish or onError.
 */
package com.renvovan.wood_android.ui.product.publish;

import android.support.v4.util.ArrayMap;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.UploadBean;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.renvovan.wood_android.utils.FileUtils;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * The viewer field used throughout is inherited from BasePresenter, and each request goes through
 * its goRequest with a GsonCallback that receives the parsed HttpResponse.
 */
public class ProductPublishPresenter extends BasePresenter<ProductPublishViewer, ABNoneInteractorImpl> {

    /**
     * Files are keyed by file name in the order given, a second file of the same name by its
     * path, so pictures of the same name are all uploaded and the album keeps the pictures' order.
     */
    void uploadPics(List<String> list, OnUploadCallback callback) {
        /* 发起请求 */
        OkHttpRequestBuilder builder = OkHttpUtils
                .post()
                .url(HttpApi.UPLOAD_IMG)
                .files("files", FileUtils.uploadFiles(list))
                ;

        // On success this callback only forwards the list and leaves the dialog open; the request
        // started by the OnUploadCallback is what closes it.
        goRequest(builder, new GsonCallback<HttpResponse<List<UploadBean>>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The dialog text covers both the upload and the publish or edit request that
                // follows it.
                viewer.showLoadingDialog("正在提交");
            }

            @Override
            public void onGsonResponse(HttpResponse<List<UploadBean>> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    List<UploadBean> list = response.getData();
                    // A success status with no data is handled as a failure: the dialog is closed
                    // and a fixed message is reported with a null status.
                    if (list == null) {
                        viewer.cancelLoadingDialog();
                        viewer.onError("上传返回数据出错", null);
                    } else {
                        // With a null callback nothing further happens and the dialog is not
                        // cancelled here.
                        if (callback != null) {
                            callback.onUpload(list);
                        }
                    }
                } else {
                    // Passes the server's info text and its status code on to the viewer.
                    viewer.onError(response.getInfo(), response.getStatus());
                    viewer.cancelLoadingDialog();
                }

            }

            @Override
            public void onError(String error) {
                // The error string is reported with a null status, as in the null-data branch.
                viewer.cancelLoadingDialog();
                viewer.onError(error, null);
            }
        });
    }

    /**
     * Called only after a successful upload with non-null data, with the entries in the order the
     * server returned them.
     */
    interface OnUploadCallback {
        void onUpload(List<UploadBean> list);
    }

    /**
     * list holds local picture paths and product supplies the form fields; product.productAlbum is
     * overwritten with the uploaded URLs.
     */
    void productPublish(List<String> list, ProductBean product) {
        uploadPics(list, new OnUploadCallback() {
            @Override
            public void onUpload(List<UploadBean> list) {
                /** 拼接图片url */
                StringBuffer sb = new StringBuffer();
                // Joins the URLs with commas and no trailing comma: URLs a, b, c give "a,b,c", a
                // single URL gives just that URL, and an empty list gives an empty album string.
                for (int i = 0; i < list.size(); i++) {
                    UploadBean bean = list.get(i);
                    sb.append(bean.url);
                    if (i != list.size() - 1) {
                        sb.append(",");
                    }
                }
                // Stored on the bean as well as sent, so the caller's product object ends up
                // holding the published album.
                product.productAlbum = sb.toString();

                // The first five fields are always put in the map; the optional ones below are
                // added only when non-null, so unset values are left out of the form.
                Map<String, String> map = new ArrayMap<>();
                map.put("material", product.material);
                map.put("length", product.length);
                map.put("diameter", product.diameter);
                map.put("supplier", product.supplier);
                map.put("productAlbum", product.productAlbum);
                if (product.storageLocation != null) {
                    map.put("storageLocation", product.storageLocation);
                }
                if (product.serialNo != null) {
                    map.put("serialNo", product.serialNo);
                }
                if (product.locationNum != null) {
                    map.put("locationNum", product.locationNum);
                }
                if (product.cubage != null) {
                    map.put("cubage", product.cubage);
                }
                if (product.stock != null) {
                    map.put("stock", product.stock);
                }
                if (product.description != null) {
                    map.put("description", product.description);
                }
                if (product.whoCanGet != null) {
                    map.put("whoCanGet", product.whoCanGet);
                }
                if (product.supplierGroupId != null) {
                    map.put("supplierGroupId", product.supplierGroupId);
                }

                /* 发起请求 */
                OkHttpRequestBuilder builder = OkHttpUtils
                        .post()
                        .url(HttpApi.PRODUCT_PUBLISH)
                        .params(map);

                // Qualified with the outer class because this runs inside the anonymous upload
                // callback; the upload's dialog is still showing at this point.
                ProductPublishPresenter.this.goRequest(builder, new GsonCallback<HttpResponse<ProductBean>>() {


                    @Override
                    public void onGsonResponse(HttpResponse<ProductBean> response) {
                        if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                            viewer.onProductPublish();
                        } else {
                            viewer.onError(response.getInfo(), response.getStatus());
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // Closes the dialog opened by the upload once this request ends, so
                        // neither onGsonResponse nor onError closes it.
                        viewer.cancelLoadingDialog();
                    }

                    @Override
                    public void onError(String error) {
                        viewer.onError(error, null);
                    }
                });

            }
        });

    }

    /**
     * netPaths are album URLs already on the server and filePaths are new local pictures to upload
     * first. With no new files the upload and its dialog are skipped. netPaths is the caller's
     * list and receives the new URLs, so it must be mutable.
     */
    void modifyPublish(final List<String> netPaths, List<String> filePaths, final ProductBean productBean) {
        if (filePaths == null || filePaths.isEmpty()) {
            modifyPublish(netPaths, productBean);
            return;
        }

        // 先上传图片，拿到图片地址
        uploadPics(filePaths, new OnUploadCallback() {
            @Override
            public void onUpload(List<UploadBean> list) {
                // New URLs go after the existing ones: netPaths [u1] with uploads u2 and u3 gives
                // the album "u1,u2,u3".
                for (UploadBean uploadBean : list) {
                    netPaths.add(uploadBean.url);
                }
                ProductPublishPresenter.this.modifyPublish(netPaths, productBean);
            }
        });
    }

    /**
     * The album is always rebuilt from netPaths, so the product keeps exactly the pictures in that
     * list.
     */
    private void modifyPublish(List<String> netPaths, ProductBean productBean) {
        Map<String, String> map = new ArrayMap<>();
        map.put("id", productBean.id);
        // The edit form sends the material under the key materialId, where the publish form uses
        // material.
        map.put("materialId", productBean.material);
        map.put("length", productBean.length);
        map.put("diameter", productBean.diameter);
        map.put("supplier", productBean.supplier);
        if (productBean.storageLocation != null) {
            map.put("storageLocation", productBean.storageLocation);
        }
        if (productBean.locationNum != null) {
            map.put("locationNum", productBean.locationNum);
        }
        if (productBean.serialNo != null) {
            map.put("serialNo", productBean.serialNo);
        }
        /** 拼接图片url */
        StringBuilder sb = new StringBuilder();
        // Same comma joining as productPublish; an empty netPaths sends an empty album.
        for (int i = 0; i < netPaths.size(); i++) {
            sb.append(netPaths.get(i));
            if (i != netPaths.size() - 1) {
                sb.append(",");
            }
        }
        productBean.productAlbum = sb.toString();
        map.put("productAlbum", productBean.productAlbum);
        if (productBean.cubage != null) {
            map.put("cubage", productBean.cubage);
        }
        if (productBean.stock != null) {
            map.put("stock", productBean.stock);
        }
        if (productBean.description != null) {
            map.put("description", productBean.description);
        }
        if (productBean.whoCanGet != null) {
            map.put("whoCanGet", productBean.whoCanGet);
        }
        if (productBean.supplierGroupId != null) {
            map.put("supplierGroupId", productBean.supplierGroupId);
        }
        /* 发起请求 */
        OkHttpRequestBuilder builder = OkHttpUtils
                .post()
                .url(HttpApi.PRODUCT_MODIFY)
                .params(map);

        goRequest(builder, new GsonCallback<HttpResponse<ProductBean>>() {


            @Override
            public void onGsonResponse(HttpResponse<ProductBean> response) {
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onModifyPublish();
                } else {
                    viewer.onError(response.getInfo(), response.getStatus());
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Closes the upload's dialog when pictures were uploaded first; on the direct path
                // this class opened no dialog.
                viewer.cancelLoadingDialog();
            }

            @Override
            public void onError(String error) {
                viewer.onError(error, null);
            }
        });

    }
}
