package com.renvovan.wood_android.model;

/**
 * Followed supplier record; counts and ranks stay strings as received.
 */
public class MyCare {
    public String id;

    //创建时间
    public String creationTime;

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

    //关注状态
    public String careStatus;

    //总页数
    public String total;
}
