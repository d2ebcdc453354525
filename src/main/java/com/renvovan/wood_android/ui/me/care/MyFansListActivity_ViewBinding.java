/*
 * Wires the views of MyFansListActivity's layout into the activity's fields, and clears them again
 * later. The constructor looks up each view by id under the given root and assigns it to the
 * matching field. unbind sets the same eight fields to null, so a field added to one list must
 * also be added to the other.
 */
package com.renvovan.wood_android.ui.me.care;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;

public class MyFansListActivity_ViewBinding<T extends MyFansListActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the activity. It is set to null once unbind has run, and that
   * null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MyFansListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the named class.
    // A layout that lacks any of these ids therefore fails here, when the binding is constructed.
    target.topbarLeftIv = Utils.findRequiredViewAsType(source, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    target.topbarRightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    target.swipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", RefreshHeaderView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", LoadMoreFooterView.class);
    target.stlMyProductList = Utils.findRequiredViewAsType(source, R.id.stl_my_product_list, "field 'stlMyProductList'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails fast at this check instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.stlMyProductList = null;

    this.target = null;
  }
}
