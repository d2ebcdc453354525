/*
 * Uploads local image files in one multipart POST and passes the server's list of UploadBean
 * results to UpLoadImageViewer, along with the caller's type. A loading dialog is shown before the
 * request and cancelled in each outcome branch: success with data, success with null data, an
 * error status, and a failed request.
 */
package com.renvovan.wood_android.ui.me;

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

import okhttp3.Request;

public class UpLoadImagePresenter extends BasePresenter<UpLoadImageViewer, ABNoneInteractorImpl> {
  /**
   * type is never sent to the server. It is carried through to onUpLoadImages so the viewer can
   * tell which upload finished.
   */
  public void uploadImages(List<String> filePaths, final int type) {
    OkHttpRequestBuilder builder = OkHttpUtils.post()
        .url(HttpApi.UPLOAD_IMG)
        .files("files", FileUtils.uploadFiles(filePaths));
    goRequest(builder, new GsonCallback<HttpResponse<List<UploadBean>>>() {

      @Override public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        viewer.showLoadingDialog("正在提交");
      }

      @Override public void onGsonResponse(HttpResponse<List<UploadBean>> response) {
        if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
          List<UploadBean> resultData = response.getData();
          // A success status with no data is reported as an error with a null status.
          if (resultData == null) {
            viewer.cancelLoadingDialog();
            viewer.onError("上传返回数据出错", null);
          } else {
            viewer.cancelLoadingDialog();
            viewer.onUpLoadImages(resultData, type);
          }
        } else {
          viewer.onError(response.getInfo(), response.getStatus());
          viewer.cancelLoadingDialog();
        }
      }

      @Override public void onError(String error) {
        viewer.cancelLoadingDialog();
        viewer.onError(error, null);
      }
    });
  }
}
