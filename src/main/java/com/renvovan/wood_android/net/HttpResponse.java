/*
 * Generic response envelope: the caller chooses the data type, and status and info hold the
 * server's values as received.
 */
package com.renvovan.wood_android.net;

/**
 * 服务器统一返回格式: {"status":"0","info":"...","data":...}, status为"0"表示成功
 */
public class HttpResponse<T> {

    private String status;

    private String info;

    private T data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
