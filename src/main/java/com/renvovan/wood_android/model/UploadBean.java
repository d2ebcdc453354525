package com.renvovan.wood_android.model;

/**
 * 上传文件结果
 */
public class UploadBean {
    //文件路径（相对服务器地址）
    public String url;
}
