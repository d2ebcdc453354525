/*
 * Contract for a comment-list screen: request methods for received and sent comments, each paired
 * with a callback that receives the loaded list; the loading and error methods the presenter calls
 * come from IBaseViewer.
 */
package com.renvovan.wood_android.ui.contact;

import com.renvovan.wood_android.model.Comment;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface UserCommentViewer extends IBaseViewer {
    void getUserCommentData(String uid, String page);

    void onUserCommentData(List<Comment> data);

    void getMySenderCommentData(String uid, String page);

    void onMySenderCommentData(List<Comment> data);
}
