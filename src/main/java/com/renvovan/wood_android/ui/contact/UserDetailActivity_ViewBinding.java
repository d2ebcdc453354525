/*
 * Binds the user-detail screen's views to fields of the target activity and sends taps on nine of
 * them to its single click(View) method. The constructor looks up each view by id in source,
 * checks its type and stores it in the target. For each clickable view it also keeps the view in a
 * private field of this class. unbind() undoes all of this exactly once: it clears every target
 * field, removes every listener and drops the target, so a second call throws.
 */
package com.renvovan.wood_android.ui.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserDetailActivity_ViewBinding<T extends UserDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  protected T target;

  /**
   * The nine private View fields keep the clickable views for unbind. By the time it removes their
   * listeners, the target's own fields are already null, and the QR-code view has no target field
   * at all.
   */
  private View view2131493104;

  private View view2131493279;

  private View view2131493164;

  private View view2131493167;

  private View view2131493148;

  private View view2131493150;

  private View view2131493152;

  private View view2131493154;

  private View view2131493172;

  /**
   * Runs on the UI thread because it reads views and sets listeners. Each required lookup throws
   * if the id is not found under source, and the quoted text names the field or method in that
   * error. If a lookup fails partway, the target keeps only the fields set before it.
   */
  @UiThread
  public UserDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The raw View is fetched first because it is needed twice: castView then checks that it is an
    // ImageView for the field, and the same object gets the listener and the private field.
    view = Utils.findRequiredView(source, R.id.topbar_left_iv, "field 'topbarLeftIv' and method 'click'");
    target.topbarLeftIv = Utils.castView(view, R.id.topbar_left_iv, "field 'topbarLeftIv'", ImageView.class);
    view2131493104 = view;
    // The anonymous listener captures target, so the view holds a path back to the activity until
    // unbind removes the listener. The debouncing base class drops rapid repeated taps and calls
    // doClick only for a tap that gets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same click(View), so click has to tell them apart by p0's
        // id.
        target.click(p0);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept in
    // this class.
    target.topbarTitleTv = Utils.findRequiredViewAsType(source, R.id.topbar_title_tv, "field 'topbarTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topbar_right_iv, "field 'topbarRightIv' and method 'click'");
    target.topbarRightIv = Utils.castView(view, R.id.topbar_right_iv, "field 'topbarRightIv'", ImageView.class);
    view2131493279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.topbarRightTv = Utils.findRequiredViewAsType(source, R.id.topbar_right_tv, "field 'topbarRightTv'", TextView.class);
    target.civMine = Utils.findRequiredViewAsType(source, R.id.civ_mine, "field 'civMine'", CircleImageView.class);
    target.userDetailName = Utils.findRequiredViewAsType(source, R.id.user_detail_name, "field 'userDetailName'", TextView.class);
    target.userDetailRz = Utils.findRequiredViewAsType(source, R.id.user_detail_rz, "field 'userDetailRz'", TextView.class);
    target.userDetailCommentNum = Utils.findRequiredViewAsType(source, R.id.user_detail_comment_num, "field 'userDetailCommentNum'", TextView.class);
    target.userDetailGoodNum = Utils.findRequiredViewAsType(source, R.id.user_detail_good_num, "field 'userDetailGoodNum'", TextView.class);
    target.userDetailComName = Utils.findRequiredViewAsType(source, R.id.user_detail_com_name, "field 'userDetailComName'", TextView.class);
    target.userDetailArea = Utils.findRequiredViewAsType(source, R.id.user_detail_area, "field 'userDetailArea'", TextView.class);
    target.userDetailPhone = Utils.findRequiredViewAsType(source, R.id.user_detail_phone, "field 'userDetailPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_call, "field 'userDetailCall' and method 'click'");
    target.userDetailCall = Utils.castView(view, R.id.user_detail_call, "field 'userDetailCall'", LinearLayout.class);
    view2131493164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.userDetailRzr = Utils.findRequiredViewAsType(source, R.id.user_detail_rzr, "field 'userDetailRzr'", TextView.class);
    target.userDetailRzrdh = Utils.findRequiredViewAsType(source, R.id.user_detail_rzrdh, "field 'userDetailRzrdh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_rz_call, "field 'userDetailRzCall' and method 'click'");
    target.userDetailRzCall = Utils.castView(view, R.id.user_detail_rz_call, "field 'userDetailRzCall'", LinearLayout.class);
    view2131493167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.userDetailGsxx = Utils.findRequiredViewAsType(source, R.id.user_detail_gsxx, "field 'userDetailGsxx'", TextView.class);
    // Here the type check expects the flow-layout widget rather than a TextView, so the layout
    // must use that class for this id.
    target.userDetailKeyWord = Utils.findRequiredViewAsType(source, R.id.user_detail_key_word, "field 'userDetailKeyWord'", FlowLayout.class);
    target.userDetailXc = Utils.findRequiredViewAsType(source, R.id.user_detail_xc, "field 'userDetailXc'", RecyclerView.class);
    target.userDetailCommRc = Utils.findRequiredViewAsType(source, R.id.user_detail_comm_rc, "field 'userDetailCommRc'", RecyclerView.class);
    target.userDetailAttentionTv = Utils.findRequiredViewAsType(source, R.id.user_detail_attention_tv, "field 'userDetailAttentionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_attention, "field 'userDetailAttention' and method 'click'");
    target.userDetailAttention = Utils.castView(view, R.id.user_detail_attention, "field 'userDetailAttention'", LinearLayout.class);
    view2131493148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.userDetailChatTv = Utils.findRequiredViewAsType(source, R.id.user_detail_chat_tv, "field 'userDetailChatTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_chat, "field 'userDetailChat' and method 'click'");
    target.userDetailChat = Utils.castView(view, R.id.user_detail_chat, "field 'userDetailChat'", LinearLayout.class);
    view2131493150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.userDetailGiveGoodTv = Utils.findRequiredViewAsType(source, R.id.user_detail_give_good_tv, "field 'userDetailGiveGoodTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_give_good, "field 'userDetailGiveGood' and method 'click'");
    target.userDetailGiveGood = Utils.castView(view, R.id.user_detail_give_good, "field 'userDetailGiveGood'", LinearLayout.class);
    view2131493152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.userDetailCommTv = Utils.findRequiredViewAsType(source, R.id.user_detail_comm_tv, "field 'userDetailCommTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_detail_comm, "field 'userDetailComm' and method 'click'");
    target.userDetailComm = Utils.castView(view, R.id.user_detail_comm, "field 'userDetailComm'", LinearLayout.class);
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The QR-code view is wired only for the click and gets no target field, which is why unbind
    // clears just its listener.
    view = Utils.findRequiredView(source, R.id.user_details_qr_code, "method 'click'");
    view2131493172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, or the fields and listeners below stay
   * set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first successful call target is null, so any repeat call fails here before
    // touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field means the activity no longer refers to views that may outlive
    // their layout.
    target.topbarLeftIv = null;
    target.topbarTitleTv = null;
    target.topbarRightIv = null;
    target.topbarRightTv = null;
    target.civMine = null;
    target.userDetailName = null;
    target.userDetailRz = null;
    target.userDetailCommentNum = null;
    target.userDetailGoodNum = null;
    target.userDetailComName = null;
    target.userDetailArea = null;
    target.userDetailPhone = null;
    target.userDetailCall = null;
    target.userDetailRzr = null;
    target.userDetailRzrdh = null;
    target.userDetailRzCall = null;
    target.userDetailGsxx = null;
    target.userDetailKeyWord = null;
    target.userDetailXc = null;
    target.userDetailCommRc = null;
    target.userDetailAttentionTv = null;
    target.userDetailAttention = null;
    target.userDetailChatTv = null;
    target.userDetailChat = null;
    target.userDetailGiveGoodTv = null;
    target.userDetailGiveGood = null;
    target.userDetailCommTv = null;
    target.userDetailComm = null;

    // Each listener captures target, so it is removed as well as the field. The private fields are
    // used because the target's fields were nulled above.
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493279.setOnClickListener(null);
    view2131493279 = null;
    view2131493164.setOnClickListener(null);
    view2131493164 = null;
    view2131493167.setOnClickListener(null);
    view2131493167 = null;
    view2131493148.setOnClickListener(null);
    view2131493148 = null;
    view2131493150.setOnClickListener(null);
    view2131493150 = null;
    view2131493152.setOnClickListener(null);
    view2131493152 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
    view2131493172.setOnClickListener(null);
    view2131493172 = null;

    // Cleared last, after every use of target above; this is the state a repeat call detects.
    this.target = null;
  }
}
