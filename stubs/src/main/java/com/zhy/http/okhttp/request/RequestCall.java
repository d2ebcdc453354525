// Stand-in for okhttputils' RequestCall (not served by any registry): sends a built request
// through the shared okhttp3 client and hands the outcome to a Callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("unchecked")
public class RequestCall {

    private final Request request;
    private Call call;

    public RequestCall(Request request) {
        this.request = request;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * onBefore runs at once on the calling (main) thread; onResponse or onError, then onAfter,
     * run later on the main thread. A call cancelled by tag delivers nothing.
     */
    public void execute(final Callback callback) {
        // Always 0: no builder here takes an id, unlike okhttputils' id().
        final int id = 0;
        callback.onBefore(request, id);
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        OkHttpUtils.getInstance().addPendingCall(this);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, call, new IOException("request failed, response code " + response.code()), id);
                        return;
                    }
                    deliverResult(callback, callback.parseNetworkResponse(response, id), id);
                } catch (Exception e) {
                    deliverError(callback, call, e, id);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    private void deliverResult(final Callback callback, final Object result, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A cancelled call is dropped here; okhttputils calls onError for it.
                if (OkHttpUtils.getInstance().finishPendingCall(RequestCall.this)) {
                    callback.onResponse(result, id);
                    callback.onAfter(id);
                }
            }
        });
    }

    private void deliverError(final Callback callback, final Call call, final Exception e, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (OkHttpUtils.getInstance().finishPendingCall(RequestCall.this)) {
                    callback.onError(call, e, id);
                    callback.onAfter(id);
                }
            }
        });
    }
}
