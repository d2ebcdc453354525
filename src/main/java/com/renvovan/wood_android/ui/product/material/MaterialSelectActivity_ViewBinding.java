/*
 * Connects a MaterialSelectActivity to its inflated views. The constructor looks up the status
 * view, list and submit button by id, stores them in the activity's fields, and routes submit
 * clicks to the activity's onClick through a debouncing listener. unbind reverses this, clearing
 * the fields and the click listener, and may run only once.
 */
package com.renvovan.wood_android.ui.product.material;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baiiu.filter.typeview.SingleListView;
import com.renvovan.wood_android.R;
import com.classic.common.MultipleStatusView;

public class MaterialSelectActivity_ViewBinding<T extends MaterialSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the submit button so unbind can detach its listener after the activity's field is
   * cleared.
   */
  private View view2131493144;

  @UiThread
  public MaterialSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mMultiStatusV = Utils.findRequiredViewAsType(source, R.id.select_material_multi_status_v, "field 'mMultiStatusV'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.select_material_lv, "field 'mListView'", SingleListView.class);
    view = Utils.findRequiredView(source, R.id.select_material_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.select_material_submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131493144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMultiStatusV = null;
    target.mListView = null;
    target.mSubmitBtn = null;

    view2131493144.setOnClickListener(null);
    view2131493144 = null;

    this.target = null;
  }
}
