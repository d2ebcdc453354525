/*
 * Binds ProductSearchActivity's four view fields and its two click targets from the given source
 * view, and undoes all of it in unbind. Each lookup requires the view to exist and be of the
 * stated type. Both buttons route clicks to the activity's single onClick, which switches on the
 * view id. The two button views are kept in fields so unbind can remove their listeners.
 */
package com.renvovan.wood_android.ui.product.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductSearchActivity_ViewBinding<T extends ProductSearchActivity> implements Unbinder {
  protected T target;

  private View view2131493106;

  private View view2131493112;

  @UiThread
  public ProductSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view or one of another type makes the lookup throw with a message naming the
    // field.
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.product_search_keyword_et, "field 'mKeywordEt'", EditText.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.product_search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.product_search_history_lv, "field 'mListView'", ListView.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.product_search_hotword_tagFlowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.product_search_submit_iv, "method 'onClick'");
    view2131493106 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap triggers one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_search_history_clear_btn, "method 'onClick'");
    view2131493112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mKeywordEt = null;
    target.mHistoryLayout = null;
    target.mListView = null;
    target.mTagFlowLayout = null;

    // Removes the listeners, which hold the target, before dropping the views.
    view2131493106.setOnClickListener(null);
    view2131493106 = null;
    view2131493112.setOnClickListener(null);
    view2131493112 = null;

    this.target = null;
  }
}
