/*
 * Holds the server endpoint URLs as string constants, each built by joining a base address and a
 * path. BASE_URL is chosen once, when the class loads, from the system property wood.server, or
 * from URL_PRODUCT when that property is not set. Every other constant except SHARE_URL is derived
 * from BASE_URL, directly or through the CUSTOMER, USER and PRODUCT prefixes. Some names resolve
 * to the same URL: USER_INFO and CUSTOMER_ME are both the customer info path, and USER_LIST and
 * CUSTOMER_LIST are both the customer list path.
 */
package com.renvovan.wood_android.net;

public class HttpApi {
    /**
     * An absolute address that does not use BASE_URL, so setting wood.server does not move it.
     */
    public static final String SHARE_URL = "http://share-host.example:82/share/share.html";
    private static final String URL_DEV = "http://203.0.113.10:83/genu-wss-app";

    /**
     * Fallback base address, used only when the wood.server property is absent.
     */
    private static final String URL_PRODUCT = "http://203.0.113.10:82";
    /**
     * 服务器地址: 系统属性 wood.server 可指向另一台服务器(如本机的测试服务器), 默认为正式服务器
     */
    public static final String BASE_URL = System.getProperty("wood.server", URL_PRODUCT);
    /**
     * These prefixes must stay below BASE_URL: a forward reference to it by simple name in a
     * static initializer does not compile. BASE_URL is not a compile-time constant, so every
     * joined URL is fixed when the class loads, and changing the property after that has no
     * effect.
     */
    private static final String CUSTOMER = BASE_URL + "/customer";
    /**
     * Same prefix as CUSTOMER, so both families of names point at the customer paths.
     */
    private static final String USER = BASE_URL + "/customer";
    private static final String PRODUCT = BASE_URL + "/product";
    /**
     * 用户注册验证码
     */
    public static final String USER_REGISTER_CODE = CUSTOMER + "/register/sendCode";

    /**
     * 用户注册
     */
    public static final String USER_REGISTER = CUSTOMER + "/register";

    /**
     * 用户登录
     */
    public static final String USER_LOGIN = CUSTOMER + "/login";

    /**
     * 找回密码验证码
     */
    public static final String USER_FINDPWD_SENDCODE = CUSTOMER + "/findPwd/sendCode";

    /**
     * 用户找回密码
     */
    public static final String USER_FINDPWD_UPDATE = CUSTOMER + "/findPwd/update";


    /**
     * 上传图片
     */
    public static final String UPLOAD_IMG = BASE_URL + "/media/multiUpload";

    /**
     * 完成注册
     */
    public static final String USER_PERFECT = CUSTOMER + "/perfect";

    /**
     * 个人详情
     */
    public static final String USER_INFO = CUSTOMER + "/info";


    // 用户列表
    public static final String USER_LIST = CUSTOMER + "/list";

    // 发布审核
    public static final String HAS_PUBLISH_AUDIT = CUSTOMER + "/hasPublisAudit";

    public static final String USER_RE_AUDIT = CUSTOMER + "/reAudit";
    /**
     * 我的个人信息
     */
    public static final String CUSTOMER_ME = CUSTOMER + "/info";

    /**
     * 木材产品发布
     */
    public static final String PRODUCT_PUBLISH = PRODUCT + "/publish";

    /**
     * 木材产品列表
     */
    public static final String PRODUCT_LIST = PRODUCT + "/list";

    /**
     * 私人订制列表
     */
    public static final String PRODUCT_PRIVATE_LIST = PRODUCT + "/private/list";

    /**
     * Resolves to exactly the same string as USER_LIST.
     */
    public static final String CUSTOMER_LIST = CUSTOMER + "/list";

    /**
     * 木材产品详情
     */
    public static final String PRODUCT_INFO = PRODUCT + "/info";

    //木材产品更新
    public static final String PRODUCT_MODIFY = PRODUCT +"/update";

    //木材产品删除
    public static final String PRODUCT_DELETE = PRODUCT + "/delete";
    //请求成为供货商
    public static final String SUPPLIER_REQUEST_ENTER = CUSTOMER + "/supplier/request/enter";
    //更新用户的工作状态
    public static final String UPDATE_WORKERSTATUS = CUSTOMER + "/updateWorkerStatus";
    //查询供货商列表
    public static final String GET_SUPPLIERS = CUSTOMER + "/suppliers";
    //查询木材品类
    public static final String GET_WOOD_CATEGORY = BASE_URL + "/category/list";
    //词典搜索
    public static final String DICTIONARY_SEARCH = BASE_URL + "/search";
    //热门搜索
    public static final String DICTIONARY_HOT = BASE_URL + "/dictionary/hot";
    //木材产品在售列表
    public static final String PRODUCT_ONSALE_LIST = PRODUCT + "/onsale/list";
    //木材产品未在售列表
    public static final String PRODUCT_OUTSALE_LIST = PRODUCT + "/outsale/list";
    //我的木材产品数量
    public static final String PRODUCT_NUMBER = PRODUCT + "/myproduct/count";
    // 产品上架
    public static final String PRODUCT_ONSOLD = PRODUCT + "/onsold";
    // 产品下架
    public static final String PRODUCT_OUTSOLD = PRODUCT + "/outsold";
    // 获取热门搜索列表
    public static final String SEARCH_HOT = BASE_URL + "/search/hot";

    /**
     * 评论列表
     */
    public static final String COMMENT_LIST = BASE_URL + "/comment/list";
    /**
     * 发评论
     */
    public static final String COMMENT_PUBLISH = BASE_URL + "/comment/publish";
    //我发出的评论列表
    public static final String COMMENT_MY_LIST_SEND = BASE_URL + "/comment/my/send";
    //点赞
    public static final String COMMENT_INCREASE_GOOD = BASE_URL + "/comment/increase/good";
    //删除
    public static final String COMMENT_REMOVE= BASE_URL + "/comment/remove";
    //关注(收藏)
    public static final String FOLLOW_CARE = BASE_URL + "/follow/care";

    //取消关注(收藏)
    public static final String FOLLOW_CANCEL = BASE_URL + "/follow/cancel";
    //关注状态查询
    public static final String FOLLOW_STATUS = BASE_URL + "/follow/status";

    //粉丝列表
    public static final String FOLLOW = BASE_URL + "/follow/my/followers";
    //关注列表
    public static final String FOLLOW_MY_CARE = BASE_URL + "/follow/my/care";
    //点赞列表
    public static final String PRAISE_LIST = BASE_URL + "/praise/my/list";
    //添加点赞(木材）
    public static final String PRAISE_ADD = BASE_URL + "/praise/add";
    //取消点赞
    public static final String PRAISE_CANCEL = BASE_URL + "/praise/cancel";
    //点赞状态
    public static final String PRAISE_STATUS = BASE_URL + "/praise/status";
    //私信列表
    public static final String MESSAGE_PRIVATE_MY_LIST = BASE_URL + "/message/private/my/list";
    //私信消息列表
    public static final String MESSAGE_PRIVATE_MY_DETAIL = BASE_URL + "/message/private/my/detail";
    //私信发送
    public static final String MESSAGE_PRIVATE_SEND = BASE_URL + "/message/private/send";
    //私信已读
    public static final String MESSAGE_PRIVATE_READ = BASE_URL + "/message/private/read";
    //私信删除
    public static final String MESSAGE_PRIVATE_REMOVE = BASE_URL + "/message/private/remove";
    //供货商群组列表
    public static final String GROUP_LIST = BASE_URL + "/supplierGroup/list";
    //群组添加
    public static final String GROUP_ADD = BASE_URL + "/supplierGroupDetail/add";
}
