/*
 * Parses the body of a successful HTTP response from JSON into the type argument of a concrete
 * subclass, and hands the result to onGsonResponse. That type is read by reflection in the
 * constructor, so a subclass must supply a concrete type argument, as in new
 * GsonCallback<UserBean>() {}. Any failure is funnelled into the single-argument onError: a
 * transport exception becomes a short message, and a parse failure becomes null.
 */
package com.renvovan.wood_android.net.callback;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.wangjie.androidbucket.log.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

import okhttp3.Call;

public abstract class GsonCallback<T> extends StringCallback {

    private static final String TAG = "GsonCallback";
    /**
     * Resolved once per instance and reused for every response this callback handles.
     */
    private Type type;

    public GsonCallback() {
        type = getSuperclassTypeParameter(getClass());
    }

    /**
     * Reads the type argument from the direct superclass. For a subclass declared as extends
     * GsonCallback<List<Foo>>, this returns List<Foo>. A raw subclass has a plain Class as its
     * superclass, so it fails fast instead of parsing into an unknown type.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    /**
     * The try block also wraps onGsonResponse, so an exception thrown by the subclass handler is
     * reported as onError(null), just like malformed JSON.
     */
    @Override
    public void onResponse(String response, int id) {
        try {
            Logger.d(TAG, "onResponse: " + response + " \nid= " + id);
            Gson gson = new Gson();
            T object = gson.fromJson(response, type);
            onGsonResponse(object);
        } catch (Exception e) {
            e.printStackTrace();
            onError(null);
        }
    }

    /**
     * The branch order decides the message. SocketTimeoutException and ConnectException are
     * IOExceptions, not RuntimeExceptions, so they reach their own branches, while any unchecked
     * exception takes the generic request-error message. Anything unmatched passes null.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        Logger.e(TAG, "onError:  id = " + id + " \n call= " + call.request().toString() , e);
        if (e instanceof TimeoutException){
            onError("连接超时");
        }else if (e instanceof SocketTimeoutException){
            onError("网络连接超时");
        }else if (e instanceof RuntimeException){
            onError("请求异常");
        }else if (e instanceof ConnectException){
            onError("连接不到服务器");
        }else {
            onError(null);
        }
    }

    public abstract void onError(String error);

    public abstract void onGsonResponse(T bean);

}
