/*
 * Binds the profile tab's views onto TabMeFragment fields and routes thirteen clickable views to
 * the fragment's single onClick(View). The constructor looks up every view from the given root and
 * fails if one is missing or has the wrong type. It remembers each clickable view so unbind can
 * remove its listener. unbind must run once; after it, the fragment's fields are null and no
 * listener refers to the fragment.
 */
package com.renvovan.wood_android.ui.fragment.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovan.wood_android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TabMeFragment_ViewBinding<T extends TabMeFragment> implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each view* field keeps a clickable view so unbind can detach its listener, including views the
   * fragment has no field for.
   */
  private View viewMeOnSell;

  private View viewMeOutSell;

  private View viewMePrivateWarehouse;

  private View viewTvMineNotice;

  private View viewTvMineFans;

  private View viewTvGetComment;

  private View viewTvSendComment;

  private View viewTvGetGood;

  private View viewTvMinePrivateMsg;

  private View viewTvMineSetting;

  private View viewBtnLoginOut;

  /**
   * Clickable only: no fragment field refers to this view, so this reference is the only way
   * unbind reaches it.
   */
  private View viewMeSpaceStatus;

  private View viewFragmentMePhotoAndName;

  /**
   * Must run on the UI thread; target is final so the anonymous listeners can call it.
   */
  @UiThread
  public TabMeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: first looked up generically, then cast for the fragment
    // field.
    View view;
    // Display-only views: a missing id or wrong type throws, and the quoted text names the field
    // in that error.
    target.me_space_status_icon = Utils.findRequiredViewAsType(source, R.id.me_space_status_icon, "field 'me_space_status_icon'", ImageView.class);
    target.tvOpenStatus = Utils.findRequiredViewAsType(source, R.id.tv_open_status, "field 'tvOpenStatus'", TextView.class);
    target.civMine = Utils.findRequiredViewAsType(source, R.id.civ_mine, "field 'civMine'", CircleImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.meOnSellTv = Utils.findRequiredViewAsType(source, R.id.me_on_sell_tv, "field 'meOnSellTv'", TextView.class);
    // The description names both the field and the method, so a missing view reports what depended
    // on it.
    view = Utils.findRequiredView(source, R.id.me_on_sell, "field 'meOnSell' and method 'onClick'");
    // castView checks that the found view is a LinearLayout before assigning it.
    target.meOnSell = Utils.castView(view, R.id.me_on_sell, "field 'meOnSell'", LinearLayout.class);
    viewMeOnSell = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores repeat clicks in quick
    // succession, and then reach the shared onClick. The fragment must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same three-step pattern as above: text field, container looked up and cast, listener
    // attached.
    target.meOutSellTv = Utils.findRequiredViewAsType(source, R.id.me_out_sell_tv, "field 'meOutSellTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_out_sell, "field 'meOutSell' and method 'onClick'");
    target.meOutSell = Utils.castView(view, R.id.me_out_sell, "field 'meOutSell'", LinearLayout.class);
    viewMeOutSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text field plus clickable container, handled like the two above.
    target.mePrivateWarehouseTv = Utils.findRequiredViewAsType(source, R.id.me_private_warehouse_tv, "field 'mePrivateWarehouseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_private_warehouse, "field 'mePrivateWarehouse' and method 'onClick'");
    target.mePrivateWarehouse = Utils.castView(view, R.id.me_private_warehouse, "field 'mePrivateWarehouse'", LinearLayout.class);
    viewMePrivateWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the text views themselves are clickable, so one lookup serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_mine_notice, "field 'tvMineNotice' and method 'onClick'");
    target.tvMineNotice = Utils.castView(view, R.id.tv_mine_notice, "field 'tvMineNotice'", TextView.class);
    viewTvMineNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each listener below calls the same target.onClick, passing the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans' and method 'onClick'");
    target.tvMineFans = Utils.castView(view, R.id.tv_mine_fans, "field 'tvMineFans'", TextView.class);
    viewTvMineFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_comment, "field 'tvGetComment' and method 'onClick'");
    target.tvGetComment = Utils.castView(view, R.id.tv_get_comment, "field 'tvGetComment'", TextView.class);
    viewTvGetComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tvSendComment' and method 'onClick'");
    target.tvSendComment = Utils.castView(view, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    viewTvSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_good, "field 'tvGetGood' and method 'onClick'");
    target.tvGetGood = Utils.castView(view, R.id.tv_get_good, "field 'tvGetGood'", TextView.class);
    viewTvGetGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_private_msg, "field 'tvMinePrivateMsg' and method 'onClick'");
    target.tvMinePrivateMsg = Utils.castView(view, R.id.tv_mine_private_msg, "field 'tvMinePrivateMsg'", TextView.class);
    viewTvMinePrivateMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_setting, "field 'tvMineSetting' and method 'onClick'");
    target.tvMineSetting = Utils.castView(view, R.id.tv_mine_setting, "field 'tvMineSetting'", TextView.class);
    viewTvMineSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to Button; a different widget type under this id makes binding fail.
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
    viewBtnLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Found only for its click; the description mentions the method alone.
    view = Utils.findRequiredView(source, R.id.me_space_status, "method 'onClick'");
    viewMeSpaceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Another click-only view; its listener also calls the shared onClick.
    view = Utils.findRequiredView(source, R.id.fragment_me_photo_and_name, "method 'onClick'");
    viewFragmentMePhotoAndName = view;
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
    // Guards against a second unbind, which would otherwise hit the null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields first means code that touches them after unbind sees null.
    target.me_space_status_icon = null;
    target.tvOpenStatus = null;
    target.civMine = null;
    target.tvMineName = null;
    target.tvConfirm = null;
    target.tvSkill = null;
    target.meOnSellTv = null;
    target.meOnSell = null;
    target.meOutSellTv = null;
    target.meOutSell = null;
    target.mePrivateWarehouseTv = null;
    target.mePrivateWarehouse = null;
    target.tvMineNotice = null;
    target.tvMineFans = null;
    target.tvGetComment = null;
    target.tvSendComment = null;
    target.tvGetGood = null;
    target.tvMinePrivateMsg = null;
    target.tvMineSetting = null;
    target.btnLoginOut = null;

    // Removing each listener drops the reference from the view back to the fragment, so a view
    // that outlives the binding does not keep the fragment alive.
    viewMeOnSell.setOnClickListener(null);
    viewMeOnSell = null;
    viewMeOutSell.setOnClickListener(null);
    viewMeOutSell = null;
    viewMePrivateWarehouse.setOnClickListener(null);
    viewMePrivateWarehouse = null;
    viewTvMineNotice.setOnClickListener(null);
    viewTvMineNotice = null;
    viewTvMineFans.setOnClickListener(null);
    viewTvMineFans = null;
    viewTvGetComment.setOnClickListener(null);
    viewTvGetComment = null;
    viewTvSendComment.setOnClickListener(null);
    viewTvSendComment = null;
    viewTvGetGood.setOnClickListener(null);
    viewTvGetGood = null;
    viewTvMinePrivateMsg.setOnClickListener(null);
    viewTvMinePrivateMsg = null;
    viewTvMineSetting.setOnClickListener(null);
    viewTvMineSetting = null;
    viewBtnLoginOut.setOnClickListener(null);
    viewBtnLoginOut = null;
    // These two views have no fragment field, so this is the only cleanup they get.
    viewMeSpaceStatus.setOnClickListener(null);
    viewMeSpaceStatus = null;
    viewFragmentMePhotoAndName.setOnClickListener(null);
    viewFragmentMePhotoAndName = null;

    // Last step: marks this binding as cleared.
    this.target = null;
  }
}
