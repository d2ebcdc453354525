/*
 * Connects TabWoodsFragment to its layout: the constructor finds each required view by id, casts
 * it to the field's type, assigns it to the fragment, and attaches click handlers that forward to
 * the fragment's onClick. The three clickable views are also kept in fields of this class so
 * unbind can detach their listeners later. unbind clears every field it set and can run only once
 * per binding.
 */
package com.renvovan.wood_android.ui.fragment.woods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baiiu.filter.DropDownMenu;
import com.renvovan.wood_android.R;
import com.classic.common.MultipleStatusView;
import com.melnykov.fab.FloatingActionButton;

public class TabWoodsFragment_ViewBinding<T extends TabWoodsFragment> implements Unbinder {
  protected T target;

  private View view2131493105;

  private View view2131493224;

  private View view2131493276;

  @UiThread
  public TabWoodsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message raised when the view is missing
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.layout_search_rl, "field 'mSearchRl' and method 'onClick'");
    target.mSearchRl = Utils.castView(view, R.id.layout_search_rl, "field 'mSearchRl'", RelativeLayout.class);
    view2131493105 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mSwipeRefreshLayout'", SwipeToLoadLayout.class);
    target.mDropMenu = Utils.findRequiredViewAsType(source, R.id.drop_menu, "field 'mDropMenu'", DropDownMenu.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.publish_fab, "field 'mPublishFab' and method 'onClick'");
    target.mPublishFab = Utils.castView(view, R.id.publish_fab, "field 'mPublishFab'", FloatingActionButton.class);
    view2131493224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchWordTv = Utils.findRequiredViewAsType(source, R.id.layout_search_word_tv, "field 'mSearchWordTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_search_word_rlayout, "field 'mSearchWordLayout' and method 'onClick'");
    target.mSearchWordLayout = Utils.castView(view, R.id.layout_search_word_rlayout, "field 'mSearchWordLayout'", RelativeLayout.class);
    view2131493276 = view;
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
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSearchRl = null;
    target.mMultipleStatusView = null;
    target.mSwipeRefreshLayout = null;
    target.mDropMenu = null;
    target.mListView = null;
    target.mPublishFab = null;
    target.mSearchWordTv = null;
    target.mSearchWordLayout = null;

    // Removing the listeners stops the views from holding the anonymous handlers, which reference
    // the fragment.
    view2131493105.setOnClickListener(null);
    view2131493105 = null;
    view2131493224.setOnClickListener(null);
    view2131493224 = null;
    view2131493276.setOnClickListener(null);
    view2131493276 = null;

    this.target = null;
  }
}
