/*
 * Connects MyProductListActivity's annotated fields to the views in the source layout, and unbind
 * reverses this. The search button is stored both in the activity field and here, because its
 * click listener must be removed again in unbind. Its clicks reach the activity's click method
 * through a DebouncingOnClickListener, which drops rapid repeat clicks. Every other field is
 * looked up by id and checked against its expected view type.
 */
package com.renvovan.wood_android.ui.me.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;

public class MyProductListActivity_ViewBinding<T extends MyProductListActivity> implements Unbinder {
  protected T target;

  private View privateProductResearchView;

  @UiThread
  public MyProductListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks this id, so a layout
    // without the button fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.private_product_research, "field 'privateProductResearch' and method 'click'");
    target.privateProductResearch = Utils.castView(view, R.id.private_product_research, "field 'privateProductResearch'", LinearLayout.class);
    privateProductResearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etPrivateProductResearch = Utils.findRequiredViewAsType(source, R.id.et_private_product_research, "field 'etPrivateProductResearch'", EditText.class);
    target.layoutSearchRoot = Utils.findRequiredViewAsType(source, R.id.layout_search_root, "field 'layoutSearchRoot'", RelativeLayout.class);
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
    // target is cleared at the end of unbind, so a second call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references into the view tree.
    target.privateProductResearch = null;
    target.etPrivateProductResearch = null;
    target.layoutSearchRoot = null;
    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.stlMyProductList = null;

    // The listener removed here is the anonymous one that captured target, so clearing it releases
    // that reference too.
    privateProductResearchView.setOnClickListener(null);
    privateProductResearchView = null;

    this.target = null;
  }
}
