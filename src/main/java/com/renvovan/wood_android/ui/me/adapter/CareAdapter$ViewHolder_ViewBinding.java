/*
 * Connects the two view fields of a CareAdapter row holder to views found in the inflated row, and
 * later clears them again. The constructor looks each view up by id in the source view and casts
 * it to the field's type. unbind nulls the same fields and drops the target, so it may run only
 * once per binding.
 */
package com.renvovan.wood_android.ui.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CareAdapter$ViewHolder_ViewBinding<T extends CareAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CareAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires the id to be present under source and throws otherwise, so only a
        // real care row may be bound this way, never the empty placeholder.
        target.careRoot = Utils.findRequiredViewAsType(source, R.id.care_root, "field 'careRoot'", LinearLayout.class);
        target.carePhoto = Utils.findRequiredViewAsType(source, R.id.care_photo, "field 'carePhoto'", CircleImageView.class);
        target.careName = Utils.findRequiredViewAsType(source, R.id.care_name, "field 'careName'", TextView.class);
        target.careData = Utils.findRequiredViewAsType(source, R.id.care_data, "field 'careData'", TextView.class);
        target.attentionTv = Utils.findRequiredViewAsType(source, R.id.attention_tv, "field 'attentionTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, which marks the binding as spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.careRoot = null;
        target.carePhoto = null;
        target.careName = null;
        target.careData = null;
        target.attentionTv = null;

        // Dropping the reference stops this binding from keeping the holder alive after it is
        // cleared.
        this.target = null;
    }
}
