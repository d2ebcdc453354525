/*
 * Binds PersonCenterActivity's view fields to views found by id inside a source view, and sends
 * clicks on fourteen of those views to the activity's onClick. The constructor looks up each view,
 * casts it to the field's declared type and assigns it on the target. For each clickable view it
 * also keeps a private reference, so the listener can be removed later. unbind must be called once
 * after construction: it nulls every target field, detaches the listeners and drops the target,
 * and a second call throws. A missing or wrongly typed view makes the constructor throw instead of
 * leaving a field null.
 */
package com.renvovan.wood_android.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of PersonCenterActivity reuse these bindings, and target is
 * protected so a binding that extends this one can reach it.
 */
public class PersonCenterActivity_ViewBinding<T extends PersonCenterActivity> implements Unbinder {
  /**
   * unbind sets this to null, and the null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a view that was given a click listener. It is kept only so
   * unbind can detach that listener, and it is never exposed to the target.
   */
  private View topbarLeftIvView;

  private View civModifyInfoPhotoView;

  private View modifyInfoNameView;

  private View modifyInfoAreaView;

  private View modifyInfoWechatView;

  private View modifyInfoCompanyView;

  private View llRecommendWxGroupView;

  private View modifyInfoSubmitPersonView;

  private View modifyInfoSubmitCompanyView;

  private View modifyInfoWechatLlView;

  private View llModifyInfoPhotoView;

  private View modifyInfoNameLlView;

  private View modifyInfoAreaLlView;

  private View modifyInfoWechatCodeLlView;

