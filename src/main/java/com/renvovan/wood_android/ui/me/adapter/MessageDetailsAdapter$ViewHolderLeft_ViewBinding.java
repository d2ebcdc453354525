/*
 * Connects the two view fields of a MessageDetailsAdapter left-side holder to views inside the
 * inflated left message row. The constructor finds each view by id and casts it to its field's
 * type, throwing if one is missing. unbind sets both fields to null and releases the target, and a
 * second call throws.
 */
package com.renvovan.wood_android.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MessageDetailsAdapter$ViewHolderLeft_ViewBinding<T extends MessageDetailsAdapter.ViewHolderLeft> implements Unbinder {
    protected T target;

    @UiThread
    public MessageDetailsAdapter$ViewHolderLeft_ViewBinding(T target, View source) {
        this.target = target;

        // Both ids must exist in the left layout, since each lookup fails instead of returning
        // null.
        target.civCommentPhoto = Utils.findRequiredViewAsType(source, R.id.civ_comment_photo, "field 'civCommentPhoto'", CircleImageView.class);
        target.userMessageContent = Utils.findRequiredViewAsType(source, R.id.user_message_content, "field 'userMessageContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so the call is refused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.civCommentPhoto = null;
        target.userMessageContent = null;

        this.target = null;
    }
}
