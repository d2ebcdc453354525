package com.renvovan.wood_android.model;

import java.io.Serializable;

/**
 * Serializable so it can be passed between components; status and counts stay strings.
 */
public class Message implements Serializable{

    public String id; //id

    public String senderId; //发送人id

    public String senderLogoUrl; //发送人logo

    public String senderNickName; //发送人昵称

    public String receiverId; //接收人id

    public String receiverLogoUrl; //接收人logo

    public String receiverNickName; //接收人昵称

    public String message;  //最后一调留言

    public String creationTime; //最后创建时间

    public String status; //状态0未读，1已读

    public String total;

    //未读的条数
    public String unReadCount;
}
