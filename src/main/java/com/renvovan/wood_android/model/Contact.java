/*
 * Read-only view of one contact: it has no setters or constructor arguments, so its fields are set
 * only by reflection, such as a JSON parser filling them.
 */
package com.renvovan.wood_android.model;

/**
 * 联系人（与Supplier同样的数据结构）
 */
public class Contact {
    private String id;

    //手机
    private String mobile;

    //昵称
    private String nickName;

    //公司名称
    private String companyName;

    //头像Url
    private String logoUrl;

    //供应商产品
    private String product;

    //工作人员状态：FREE 空闲
    private String workerStatus;

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getProduct() {
        return product;
    }

    /**
     * Returns the raw status string; callers compare it to values such as FREE themselves.
     */
    public String getWorkerStatus() {
        return workerStatus;
    }
}
