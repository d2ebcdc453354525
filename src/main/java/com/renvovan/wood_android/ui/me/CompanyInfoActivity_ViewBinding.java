/*
 * Wires CompanyInfoActivity to its layout. The constructor finds every bound view in source by id
 * and stores it in the activity's field, and routes taps on the back icon and the complete button
 * to the activity's click method. Unbind reverses this: it nulls every field, detaches both click
 * listeners and drops the target, so the activity must not touch these views afterwards. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.renvovan.wood_android.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.zhy.view.flowlayout.FlowLayout;

public class CompanyInfoActivity_ViewBinding<T extends CompanyInfoActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View topbarLeftView;
  private View companyInfoCompleteView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is absent from the layout.
    // The same found view serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'click'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    topbarLeftView = view;
    // DebouncingOnClickListener ignores taps that arrive before its posted re-enable runs, which
    // keeps one quick double tap on a button from reaching click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views without click handling need only the typed lookup, which fails at construction if the
    // id is missing or the view has another class.
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    target.topbarRightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    target.companyInfoName = Utils.findRequiredViewAsType(source, R.id.company_info_name, "field 'companyInfoName'", EditText.class);
    target.companyInfoNameLl = Utils.findRequiredViewAsType(source, R.id.company_info_name_ll, "field 'companyInfoNameLl'", LinearLayout.class);
    target.companyInfoRzr = Utils.findRequiredViewAsType(source, R.id.company_info_rzr, "field 'companyInfoRzr'", EditText.class);
    target.companyInfoAreaLl = Utils.findRequiredViewAsType(source, R.id.company_info_area_ll, "field 'companyInfoAreaLl'", LinearLayout.class);
    target.companyInfoPhone = Utils.findRequiredViewAsType(source, R.id.company_info_phone, "field 'companyInfoPhone'", EditText.class);
    target.companyInfoKeyWord = Utils.findRequiredViewAsType(source, R.id.company_info_key_word, "field 'companyInfoKeyWord'", FlowLayout.class);
    target.companyInfoDetail = Utils.findRequiredViewAsType(source, R.id.company_info_detail, "field 'companyInfoDetail'", EditText.class);
    target.companyInfoAlbum = Utils.findRequiredViewAsType(source, R.id.company_info_album, "field 'companyInfoAlbum'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.company_info_complete, "field 'companyInfoComplete' and method 'click'");
    target.companyInfoComplete = Utils.castView(view, R.id.company_info_complete, "field 'companyInfoComplete'", Button.class);
    companyInfoCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.personCenterRoot = Utils.findRequiredViewAsType(source, R.id.person_center_root, "field 'personCenterRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.companyInfoName = null;
    target.companyInfoNameLl = null;
    target.companyInfoRzr = null;
    target.companyInfoAreaLl = null;
    target.companyInfoPhone = null;
    target.companyInfoKeyWord = null;
    target.companyInfoDetail = null;
    target.companyInfoAlbum = null;
    target.companyInfoComplete = null;
    target.personCenterRoot = null;

    // Listeners are removed from the kept views so they no longer hold this binding and, through
    // the captured target, the activity.
    topbarLeftView.setOnClickListener(null);
    topbarLeftView = null;
    companyInfoCompleteView.setOnClickListener(null);
    companyInfoCompleteView = null;

    this.target = null;
  }
}
