/*
 * Plain data holder for one comment: its target, its sender, an optional quoted earlier comment,
 * and a paging total. Every field is a String, including flags and counts, so callers compare text
 * rather than numbers. toString prints all fields in declaration order.
 */
package com.renvovan.wood_android.model;

public class Comment {
    public String id;
    public String targetId;
    public String senderId; //发表人的id（用户id）
    public String senderNickName; //发表人的昵称（用户昵称）
    public String senderLogoUrl; //发表人的logo的url
    public String content; //评论内容
    public String refCommentId; //引用评论的id
    public String refCommentContent; //引用的评论的内容
    public String refCommentSender; //引用的评论的发送者的昵称
    public String good; //好评（ 0（否）或1（是）枚举值)
    public String creationTime; //评论时间
    public String theme; //评论主题
    public String projectName; //项目名称
    public String status; //状态
    public String total; //评论的总页数

    @Override
    public String toString() {
        // String concatenation prints unset fields as 'null' inside the quotes, e.g. id='null'.
        return "Comment{" +
                "id='" + id + '\'' +
                ", targetId='" + targetId + '\'' +
                ", senderId='" + senderId + '\'' +
                ", senderNickName='" + senderNickName + '\'' +
                ", senderLogoUrl='" + senderLogoUrl + '\'' +
                ", content='" + content + '\'' +
                ", refCommentId='" + refCommentId + '\'' +
                ", refCommentContent='" + refCommentContent + '\'' +
                ", refCommentSender='" + refCommentSender + '\'' +
                ", good='" + good + '\'' +
                ", creationTime='" + creationTime + '\'' +
                ", theme='" + theme + '\'' +
                ", projectName='" + projectName + '\'' +
                ", status='" + status + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
