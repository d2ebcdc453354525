package com.renvovan.wood_android.ui.me.message;

import com.renvovan.wood_android.model.Message;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

/**
 * View contract for private messages. It declares the request methods as well as the on*
 * callbacks. The presenter calls only the on* methods and onError, which this interface inherits.
 */
public interface PrivateMessageViewer extends IBaseViewer {

    /**
     * 发送私信
     *
     * @param senderId   发送人id
     * @param receiverId 接受人id
     * @param message    消息
     */
    public void sendMessage(String senderId, String receiverId, String message);

    /**
     * 发送私信成功
     *
     */
    public void onSendMessage();


    /**
     * 阅读私信
     *
     * @param messageIds 消息编号
     */
    public void readMessage(String messageIds);

    /**
     * 阅读私信成功
     */
    public void onReadMessage();


    /**
     * 私信详情
     *
     * @param senderId   发送人id
     * @param receiverId 接受人id
     * @param page       页码
     * @param size       单页面大小
     */
    public void getMessageDetail(String senderId, String receiverId, String page, String size);

    /**
     * 私信列表数据
     *
     * @param messages
     */
    public void onGetMessageDetail(List<Message> messages);


    /**
     * 删除私信
     *
     * @param messageIds 消息编号
     */
    public void deleteMessage(String messageIds);

    /**
     * 删除私信成功
     *
     */
    public void onDeleteMessage();
}
