/*
 * Contract for a screen that triggers comment publish, remove and like requests and receives the
 * three matching success callbacks.
 */
package com.renvovan.wood_android.ui.me.comment;

import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface CommentDealViewer extends IBaseViewer{

    void addComment(String targetId, String senderId, String content, String refCommentId);

    void deleteComment(String commentId, String senderId);

    void goodComment(String commentId);

    void onAddComment();

    void onDeleteComment();

    void onGoodComment();

}
