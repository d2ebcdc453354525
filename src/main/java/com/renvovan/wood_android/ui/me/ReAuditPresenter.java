/*
 * Sends a user's profile to the server in one of two POST requests and reports the outcome to the
 * ReAuditViewer. onGetSubmit posts to the re-audit endpoint and compeletPersonInfo posts to the
 * completion endpoint. Both send the same seventeen form parameters and turn each null User field
 * into an empty string. Each call hands its builder to goRequest with a callback that shows a
 * loading dialog before the request, hides it afterwards, and then calls either the success method
 * or onError depending on the returned status.
 */
package com.renvovan.wood_android.ui.me;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.Request;

/**
 * The presenter is typed on ReAuditViewer with no interactor, and every callback reports to
 * viewer, a field inherited from BasePresenter.
 */
public class ReAuditPresenter extends BasePresenter<ReAuditViewer, ABNoneInteractorImpl> {
  /**
   * user must not be null because every field is read. Null fields become empty strings, so a user
   * with fax == null sends fax with an empty value and the parameter is never left out.
   */
  void onGetSubmit(User user){
    OkHttpRequestBuilder builder = OkHttpUtils.post()
        .url(HttpApi.USER_RE_AUDIT)
        .addParams("id", (user.id == null) ? "" : user.id)
        .addParams("email", (user.email == null) ? "" : user.email)
        .addParams("nickName", (user.nickName == null) ? "" : user.nickName)
        .addParams("sex", (user.sex == null) ? "" : user.sex)
        .addParams("address", (user.address == null) ? "" : user.address)
        .addParams("phone", (user.phone == null) ? "" : user.phone)
        .addParams("fax", (user.fax == null) ? "" : user.fax)
        .addParams("companyName", (user.companyName == null) ? "" : user.companyName)
        .addParams("logoUrl", (user.logoUrl == null) ? "" : user.logoUrl)
        .addParams("product", (user.product == null) ? "" : user.product)
        .addParams("companyWeChatNo",
            (user.companyWeChatNo == null) ? "" : user.companyWeChatNo)
        .addParams("companyIntro", (user.companyIntro == null) ? "" : user.companyIntro)
        .addParams("companyTwoDimensionCode",
            (user.companyTwoDimensionCode == null) ? "" : user.companyTwoDimensionCode)
        .addParams("tjTwoDimensionCode",
            (user.tjTwoDimensionCode == null) ? "" : user.tjTwoDimensionCode)
        .addParams("companyAlbum", (user.companyAlbum == null) ? "" : user.companyAlbum)
        .addParams("certificationPerson",
            (user.certificationPerson == null) ? "" : user.certificationPerson)
        .addParams("certificationPersonPhone",
            (user.certificationPersonPhone == null) ? "" : user.certificationPersonPhone);

    // goRequest from BasePresenter runs the built request, and the callback parses the body as
    // HttpResponse<User>.
    goRequest(builder, new GsonCallback<HttpResponse<User>>() {
      @Override public void onGsonResponse(HttpResponse<User> response) {
        // Only an exact match with RESULT_STATUS_SUCCESS counts as success. Any other status goes
        // to onError with the server's info text and that status.
        if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
          viewer.onSubmit(response.getData());
        } else {
          viewer.onError(response.getInfo(), response.getStatus());
        }
      }

      // A failed request or a failed parse has no server status, so null is passed as the second
      // argument.
      @Override public void onError(String error) {
        viewer.onError(error, null);
      }

      @Override public void onBefore(Request request, int id) {
        // super is called first so the base callback keeps its own behaviour before the dialog
        // appears.
        super.onBefore(request, id);
        viewer.showLoadingDialog("加载中...");
      }

      // OkHttpUtils calls onAfter after both the response path and the error path, so the dialog
      // is hidden whichever branch ran.
      @Override public void onAfter(int id) {
        super.onAfter(id);
        viewer.cancelLoadingDialog();
      }
    });

  }

  /**
   * This sends the same parameters with the same null handling as onGetSubmit; only the endpoint
   * differs, and success is reported through onCompeletPersonInfo. Any change to the parameter
   * list has to be made in both methods.
   */
  void compeletPersonInfo(User user){
    OkHttpRequestBuilder builder = OkHttpUtils.post()
        .url(HttpApi.USER_PERFECT)
        .addParams("id", (user.id == null) ? "" : user.id)
        .addParams("email", (user.email == null) ? "" : user.email)
        .addParams("nickName", (user.nickName == null) ? "" : user.nickName)
        .addParams("sex", (user.sex == null) ? "" : user.sex)
        .addParams("address", (user.address == null) ? "" : user.address)
        .addParams("phone", (user.phone == null) ? "" : user.phone)
        .addParams("fax", (user.fax == null) ? "" : user.fax)
        .addParams("companyName", (user.companyName == null) ? "" : user.companyName)
        .addParams("logoUrl", (user.logoUrl == null) ? "" : user.logoUrl)
        .addParams("product", (user.product == null) ? "" : user.product)
        .addParams("companyWeChatNo",
            (user.companyWeChatNo == null) ? "" : user.companyWeChatNo)
        .addParams("companyIntro", (user.companyIntro == null) ? "" : user.companyIntro)
        .addParams("companyTwoDimensionCode",
            (user.companyTwoDimensionCode == null) ? "" : user.companyTwoDimensionCode)
        .addParams("tjTwoDimensionCode",
            (user.tjTwoDimensionCode == null) ? "" : user.tjTwoDimensionCode)
        .addParams("companyAlbum", (user.companyAlbum == null) ? "" : user.companyAlbum)
        .addParams("certificationPerson",
            (user.certificationPerson == null) ? "" : user.certificationPerson)
        .addParams("certificationPersonPhone",
            (user.certificationPersonPhone == null) ? "" : user.certificationPersonPhone);

    goRequest(builder, new GsonCallback<HttpResponse<User>>() {
      @Override public void onGsonResponse(HttpResponse<User> response) {
        if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
          viewer.onCompeletPersonInfo(response.getData());
        } else {
          viewer.onError(response.getInfo(), response.getStatus());
        }
      }

      @Override public void onError(String error) {
        viewer.onError(error, null);
      }

      @Override public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        viewer.showLoadingDialog("加载中...");
      }

      @Override public void onAfter(int id) {
        super.onAfter(id);
        viewer.cancelLoadingDialog();
      }
    });

  }
}
