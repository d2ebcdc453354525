/*
 * Connects a GroupListActivity to its layout. The constructor looks up each view in source, casts
 * it to its field's type and assigns it. Click listeners that forward to target.onClick go on the
 * four ids named in the activity's @OnClick. Those four clickable views are kept in fields so
 * unbind can detach their listeners. unbind then nulls the activity's view fields and drops the
 * target, so a second call throws IllegalStateException.
 */
package com.renvovan.wood_android.ui.product.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.classic.common.MultipleStatusView;

public class GroupListActivity_ViewBinding<T extends GroupListActivity> implements Unbinder {
  protected T target;

  private View view2131493034;

  private View view2131493280;

  private View view2131493035;

  private View view2131493039;

  @UiThread
  public GroupListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field and method when the id is absent
    // from the layout, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.group_list_add_btn, "field 'mGroupListAddBtn' and method 'onClick'");
    target.mGroupListAddBtn = Utils.castView(view, R.id.group_list_add_btn, "field 'mGroupListAddBtn'", Button.class);
    view2131493034 = view;
    // The debouncing listener ignores a click that arrives while a previous debounced click is
    // still being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mGroupListLv = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mGroupListLv'", ListView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.group_list_msv, "field 'mMultipleStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_tv, "field 'mTopbarRightTv' and method 'onClick'");
    target.mTopbarRightTv = Utils.castView(view, R.id.topbar_right_tv, "field 'mTopbarRightTv'", TextView.class);
    view2131493280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchLayout = Utils.findRequiredViewAsType(source, R.id.group_list_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    target.mSearchFilterEt = Utils.findRequiredViewAsType(source, R.id.group_list_search_filter_et, "field 'mSearchFilterEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group_list_search_head_layout, "field 'mSearchHeadLayout' and method 'onClick'");
    target.mSearchHeadLayout = Utils.castView(view, R.id.group_list_search_head_layout, "field 'mSearchHeadLayout'", RelativeLayout.class);
    view2131493035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchLv = Utils.findRequiredViewAsType(source, R.id.group_list_search_lv, "field 'mSearchLv'", ListView.class);
    // The cancel view is bound only to the click method, so it is neither cast nor stored on the
    // activity; the reference here is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.group_list_search_cancel_tv, "method 'onClick'");
    view2131493039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and the second call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGroupListAddBtn = null;
    target.mGroupListLv = null;
    target.mMultipleStatusView = null;
    target.mTopbarRightTv = null;
    target.mSearchLayout = null;
    target.mSearchFilterEt = null;
    target.mSearchHeadLayout = null;
    target.mSearchLv = null;

    // Each listener is removed before the reference is dropped so the views no longer call back
    // into the activity.
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493280.setOnClickListener(null);
    view2131493280 = null;
    view2131493035.setOnClickListener(null);
    view2131493035 = null;
    view2131493039.setOnClickListener(null);
    view2131493039 = null;

    this.target = null;
  }
}
