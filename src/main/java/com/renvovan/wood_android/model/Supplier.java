package com.renvovan.wood_android.model;

/**
 * Supplier record; counts and ranks stay strings as received.
 */
public class Supplier {
    public String id;

    //创建时间
    public String creationTime;

    //修改时间
    public String modifiedTime;

    //手机
    public String mobile;

    //昵称
    public String nickName;

    //地址
    public String address;

    //电话
    public String phone;

    //公司名称
    public String companyName;

    //头像Url
    public String logoUrl;

    //供应商产品
    public String product;

    //供应商热度排名
    public String hotRank;

    //好评数
    public String good;

    //差评数
    public String bad;

    //评论数
    public String commentCount;

    //供应商积分
    public String score;

    //工作人员
    public String workerStatus;

    public Supplier(){

    }

    /**
     * Builds a supplier holding only a company name.
     */
    public Supplier(String companyName){
        this.companyName = companyName;
    }
}
