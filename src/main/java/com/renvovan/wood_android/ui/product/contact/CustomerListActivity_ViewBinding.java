/*
 * Connects CustomerListActivity's three view fields to views found in a source view, and routes
 * clicks on the save text view to the activity's onClick. unbind reverses this by nulling the
 * fields, removing the click listener and dropping the target; calling it a second time throws.
 */
package com.renvovan.wood_android.ui.product.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

public class CustomerListActivity_ViewBinding<T extends CustomerListActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can remove its listener after the target's fields are
   * cleared.
   */
  private View view2131493280;

  @UiThread
  public CustomerListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout without
    // this view stops binding here.
    view = Utils.findRequiredView(source, R.id.topbar_right_tv, "field 'mTopbarRightTv' and method 'onClick'");
    target.mTopbarRightTv = Utils.castView(view, R.id.topbar_right_tv, "field 'mTopbarRightTv'", TextView.class);
    view2131493280 = view;
    // The debouncing listener ignores further clicks until the next main-thread frame, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.customer_list_lv, "field 'mListView'", ListView.class);
    target.mGroupNameEt = Utils.findRequiredViewAsType(source, R.id.group_contact_group_name_et, "field 'mGroupNameEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopbarRightTv = null;
    target.mListView = null;
    target.mGroupNameEt = null;

    view2131493280.setOnClickListener(null);
    view2131493280 = null;

    this.target = null;
  }
}