  /**
   * This must run on the main thread because it installs listeners on views. Lookups happen in a
   * fixed order, and the first missing id throws while fields assigned before it stay set on the
   * target.
   */
  @UiThread
  public PersonCenterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for each clickable view. The view is first looked up untyped, so one
    // reference can be cast for the field, stored for unbind and given a listener.
    View view;
    // The description names both the field and the method, so the error for a missing view says
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'onClick'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    topbarLeftIvView = view;
    // The debouncing listener filters out rapid repeated clicks before it passes the clicked view
    // to target.onClick, and all bound views share that one method, so it must tell them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling use the one-step typed lookup and need no stored reference.
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    target.topbarRightIv = Utils.findRequiredViewAsType(source, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    target.topbarRightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    target.modifyInfoPhotoName = Utils.findRequiredViewAsType(source, R.id.modify_info_photo_name, "field 'modifyInfoPhotoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_modify_info_photo, "field 'civModifyInfoPhoto' and method 'onClick'");
    target.civModifyInfoPhoto = Utils.castView(view, R.id.civ_modify_info_photo, "field 'civModifyInfoPhoto'", CircleImageView.class);
    civModifyInfoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_info_name, "field 'modifyInfoName' and method 'onClick'");
    // modifyInfoName and modifyInfoArea are EditText fields that also forward clicks to onClick.
    target.modifyInfoName = Utils.castView(view, R.id.modify_info_name, "field 'modifyInfoName'", EditText.class);
    modifyInfoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_info_area, "field 'modifyInfoArea' and method 'onClick'");
    target.modifyInfoArea = Utils.castView(view, R.id.modify_info_area, "field 'modifyInfoArea'", EditText.class);
    modifyInfoAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the other EditText fields, modifyInfoPhone gets no click listener.
    target.modifyInfoPhone = Utils.findRequiredViewAsType(source, R.id.modify_info_phone, "field 'modifyInfoPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.modify_info_wechat, "field 'modifyInfoWechat' and method 'onClick'");
    target.modifyInfoWechat = Utils.castView(view, R.id.modify_info_wechat, "field 'modifyInfoWechat'", EditText.class);
    modifyInfoWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_info_company, "field 'modifyInfoCompany' and method 'onClick'");
    target.modifyInfoCompany = Utils.castView(view, R.id.modify_info_company, "field 'modifyInfoCompany'", LinearLayout.class);
    modifyInfoCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookup goes by the id modify_info_wechat_code, whatever the spelling of the field name
    // modifyInfoWecharCode.
    target.modifyInfoWecharCode = Utils.findRequiredViewAsType(source, R.id.modify_info_wechat_code, "field 'modifyInfoWecharCode'", ImageView.class);
    target.modifyInfoWecharCodeArrow = Utils.findRequiredViewAsType(source, R.id.modify_info_wechar_code_arrow, "field 'modifyInfoWecharCodeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recommend_wx_group, "field 'llRecommendWxGroup' and method 'onClick'");
    target.llRecommendWxGroup = Utils.castView(view, R.id.ll_recommend_wx_group, "field 'llRecommendWxGroup'", LinearLayout.class);
    llRecommendWxGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_info_submit_person, "field 'modifyInfoSubmitPerson' and method 'onClick'");
    target.modifyInfoSubmitPerson = Utils.castView(view, R.id.modify_info_submit_person, "field 'modifyInfoSubmitPerson'", Button.class);
    modifyInfoSubmitPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_info_submit_company, "field 'modifyInfoSubmitCompany' and method 'onClick'");
    target.modifyInfoSubmitCompany = Utils.castView(view, R.id.modify_info_submit_company, "field 'modifyInfoSubmitCompany'", Button.class);
    modifyInfoSubmitCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewAboveRecommendWxGroup is bound as a plain View, so no cast is applied.
    target.viewAboveRecommendWxGroup = Utils.findRequiredView(source, R.id.view_above_recommend_wx_group, "field 'viewAboveRecommendWxGroup'");
    view = Utils.findRequiredView(source, R.id.modify_info_wechat_ll, "field 'modifyInfoWechatLl' and method 'onClick'");
    target.modifyInfoWechatLl = Utils.castView(view, R.id.modify_info_wechat_ll, "field 'modifyInfoWechatLl'", LinearLayout.class);
    modifyInfoWechatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.modifyInfoWechatCodeTv = Utils.findRequiredViewAsType(source, R.id.modify_info_wechat_code_tv, "field 'modifyInfoWechatCodeTv'", TextView.class);
    target.civModifyInfoPhotoArrow = Utils.findRequiredViewAsType(source, R.id.civ_modify_info_photo_arrow, "field 'civModifyInfoPhotoArrow'", ImageView.class);
    target.modifyInfoNameArrow = Utils.findRequiredViewAsType(source, R.id.modify_info_name_arrow, "field 'modifyInfoNameArrow'", ImageView.class);
    target.modifyInfoAreaArrow = Utils.findRequiredViewAsType(source, R.id.modify_info_area_arrow, "field 'modifyInfoAreaArrow'", ImageView.class);
    target.modifyInfoPhoneArrow = Utils.findRequiredViewAsType(source, R.id.modify_info_phone_arrow, "field 'modifyInfoPhoneArrow'", ImageView.class);
    target.modifyInfoWechatArrow = Utils.findRequiredViewAsType(source, R.id.modify_info_wechat_arrow, "field 'modifyInfoWechatArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_info_photo, "field 'llModifyInfoPhoto' and method 'onClick'");
    target.llModifyInfoPhoto = Utils.castView(view, R.id.ll_modify_info_photo, "field 'llModifyInfoPhoto'", LinearLayout.class);
    llModifyInfoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.modifyInfoNameTv = Utils.findRequiredViewAsType(source, R.id.modify_info_name_tv, "field 'modifyInfoNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_info_name_ll, "field 'modifyInfoNameLl' and method 'onClick'");
    target.modifyInfoNameLl = Utils.castView(view, R.id.modify_info_name_ll, "field 'modifyInfoNameLl'", LinearLayout.class);
    modifyInfoNameLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.modifyInfoAreaTv = Utils.findRequiredViewAsType(source, R.id.modify_info_area_tv, "field 'modifyInfoAreaTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_info_area_ll, "field 'modifyInfoAreaLl' and method 'onClick'");
    target.modifyInfoAreaLl = Utils.castView(view, R.id.modify_info_area_ll, "field 'modifyInfoAreaLl'", LinearLayout.class);
    modifyInfoAreaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.modifyInfoPhoneTv = Utils.findRequiredViewAsType(source, R.id.modify_info_phone_tv, "field 'modifyInfoPhoneTv'", TextView.class);
    // Unlike the other row containers, modifyInfoPhoneLl is bound without a click listener.
    target.modifyInfoPhoneLl = Utils.findRequiredViewAsType(source, R.id.modify_info_phone_ll, "field 'modifyInfoPhoneLl'", LinearLayout.class);
    target.modifyInfoWechatTv = Utils.findRequiredViewAsType(source, R.id.modify_info_wechat_tv, "field 'modifyInfoWechatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_info_wechat_code_ll, "field 'modifyInfoWechatCodeLl' and method 'onClick'");
    target.modifyInfoWechatCodeLl = Utils.castView(view, R.id.modify_info_wechat_code_ll, "field 'modifyInfoWechatCodeLl'", LinearLayout.class);
    modifyInfoWechatCodeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personCenterRoot = Utils.findRequiredViewAsType(source, R.id.person_center_root, "field 'personCenterRoot'", LinearLayout.class);
    target.modifyInfoRecomGroup = Utils.findRequiredViewAsType(source, R.id.modify_info_recom_group, "field 'modifyInfoRecomGroup'", ImageView.class);
  }

  /**
   * CallSuper requires an overriding binding to call this method so the fields cleared here are
   * still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, before any stored listener reference, already nulled by
    // the first call, is dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field on the activity is nulled, so any read of these fields after unbind gives
    // null.
    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.modifyInfoPhotoName = null;
    target.civModifyInfoPhoto = null;
    target.modifyInfoName = null;
    target.modifyInfoArea = null;
    target.modifyInfoPhone = null;
    target.modifyInfoWechat = null;
    target.modifyInfoCompany = null;
    target.modifyInfoWecharCode = null;
    target.modifyInfoWecharCodeArrow = null;
    target.llRecommendWxGroup = null;
    target.modifyInfoSubmitPerson = null;
    target.modifyInfoSubmitCompany = null;
    target.viewAboveRecommendWxGroup = null;
    target.modifyInfoWechatLl = null;
    target.modifyInfoWechatCodeTv = null;
    target.civModifyInfoPhotoArrow = null;
    target.modifyInfoNameArrow = null;
    target.modifyInfoAreaArrow = null;
    target.modifyInfoPhoneArrow = null;
    target.modifyInfoWechatArrow = null;
    target.llModifyInfoPhoto = null;
    target.modifyInfoNameTv = null;
    target.modifyInfoNameLl = null;
    target.modifyInfoAreaTv = null;
    target.modifyInfoAreaLl = null;
    target.modifyInfoPhoneTv = null;
    target.modifyInfoPhoneLl = null;
    target.modifyInfoWechatTv = null;
    target.modifyInfoWechatCodeLl = null;
    target.personCenterRoot = null;
    target.modifyInfoRecomGroup = null;

    // Each anonymous listener holds the target, so clearing the listeners stops the views from
    // keeping the activity reachable; the stored references are then dropped.
    topbarLeftIvView.setOnClickListener(null);
    topbarLeftIvView = null;
    civModifyInfoPhotoView.setOnClickListener(null);
    civModifyInfoPhotoView = null;
    modifyInfoNameView.setOnClickListener(null);
    modifyInfoNameView = null;
    modifyInfoAreaView.setOnClickListener(null);
    modifyInfoAreaView = null;
    modifyInfoWechatView.setOnClickListener(null);
    modifyInfoWechatView = null;
    modifyInfoCompanyView.setOnClickListener(null);
    modifyInfoCompanyView = null;
    llRecommendWxGroupView.setOnClickListener(null);
    llRecommendWxGroupView = null;
    modifyInfoSubmitPersonView.setOnClickListener(null);
    modifyInfoSubmitPersonView = null;
    modifyInfoSubmitCompanyView.setOnClickListener(null);
    modifyInfoSubmitCompanyView = null;
    modifyInfoWechatLlView.setOnClickListener(null);
    modifyInfoWechatLlView = null;
    llModifyInfoPhotoView.setOnClickListener(null);
    llModifyInfoPhotoView = null;
    modifyInfoNameLlView.setOnClickListener(null);
    modifyInfoNameLlView = null;
    modifyInfoAreaLlView.setOnClickListener(null);
    modifyInfoAreaLlView = null;
    modifyInfoWechatCodeLlView.setOnClickListener(null);
    modifyInfoWechatCodeLlView = null;

    // Clearing target last marks the binding as finished, and the null check at the top of unbind
    // depends on it.
    this.target = null;
  }
}
