/*
 * Shows the signed-in user's profile tab: avatar, nickname, company, a free/busy toggle, and
 * counts of products on sale, off sale and in the private warehouse. It also links to the related
 * list screens. The user id is read from preferences under "pre_uid". onCreateView binds views,
 * creates MePresenter with this fragment as its viewer and requests both the profile and the
 * counts, and onResume requests the counts again. onMeData keeps the profile in the user field,
 * which the status toggle and person-center link read. A status change goes to the server first,
 * and the local value and icon flip only when onChangeStatus reports success.
 */
package com.renvovan.wood_android.ui.fragment.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.BaseFragment;
import com.renvovan.wood_android.ui.me.PersonCenterActivity;
import com.renvovan.wood_android.ui.me.care.MyCareListActivity;
import com.renvovan.wood_android.ui.me.care.MyFansListActivity;
import com.renvovan.wood_android.ui.me.comment.GetGoodListActivtiy;
import com.renvovan.wood_android.ui.me.comment.ReciverCommentListActivtiy;
import com.renvovan.wood_android.ui.me.comment.SendCommentListActivtiy;
import com.renvovan.wood_android.ui.me.message.PrivateMessageListActivtiy;
import com.renvovan.wood_android.ui.me.product.MyProductListActivity;
import com.renvovan.wood_android.ui.setting.SettingActivity;
import com.renvovan.wood_android.ui.user.login.LoginActivity;
import com.wangjie.androidbucket.utils.ABPrefsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class TabMeFragment extends BaseFragment implements MeViewer {

    /**
     * Request code for the person-center screen; onActivityResult matches it to pick up the edited
     * user.
     */
    private static final int REQU_MODIFY_INFO = 1;

    @BindView(R.id.me_space_status_icon)
    ImageView me_space_status_icon;
    @BindView(R.id.tv_open_status)
    TextView tvOpenStatus;
    @BindView(R.id.civ_mine)
    CircleImageView civMine;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_skill)
    TextView tvSkill;

    @BindView(R.id.me_on_sell_tv)
    TextView meOnSellTv;
    @BindView(R.id.me_on_sell)
    LinearLayout meOnSell;

    @BindView(R.id.me_out_sell_tv)
    TextView meOutSellTv;
    @BindView(R.id.me_out_sell)
    LinearLayout meOutSell;

    @BindView(R.id.me_private_warehouse_tv)
    TextView mePrivateWarehouseTv;
    @BindView(R.id.me_private_warehouse)
    LinearLayout mePrivateWarehouse;

    @BindView(R.id.tv_mine_notice)
    TextView tvMineNotice;
    @BindView(R.id.tv_mine_fans)
    TextView tvMineFans;
    @BindView(R.id.tv_get_comment)
    TextView tvGetComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.tv_get_good)
    TextView tvGetGood;
    @BindView(R.id.tv_mine_private_msg)
    TextView tvMinePrivateMsg;
    @BindView(R.id.tv_mine_setting)
    TextView tvMineSetting;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;

    /**
     * Null until onMeData first runs; the status-toggle click checks for that before reading it.
     */
    private User user;
    MePresenter mePresenter;
    /**
     * Assigned in onCreateView; onResume and onClick both read it.
     */
    public ABPrefsUtil prefsUtil;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, null);
        ButterKnife.bind(this, view);
        // The viewer is set before any request is sent, since the presenter's callbacks call back
        // through it.
        mePresenter = new MePresenter();
        mePresenter.setViewer(this);

        prefsUtil = ABPrefsUtil.getInstance();
        String userId = prefsUtil.getString("pre_uid");
        mePresenter.getMeData(userId);
        mePresenter.getProductNumbers(userId);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display both onCreateView and onResume request the counts; after that only
        // resuming refreshes them, e.g. on return from another screen.
        String userId = prefsUtil.getString("pre_uid");
        mePresenter.getProductNumbers(userId);
    }

    @Override
    public void getMeData(String uid) {
        mePresenter.getMeData(uid);
    }

    @Override
    public void onMeData(User user) {
        // Kept so the status toggle and the person-center link can use the loaded profile.
        this.user = user;

        Log.e("tab", HttpApi.BASE_URL + user.logoUrl);

        Glide.with(context)
                .load(HttpApi.BASE_URL + user.logoUrl)
                .dontAnimate()
                .placeholder(R.drawable.btn_tj)
                .into(civMine);

        tvMineName.setText(user.nickName);
        tvConfirm.setVisibility(View.GONE);

        // A null company, or one that is blank after trimming, shows the literal "无" instead.
        if (user.companyName != null && !"".equalsIgnoreCase(user.companyName.trim()))
            tvSkill.setText(user.companyName);
        else
            tvSkill.setText("无");


        // A missing status becomes BUSY and is written back into user, so onClick and
        // onChangeStatus always compare a concrete value. The match ignores case, so "busy" also
        // shows the busy icon, and any other value shows the free icon.
        if (user.workerStatus == null) user.workerStatus = "BUSY";
        if ("BUSY".equalsIgnoreCase(user.workerStatus)) {
            me_space_status_icon.setImageResource(R.drawable.wd_dkkx);
        } else {
            me_space_status_icon.setImageResource(R.drawable.wd_dkkx_pre);
        }
    }

    @Override
    public void changeStatus(String userId, String workerStatus) {
        mePresenter.changeStatus(userId, workerStatus);
    }

    @Override
    public void onChangeStatus() {
        // Flips the local value rather than reading it back from the server. This relies on
        // onClick having requested the opposite status: BUSY sends FREE, and on success the status
        // here becomes FREE and the free icon shows.
        if ("BUSY".equalsIgnoreCase(user.workerStatus)) {
            user.workerStatus = "FREE";
            me_space_status_icon.setImageResource(R.drawable.wd_dkkx_pre);
        } else {
            user.workerStatus = "BUSY";
            me_space_status_icon.setImageResource(R.drawable.wd_dkkx);
        }
    }

    @Override
    public void getProductNumbers(String userId) {
        mePresenter.getProductNumbers(userId);
    }

    @Override
    public void onGetProductNumbers(HashMap<String, String> productNumbers) {
        // A missing key shows "0". A present value is put into the me_product_number format
        // string, so a READY_SALES value of "5" is shown through that format with 5.
        if (productNumbers.containsKey("READY_SALES")) {
            meOnSellTv.setText(String.format(getResources().getString(R.string.me_product_number), productNumbers.get("READY_SALES")));
        } else {
            meOnSellTv.setText(String.format(getResources().getString(R.string.me_product_number), "0"));
        }

        if (productNumbers.containsKey("OUT_SALES")) {
            meOutSellTv.setText(String.format(getResources().getString(R.string.me_product_number), productNumbers.get("OUT_SALES")));
        } else {
            meOutSellTv.setText(String.format(getResources().getString(R.string.me_product_number), "0"));
        }

        if (productNumbers.containsKey("PRIVATE")) {
            mePrivateWarehouseTv.setText(String.format(getResources().getString(R.string.me_product_number), productNumbers.get("PRIVATE")));
        } else {
            mePrivateWarehouseTv.setText(String.format(getResources().getString(R.string.me_product_number), "0"));
        }
    }

    @OnClick({R.id.me_on_sell, R.id.me_out_sell, R.id.me_private_warehouse, R.id.tv_mine_fans,
            R.id.tv_mine_notice, R.id.tv_get_comment, R.id.tv_send_comment, R.id.tv_get_good,
            R.id.tv_mine_private_msg, R.id.tv_mine_setting, R.id.btn_login_out, R.id.me_space_status, R.id.fragment_me_photo_and_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_me_photo_and_name:
                // Opens the person center in modify mode with the current user; the edited User
                // comes back through onActivityResult.
                startActivityForResult(PersonCenterActivity.getIntent(context, PersonCenterActivity.MODIFY_INFO, user), REQU_MODIFY_INFO);
                break;
            case R.id.me_on_sell:
                // The three product entries open the same activity, told apart by a mode constant.
                MyProductListActivity.goToPage(context, MyProductListActivity.ON_SELL);
                break;
            case R.id.me_out_sell:
                MyProductListActivity.goToPage(context, MyProductListActivity.OUT_SELL);
                break;
            case R.id.me_private_warehouse:
                MyProductListActivity.goToPage(context, MyProductListActivity.WAREHOUE);
                break;
            case R.id.tv_mine_fans:
                startActivity(new Intent(context, MyFansListActivity.class));
                break;
            case R.id.tv_mine_notice:
                startActivity(new Intent(context, MyCareListActivity.class));
                break;
            case R.id.tv_get_comment:
                startActivity(new Intent(context, ReciverCommentListActivtiy.class));
                break;
            case R.id.tv_send_comment:
                startActivity(new Intent(context, SendCommentListActivtiy.class));
                break;
            case R.id.tv_get_good:
                startActivity(new Intent(context, GetGoodListActivtiy.class));
                break;
            case R.id.tv_mine_private_msg:
                startActivity(new Intent(context, PrivateMessageListActivtiy.class));
                break;
            case R.id.tv_mine_setting:
                startActivity(new Intent(context, SettingActivity.class));
                break;
            case R.id.me_space_status:
                // user data not loaded yet
                if (user == null) {
                    break;
                }
                String status;
                // Sends the opposite of the current status; user.workerStatus changes only after
                // the server accepts, in onChangeStatus.
                if ("BUSY".equalsIgnoreCase(user.workerStatus)) {
                    status = "FREE";
                } else {
                    status = "BUSY";
                }
                // The id comes from preferences, not from the loaded user.
                changeStatus(prefsUtil.getString("pre_uid"), status);
                break;
            case R.id.btn_login_out:
                // Blanks the stored password and uid and commits them before opening login.
                // Finishing the host activity removes this screen from the back stack.
                prefsUtil.putString("pre_password", "");
                prefsUtil.putString("pre_uid", "");
                prefsUtil.commit();
                startActivity(new Intent(context, LoginActivity.class));
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the person-center request updates the screen. The returned User
        // is read from the "user" extra and shown through the same path as a server load.
        if (requestCode == REQU_MODIFY_INFO && resultCode == Activity.RESULT_OK) {
            onMeData((User) data.getExtras().get("user"));
        }
    }

}
