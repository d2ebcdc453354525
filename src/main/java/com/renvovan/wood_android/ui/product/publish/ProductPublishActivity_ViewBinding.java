/*
 * Attaches ProductPublishActivity's view fields to the layout views with matching ids, and routes
 * clicks on the submit button, the material row and the permission row to the activity's onClick.
 * The three clickable views are kept in fields so that unbind can detach their listeners. unbind
 * clears every field it set and then drops the target, so the binding can be cleared only once.
 */
package com.renvovan.wood_android.ui.product.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.wangjie.androidbucket.customviews.NestedGridView;

public class ProductPublishActivity_ViewBinding<T extends ProductPublishActivity> implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * These three fields hold the clickable views so that their listeners can be removed in unbind.
   */
  private View view2131493120;

  private View view2131493122;

  private View view2131493131;

  @UiThread
  public ProductPublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPicsGv = Utils.findRequiredViewAsType(source, R.id.publish_product_pics_gv, "field 'mPicsGv'", NestedGridView.class);
    target.mMaterialTv = Utils.findRequiredViewAsType(source, R.id.publish_product_material_tv, "field 'mMaterialTv'", TextView.class);
    target.mLengthEt = Utils.findRequiredViewAsType(source, R.id.publish_product_length_et, "field 'mLengthEt'", EditText.class);
    target.mDiameterEt = Utils.findRequiredViewAsType(source, R.id.publish_product_diameter_et, "field 'mDiameterEt'", EditText.class);
    target.mCubeExpectedTv = Utils.findRequiredViewAsType(source, R.id.publish_product_cube_expected_tv, "field 'mCubeExpectedTv'", TextView.class);
    target.mCubeTrueEt = Utils.findRequiredViewAsType(source, R.id.publish_product_cube_true_et, "field 'mCubeTrueEt'", EditText.class);
    target.mWarehouseLocationEt = Utils.findRequiredViewAsType(source, R.id.publish_product_warehouse_location_et, "field 'mWarehouseLocationEt'", EditText.class);
    target.mHeapNumEt = Utils.findRequiredViewAsType(source, R.id.publish_product_heap_num_et, "field 'mHeapNumEt'", EditText.class);
    target.mStockEt = Utils.findRequiredViewAsType(source, R.id.publish_product_stock_et, "field 'mStockEt'", EditText.class);
    target.mDescriptionEt = Utils.findRequiredViewAsType(source, R.id.publish_product_description_et, "field 'mDescriptionEt'", EditText.class);
    // The submit button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.publish_product_submit_btn, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.publish_product_submit_btn, "field 'mSubmitBtn'", Button.class);
    view2131493120 = view;
    // The debouncing listener forwards a click through doClick and drops repeats that arrive while
    // it is disabled, so a double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPublishProductReadWhoTv = Utils.findRequiredViewAsType(source, R.id.publish_product_read_who_tv, "field 'mPublishProductReadWhoTv'", TextView.class);
    // The material and permission rows only take clicks and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.publish_product_select_material_layout, "method 'onClick'");
    view2131493122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_product_read_who_layout, "method 'onClick'");
    view2131493131 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPicsGv = null;
    target.mMaterialTv = null;
    target.mLengthEt = null;
    target.mDiameterEt = null;
    target.mCubeExpectedTv = null;
    target.mCubeTrueEt = null;
    target.mWarehouseLocationEt = null;
    target.mHeapNumEt = null;
    target.mStockEt = null;
    target.mDescriptionEt = null;
    target.mSubmitBtn = null;
    target.mPublishProductReadWhoTv = null;

    // Removing the listeners releases their references to the activity.
    view2131493120.setOnClickListener(null);
    view2131493120 = null;
    view2131493122.setOnClickListener(null);
    view2131493122 = null;
    view2131493131.setOnClickListener(null);
    view2131493131 = null;

    // With target cleared, a second unbind throws at the null check.
    this.target = null;
  }
}
