/*
 * Ties the two view fields of a GoodAdapter row holder to views in the inflated item_care row and
 * clears them later. Construction finds each view by id under the source view and casts it to the
 * field's type. unbind resets all five fields to null and forgets the target, after which it
 * cannot run again.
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

public class GoodAdapter$ViewHolder_ViewBinding<T extends GoodAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public GoodAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, so this must only be used
        // on a real row, not on the placeholder.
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
        // Throws when the bindings were already cleared, so callers must unbind each binding
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.careRoot = null;
        target.carePhoto = null;
        target.careName = null;
        target.careData = null;
        target.attentionTv = null;

        // Clearing target here is what makes a repeated call detectable.
        this.target = null;
    }
}
