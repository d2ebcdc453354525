/*
 * Gathers the app's fixed string values in one place: the local database file name, preference
 * keys, a storage folder path, account status codes, sort fields, screen-transfer keys, publish
 * permission values, result codes and HTTP request parameter names. Every field is a public static
 * final String, so other code reads them directly without creating an instance.
 */
package com.renvovan.wood_android.utils;

/**
 * 常量
 */
public class Constants {
    /**
     * These are compile-time constants, so Java copies their values into each class that reads
     * them; changing one means rebuilding every user, and renaming a preference key loses any
     * value already saved under the old key.
     */
    public final static String DB_NAME = "woods.db";

    public final static String PRE_UID = "pre_uid";//用户Id
    public final static String PRE_MOBILE = "pre_mobile";//手机号码
    public final static String PRE_PASSWORD = "pre_password";//密码
    public final static String PRE_REMEMBER_ACCOUNT = "pre_remember_account";//记住账号
    /**
     * The stored key is spelled "pre_user_status", unlike the constant's name, so lookups must go
     * through this constant.
     */
    public final static String PRE_USER_STATUE = "pre_user_status";
    public final static String SD_PATH = "/MuDiao";//文件夹路径
    /**
     * Built by concatenation at compile time: "/MuDiao" + "/image" gives "/MuDiao/image", so
     * changing SD_PATH moves the image folder with it.
     */
    public final static String SD_PATH_IMG = SD_PATH + "/image";//图片路径

    public final static String STATUS_PENDING_AUDIT = "PENDING_AUDIT";//待审核
    public final static String STATUS_AUDIT_THROUGH = "AUDIT_THROUGH";//审核通过
    public final static String STATUS_AUDIT_REJECTION = "AUDIT_REJECTION";//审核未通过
    public final static String STATUS_ACCOUNT_DISABLED = "ACCOUNT_DISABLED";//账号被禁用

    public final static String SORT_DIAMETER = "DIAMETER";//直径
    public final static String SORT_LENGTH = "LENGTH";//长度
    public final static String SORT_MODIFIEDTIME = "MODIFIEDTIME";//时间
    public final static String SORT_VIEWCOUNT = "VIEWCOUNT";//浏览量排序

    public final static String TRANSIT_PIC = "picture";// 选择照片或拍照进入图片编辑页面的key

    public final static String SEARCH_TYPE_CONTACT = "search_contact";// 查询类型：好友
    public final static String SEARCH_TYPE_PRODUCT = "search_product";// 查询类型：产品

    public final static String MODIFY_FROM_NET_URL = "modify_from_net_url";

    public final static String PUBLISH_PERMISSION_PUBLIC = "PUBLIC"; // 发布-公开
    public final static String PUBLISH_PERMISSION_PRIVATE = "PRIVATE"; // 发布私密
    /**
     * The value is "SOMEONE_GET", not the constant's name, so any comparison must use this value.
     */
    public final static String PUBLISH_PERMISSION_SOMEONE = "SOMEONE_GET"; // 发布-指定好友

    /**
     * Result codes are strings, not numbers, so compare them with equals rather than == or integer
     * parsing.
     */
    public final static String RESULT_CODE_NETWORK = "-2";//没网络
    public final static String RESULT_STATUS_SUCCESS = "0";//成功

    //http请求参数
    public final static String REQUEST_Q = "q";
    public final static String REQUEST_ID = "id";

    public final static String REQUEST_PASSWORD = "password";
    public final static String REQUEST_NEWPASSWORD = "newPassword";
    public final static String REQUEST_MOBILE = "mobile";
    public final static String REQUEST_VALIDATECODE = "validateCode";

    public final static String REQUEST_MATERIAL = "material";//原材料
    public final static String REQUEST_SUPPLIER = "supplier";//供应商
    public final static String REQUEST_BEGIN_DIAMETER = "beginDiameter";//开始直径
    public final static String REQUEST_END_DIAMETER = "endDiameter";//结束直径
    public final static String REQUEST_BEGIN_LENGTH = "beginLength";//开始长度
    public final static String REQUEST_END_LENGTH = "endLength";//结束长度

    public final static String REQUEST_UID = "uid";//用户ID
    public final static String REQUEST_CURRENTUID = "currentUid";//分享人用户ID
    public final static String REQUEST_TARGETUID = "targetUid";//被分享人（好友）用户ID
    public final static String REQUEST_NAME = "name";//用户名称

    public final static String REQUEST_PAGE = "page";
    public final static String REQUEST_SIZE = "size";//一页条数
    public final static String REQUEST_SORT_TYPE = "sortType";//倒叙还是正序
    public final static String REQUEST_SORTP_ROPERTY = "sortProperty";//排序字段

    public final static String REQUEST_PRODUCTID = "productId";//产品ID
    public final static String REQUEST_SEARCH_STRING = "searchString";//查询字符串

}
