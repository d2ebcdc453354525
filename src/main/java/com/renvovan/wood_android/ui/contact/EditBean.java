/*
 * Serializable payload carried in an Intent extra, naming sender, target, text and referenced
 * comment.
 */
package com.renvovan.wood_android.ui.contact;

import java.io.Serializable;

public class EditBean implements Serializable {
    public String senderId;

    public String targetId;

    public String content;

    public String refCommentId;
}
