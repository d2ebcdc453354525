/*
 * User profile data, Serializable so a whole User can be written as a Java object. deepClone
 * copies a user by serializing it to an in-memory byte array and reading it back. toString prints
 * every field. All fields are Strings, so roles, counts and flags are held as text.
 */
package com.renvovan.wood_android.model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

public class User implements Serializable {

    public String id;
    public String mobile;
    public String nickName;
    public String email;
    public String address;
    public String phone;
    public String fax;
    public String status;
    //公司名称
    public String companyName;

    //工作人员 STAFF:工作人员; MANAGER:管理员，NONE:都不是
    public String workerStatus;

    //用户角色 BUYER,SUPPLIER,FINANCIAL,WAREHOUSE,DRIVER,USER,ADMIN 数组
    public String roles;
    public String sex;
    public String description;
    public String logoUrl;
    public String product;

    //公司微信号
    public String companyWeChatNo;

    //公司介绍
    public String companyIntro;

    //企业二维码
    public String companyTwoDimensionCode;

    //TJ二维码
    public String tjTwoDimensionCode;

    //公司相册
    public String companyAlbum;

    /**
     * hotRank, good, bad and score are counters kept as text; nothing here parses them.
     */
    public String hotRank;

    public String good;

    public String bad;

    public String score;

    //实名认证人
    public String certificationPerson;

    //实名认证人电话
    public String certificationPersonPhone;

    //评论数
    public String commentCount;

    //身份证号
    public String idCardNum;

    //真实姓名
    public String realName;

    //身份证图片路径
    public String idCardPicUrl;

    //入驻状态（枚举字段进行申请实名认证）
    public String enterStatus;

    /**
     * Returns Object, so callers cast the result to User. It throws IOException if writing or
     * reading the stream fails, and ClassNotFoundException if the class cannot be resolved on
     * read.
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
//将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        // Writes every serializable field; since each field is a String, the copy holds only the
        // user and its strings.
        oo.writeObject(this);
//从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        // Deserialization creates the new User without running any User constructor, only Object's
        // no-argument one, and fills the fields from the stream.
        return (oi.readObject());
    }

    @Override
    public String toString() {
        // Concatenation prints unset fields as 'null' inside the quotes.
        return "User{" +
                "id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", fax='" + fax + '\'' +
                ", status='" + status + '\'' +
                ", companyName='" + companyName + '\'' +
                ", workerStatus='" + workerStatus + '\'' +
                ", roles='" + roles + '\'' +
                ", sex='" + sex + '\'' +
                ", description='" + description + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", product='" + product + '\'' +

                ", companyWeChatNo='" + companyWeChatNo + '\'' +
                ", companyIntro='" + companyIntro + '\'' +
                ", companyTwoDimensionCode='" + companyTwoDimensionCode + '\'' +
                ", tjTwoDimensionCode='" + tjTwoDimensionCode + '\'' +
                ", companyAlbum='" + companyAlbum + '\'' +
                ", hotRank='" + hotRank + '\'' +
                ", good='" + good + '\'' +
                ", bad='" + bad + '\'' +
                ", score='" + score + '\'' +
                ", certificationPerson='" + certificationPerson + '\'' +
                ", certificationPersonPhone='" + certificationPersonPhone + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", idCardNum='" + idCardNum + '\'' +
                ", realName='" + realName + '\'' +
                ", idCardPicUrl='" + idCardPicUrl + '\'' +
                ", enterStatus='" + enterStatus + '\'' +
                '}';
    }
}
