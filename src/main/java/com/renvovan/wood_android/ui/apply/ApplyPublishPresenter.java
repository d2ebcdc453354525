/*
 * Submits a supplier application in two requests chained through callbacks. The photo file is
 * uploaded first, and only when that reply reports success with data is the returned URL posted
 * together with the name, the ID number and the stored user id. The loading dialog opened in the
 * upload's onBefore stays up across both requests. It is closed either on an upload failure or in
 * the form post's onAfter. Failures go to viewer.onError and success ends in
 * viewer.onApplyToPublish.
 */
package com.renvovan.wood_android.ui.apply;

import android.support.v4.util.ArrayMap;

import com.renvovan.wood_android.model.UploadBean;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.wangjie.androidbucket.utils.ABPrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

public class ApplyPublishPresenter extends BasePresenter<ApplyPublishViewer, ABNoneInteractorImpl> {

    void applyPublish(String name, String idNum, String filePath) {
        uploadImg(name, idNum, filePath);
    }

    private void uploadImg(final String name, final String idNum, final String filePath) {
        File file = new File(filePath);
        // One file part, keyed by the file's own name and sent under the form field files.
        Map<String, File> params = new ArrayMap<>();
        params.put(file.getName(), file);
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(HttpApi.UPLOAD_IMG).files("files", params);
        goRequest(builder, new GsonCallback<HttpResponse<List<UploadBean>>>() {

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                viewer.showLoadingDialog("正在提交");
            }

            @Override
            public void onGsonResponse(HttpResponse<List<UploadBean>> data) {
                if (data.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    // On this path the dialog is left open; postData's onAfter closes it after the
                    // second request.
                    List<UploadBean> beans = data.getData();
                    if (beans == null) {
                        viewer.cancelLoadingDialog();
                        viewer.onError("上传返回数据出错", null);
                    } else {
                        // Only the first uploaded item's URL is used, matching the single file
                        // sent.
                        UploadBean bean = beans.get(0);
                        String imgUrl = bean.url;
                        postData(name, idNum, imgUrl);
                    }
                } else {
                    // Server-reported failure: the info text is shown and the status is passed on
                    // as the error code.
                    viewer.onError(data.getInfo(), data.getStatus());
                    viewer.cancelLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                viewer.cancelLoadingDialog();
                viewer.onError(error, null);
            }
        });
    }

    private void postData(String name, String idNum, String imgUrl) {
        // User id read from preferences under pre_uid; an empty string is sent if none is stored.
        String uid = ABPrefsUtil.getInstance().getString("pre_uid", "");
        Map<String, String> params = new ArrayMap<>();
        params.put("realName", name);
        params.put("idCardNum", idNum);
        params.put("idCardPicUrl", imgUrl);
        params.put("id", uid);
        OkHttpRequestBuilder builder = OkHttpUtils.post().url(HttpApi.SUPPLIER_REQUEST_ENTER).params(params);
        goRequest(builder, new GsonCallback<HttpResponse<String>>() {

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                viewer.cancelLoadingDialog();
            }

            @Override
            public void onGsonResponse(HttpResponse<String> data) {
                if (data.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onApplyToPublish();
                } else {
                    viewer.onError(data.getInfo(), data.getStatus());
                }
            }

            @Override
            public void onError(String error) {
                viewer.onError(error, null);
            }
        });
    }
}
