// Stand-in for okhttputils' OkHttpRequestBuilder (not served by any registry): the common part
// of the request builders (url, tag, headers), typed by the concrete builder so calls chain.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {

    protected String url;
    protected Object tag;
    protected Headers.Builder headers = new Headers.Builder();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        // A repeated key is sent twice; okhttputils keeps only the last.
        headers.add(key, val);
        return (T) this;
    }

    /** A request builder with the tag and headers set; the subclass adds url and method. */
    protected Request.Builder newRequestBuilder() {
        return new Request.Builder().tag(tag).headers(headers.build());
    }

    public abstract RequestCall build();
}
