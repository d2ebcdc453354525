/*
 * Binds the fragment's layout views: the constructor finds each view by id in the given root and
 * stores it in the matching fragment field, and unbind later sets all of those fields back to
 * null. Butter Knife's findRequiredView helpers throw if a view is missing or, for the typed form,
 * of another type, so a layout change shows up as soon as binding runs.
 */
package com.renvovan.wood_android.ui.fragment.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;

public class TabContactsFragment_ViewBinding<T extends TabContactsFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread with the inflated fragment view as source; viewFgContactsSearch and
   * viewFgContactsSearchView stay untyped Views since only click listeners are set on them.
   */
  @UiThread
  public TabContactsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.layout_search_rl, "field 'mSearchRl'", RelativeLayout.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", TabLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.stlHome = Utils.findRequiredViewAsType(source, R.id.stl_home, "field 'stlHome'", SwipeToLoadLayout.class);
    target.fragmentContactsSearchKey = Utils.findRequiredViewAsType(source, R.id.fragment_contacts_search_key, "field 'fragmentContactsSearchKey'", RecyclerView.class);
    target.viewFgContactsSearch = Utils.findRequiredView(source, R.id.view_fg_contacts_search, "field 'viewFgContactsSearch'");
    target.layoutSearchWordTv = Utils.findRequiredViewAsType(source, R.id.layout_search_word_tv, "field 'layoutSearchWordTv'", AppCompatTextView.class);
    target.layoutSearchWordRlayout = Utils.findRequiredViewAsType(source, R.id.layout_search_word_rlayout, "field 'layoutSearchWordRlayout'", RelativeLayout.class);
    target.viewFgContactsSearchView = Utils.findRequiredView(source, R.id.view_fg_contacts_search_view, "field 'viewFgContactsSearchView'");
  }

  /**
   * Subclasses overriding this must call it, so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchRl = null;
    target.tabTitle = null;
    target.swipe_target = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;
    target.stlHome = null;
    target.fragmentContactsSearchKey = null;
    target.viewFgContactsSearch = null;
    target.layoutSearchWordTv = null;
    target.layoutSearchWordRlayout = null;
    target.viewFgContactsSearchView = null;

    // Dropping the reference also lets the fragment be collected even if this binder lives on.
    this.target = null;
  }
}
