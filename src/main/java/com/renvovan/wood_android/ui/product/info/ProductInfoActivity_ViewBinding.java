/*
 * Connects the activity's @BindView fields and its @OnClick method to the views inside source.
 * Each required id is looked up and cast to its field's type, and the four clickable views also
 * get a listener that forwards to target.onClick. Those four views are kept in fields so unbind
 * can detach their listeners and then null every field. The constructor must run before the
 * activity touches any bound view, and unbind may run only once.
 */
package com.renvovan.wood_android.ui.product.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.wangjie.androidbucket.customviews.NestedListView;

public class ProductInfoActivity_ViewBinding<T extends ProductInfoActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; null marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Each of the four view fields holds one clickable view, assigned when its listener is set, so
   * unbind can remove that listener.
   */
  private View view2131493279;

  private View view2131493273;

  private View view2131493274;

  private View view2131493275;

  @UiThread
  public ProductInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names the field and method in the error ButterKnife raises when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.topbar_right_iv, "field 'mTopbarRightIv' and method 'onClick'");
    // castView checks that the found view really is an ImageView before assigning it to the field.
    target.mTopbarRightIv = Utils.castView(view, R.id.topbar_right_iv, "field 'mTopbarRightIv'", ImageView.class);
    view2131493279 = view;
    // A debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler need no kept reference, so lookup and cast happen in one call.
    target.mHeaderIv = Utils.findRequiredViewAsType(source, R.id.product_info_header_iv, "field 'mHeaderIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.product_info_name_tv, "field 'mNameTv'", TextView.class);
    target.mStockTv = Utils.findRequiredViewAsType(source, R.id.product_info_stock_tv, "field 'mStockTv'", TextView.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.product_info_description_tv, "field 'mDescriptionTv'", TextView.class);
    target.mLengthTv = Utils.findRequiredViewAsType(source, R.id.product_info_length_tv, "field 'mLengthTv'", TextView.class);
    target.mDiameterTv = Utils.findRequiredViewAsType(source, R.id.product_info_diameter_tv, "field 'mDiameterTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.product_info_location_tv, "field 'mLocationTv'", TextView.class);
    target.mLocationNumTv = Utils.findRequiredViewAsType(source, R.id.product_info_locationNum_tv, "field 'mLocationNumTv'", TextView.class);
    target.mSuppilerTv = Utils.findRequiredViewAsType(source, R.id.product_info_suppiler_tv, "field 'mSuppilerTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.product_info_num_tv, "field 'mNumTv'", TextView.class);
    target.mListLv = Utils.findRequiredViewAsType(source, R.id.product_info_list_lv, "field 'mListLv'", NestedListView.class);
    target.mTopbarRightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'mTopbarRightTv'", TextView.class);
    // The call, share and save views follow the same pattern as the top bar icon: find, cast,
    // remember, then forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.product_info_call_tv, "field 'mCallTv' and method 'onClick'");
    target.mCallTv = Utils.castView(view, R.id.product_info_call_tv, "field 'mCallTv'", TextView.class);
    view2131493273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_bottom_share_tv, "field 'mShareTv' and method 'onClick'");
    target.mShareTv = Utils.castView(view, R.id.product_info_bottom_share_tv, "field 'mShareTv'", TextView.class);
    view2131493274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_info_bottom_save_img_tv, "field 'mSaveImgTv' and method 'onClick'");
    target.mSaveImgTv = Utils.castView(view, R.id.product_info_bottom_save_img_tv, "field 'mSaveImgTv'", TextView.class);
    view2131493275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mExpectCubeTv = Utils.findRequiredViewAsType(source, R.id.product_info_expect_cube_tv, "field 'mExpectCubeTv'", TextView.class);
    target.mCubeTv = Utils.findRequiredViewAsType(source, R.id.product_info_real_cube_tv, "field 'mCubeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the activity's view fields are null, so any later use of them must wait for a new
    // binding.
    target.mTopbarRightIv = null;
    target.mHeaderIv = null;
    target.mNameTv = null;
    target.mStockTv = null;
    target.mDescriptionTv = null;
    target.mLengthTv = null;
    target.mDiameterTv = null;
    target.mLocationTv = null;
    target.mLocationNumTv = null;
    target.mSuppilerTv = null;
    target.mNumTv = null;
    target.mListLv = null;
    target.mTopbarRightTv = null;
    target.mCallTv = null;
    target.mShareTv = null;
    target.mSaveImgTv = null;
    target.mExpectCubeTv = null;
    target.mCubeTv = null;

    // Detaching the listeners stops the views from forwarding clicks to a target that is being
    // released.
    view2131493279.setOnClickListener(null);
    view2131493279 = null;
    view2131493273.setOnClickListener(null);
    view2131493273 = null;
    view2131493274.setOnClickListener(null);
    view2131493274 = null;
    view2131493275.setOnClickListener(null);
    view2131493275 = null;

    // Cleared last, after every field and listener, so the null check above sees the binding as
    // done only once all of it is released.
    this.target = null;
  }
}
