// Stand-in for okhttputils' OkHttpUtils (not served by any registry): the entry point of the
// request builders over one shared okhttp3 client, and cancelling of requests by their tag.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpUtils sInstance;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    /** Calls sent and not yet delivered; a call leaves this list when delivered or cancelled. */
    private final List<RequestCall> mPendingCalls = new ArrayList<>();

    private OkHttpUtils() {
    }

    public static synchronized OkHttpUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpUtils();
        }
        return sInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Cancels every pending call whose request tag equals {@code tag}; they deliver nothing. */
    public void cancelTag(Object tag) {
        synchronized (mPendingCalls) {
            // Only calls sent by RequestCall.execute are found; okhttputils searches the okhttp
            // dispatcher's queued and running calls.
            Iterator<RequestCall> it = mPendingCalls.iterator();
            while (it.hasNext()) {
                RequestCall requestCall = it.next();
                if (tag.equals(requestCall.getRequest().tag())) {
                    requestCall.cancel();
                    it.remove();
                }
            }
        }
    }

    public void addPendingCall(RequestCall requestCall) {
        synchronized (mPendingCalls) {
            mPendingCalls.add(requestCall);
        }
    }

    /** Removes the call from the pending ones; false if it was cancelled meanwhile. */
    public boolean finishPendingCall(RequestCall requestCall) {
        synchronized (mPendingCalls) {
            return mPendingCalls.remove(requestCall);
        }
    }
}
