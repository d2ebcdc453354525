/*
 * Base for presenters that send OkHttp requests through goRequest, which checks connectivity, adds
 * a User-Agent header and tags each request with the viewer.
 */
package com.renvovan.wood_android.ui.base;

import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.application.ABApplication;
import com.wangjie.androidbucket.mvp.ABBasePresenter;
import com.wangjie.androidbucket.mvp.ABInteractor;
import com.wangjie.androidbucket.utils.ABAppUtil;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

public class BasePresenter<V extends IBaseViewer, I extends ABInteractor> extends ABBasePresenter<V, I> {

    public void goRequest(OkHttpRequestBuilder builder, GsonCallback<?> callback) {
        // When offline the request is never built, so none of the callback's hooks run and the
        // viewer gets onError with the network code.
        if (!ABAppUtil.isOnline(ABApplication.getInstance())) {
            viewer.onError("没有连上网络", Constants.RESULT_CODE_NETWORK);
        } else {
            //设置User-Agent
            builder.addHeader("User-Agent", "Android");
            //以viewer为tag，界面销毁时可按tag取消请求
            builder.tag(viewer);
            builder.build().execute(callback);
        }
    }
}
