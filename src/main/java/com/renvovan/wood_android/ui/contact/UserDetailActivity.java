/*
 * Shows one user's profile screen, picked by the id in the launching intent, and lets the
 * signed-in user follow, like, comment on, message, call or share it. onCreate binds the views,
 * init builds five presenters that each report back to this activity through viewer callbacks, and
 * getData fires four independent requests (profile, comments, follow status, like status). Their
 * callbacks fill the views in whatever order they return. The fields user, urls, careStatus,
 * goodStatus and mobile are written by those callbacks and read later by the click handler, so
 * most buttons depend on a reply having arrived first. Phone calls pass through a
 * runtime-permission step that may resume in onRequestPermissionsResult.
 */
package com.renvovan.wood_android.ui.contact;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.Comment;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.GalleryActivity;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.me.care.CarePresenter;
import com.renvovan.wood_android.ui.me.care.CareViewer;
import com.renvovan.wood_android.ui.me.comment.CommentDealPresenter;
import com.renvovan.wood_android.ui.me.comment.CommentDealViewer;
import com.renvovan.wood_android.ui.me.comment.GoodPresenter;
import com.renvovan.wood_android.ui.me.comment.GoodViewer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zhy.view.flowlayout.FlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class UserDetailActivity extends BaseActivity implements
        UserDetailViewer, UserCommentViewer, CompanyAlbumAdapter.ImageClickListener,
        CommentDealViewer, CareViewer, GoodViewer,
        UserCommentAdapter.CommentClickListener {
    /**
     * Request code for the CALL_PHONE permission; both call buttons use it, and it is the only
     * code onRequestPermissionsResult handles itself.
     */
    private static final int REQUEST_CODE_CALL = 0;
    private static final int REQUEST_CODE_CALL_RZR = 1;
    /**
     * Intent extra key holding the id of the user to show; itemClick reuses it when opening
     * another profile from a comment.
     */
    public static final String USER_ID = "user_id";
    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.civ_mine)
    CircleImageView civMine;
    @BindView(R.id.user_detail_name)
    TextView userDetailName;
    @BindView(R.id.user_detail_rz)
    TextView userDetailRz;
    @BindView(R.id.user_detail_comment_num)
    TextView userDetailCommentNum;
    @BindView(R.id.user_detail_good_num)
    TextView userDetailGoodNum;
    @BindView(R.id.user_detail_key_word)
    FlowLayout userDetailKeyWord;
    @BindView(R.id.user_detail_com_name)
    TextView userDetailComName;
    @BindView(R.id.user_detail_area)
    TextView userDetailArea;
    @BindView(R.id.user_detail_phone)
    TextView userDetailPhone;
    @BindView(R.id.user_detail_rzr)
    TextView userDetailRzr;
    @BindView(R.id.user_detail_rzrdh)
    TextView userDetailRzrdh;
    @BindView(R.id.user_detail_gsxx)
    TextView userDetailGsxx;
    @BindView(R.id.user_detail_call)
    LinearLayout userDetailCall;
    @BindView(R.id.user_detail_comm)
    LinearLayout userDetailComm;
    @BindView(R.id.user_detail_give_good)
    LinearLayout userDetailGiveGood;
    @BindView(R.id.user_detail_attention)
    LinearLayout userDetailAttention;
    @BindView(R.id.user_detail_give_good_tv)
    TextView userDetailGiveGoodTv;
    @BindView(R.id.user_detail_xc)
    RecyclerView userDetailXc;
    @BindView(R.id.user_detail_rz_call)
    LinearLayout userDetailRzCall;
    @BindView(R.id.user_detail_chat)
    LinearLayout userDetailChat;
    @BindView(R.id.user_detail_chat_tv)
    TextView userDetailChatTv;
    @BindView(R.id.user_detail_attention_tv)
    TextView userDetailAttentionTv;
    @BindView(R.id.user_detail_comm_tv)
    TextView userDetailCommTv;
    @BindView(R.id.user_detail_comm_rc)
    RecyclerView userDetailCommRc;

    /**
     * Each presenter is created in init with this activity as its viewer, so its replies come back
     * to the matching on... methods below.
     */
    UserDetailPresenter userDetailPresenter;
    UserCommentPresenter commentPresenter;
    CompanyAlbumAdapter albumAdapter;
    UserCommentAdapter commentAdapter;
    CommentDealPresenter commentDealPresenter;
    CarePresenter carePresenter;
    GoodPresenter goodPresenter;

    private String targetId;
    private String currentId;
    private User user;
    /**
     * Comments shown in the list; starts empty, is replaced whole by each non-null reply, and
     * itemClick indexes into it by adapter position.
     */
    List<Comment> commList;
    /**
     * Like and follow state as the server spells it; these defaults hold until onGoodStatus or
     * onFollowStatus reply, and the click handler reads them to choose between adding and
     * cancelling.
     */
    private String goodStatus = "UN_PRAISE";
    private String careStatus = "UNCARED";
    /**
     * Never changed in this class, so every comment request asks for page "0".
     */
    private int pageNo;
    /**
     * Album image paths split from user.companyAlbum; null until a profile reply with an album
     * arrives, and imageClick does nothing while it is null.
     */
    String[] urls;
    /**
     * Number to dial, set by the click handler just before checkCall so callPhone can read it even
     * when it runs later from the permission result.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        // Binding must come before init, which touches bound views such as topbarRightIv; without
        // it those fields would still be null.
        ButterKnife.bind(this);
        init();
        // getData runs after init because the replies it triggers go to the presenters and
        // adapters created there.
        getData();
    }

    private void init() {
        userDetailPresenter = new UserDetailPresenter();
        userDetailPresenter.setViewer(this);
        commentPresenter = new UserCommentPresenter();
        commentPresenter.setViewer(this);
        commentDealPresenter = new CommentDealPresenter();
        commentDealPresenter.setViewer(this);
        carePresenter = new CarePresenter();
        carePresenter.setViewer(this);
        goodPresenter = new GoodPresenter();
        goodPresenter.setViewer(this);

        topbarRightIv.setVisibility(View.VISIBLE);
        topbarRightIv.setImageResource(R.drawable.nav_fx);
        topbarTitleTv.setText(getResources().getString(R.string.user_detail_title));
        // The album grid shows three images per row; its adapter starts with no data and receives
        // urls later in onUserDetailData.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        albumAdapter = new CompanyAlbumAdapter(context, null, this, false);
        userDetailXc.setLayoutManager(gridLayoutManager);
        userDetailXc.setAdapter(albumAdapter);
        commList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userDetailCommRc.setLayoutManager(linearLayoutManager);
        // The adapter starts with the empty list; later replies hand it new lists through
        // notifyDataSetChanged(list) rather than changing this one.
        commentAdapter = new UserCommentAdapter(context, commList, false);
        userDetailCommRc.setAdapter(commentAdapter);
        commentAdapter.setClickListener(this);
    }

    private void getData() {
        targetId = getIntent().getStringExtra(USER_ID);
        // currentId is the signed-in user's id from preferences; it is passed as the acting user
        // in follow, like, comment and message calls.
        currentId = prefsUtil.getString("pre_uid");
        // A null or empty id skips all four requests, leaving only a toast and the layout's
        // defaults.
        if (targetId != null && !"".equals(targetId)) {
            getUserDetailData(targetId);
            getUserCommentData(targetId, pageNo + "");
            getFollowStatus(currentId, targetId);
            getGoodStatus(currentId, targetId);
        } else {
            showToastMessage("获取用户信息失败");
        }
    }

    @Override
    public void getUserDetailData(String uid) {
        userDetailPresenter.getUserDetailData(uid);
    }

    @Override
    public void onUserDetailData(User user) {
        this.user = user;
        // logoUrl is a relative path joined to HttpApi.BASE_URL; the placeholder shows until the
        // image loads, and dontAnimate turns off Glide's transition so the bitmap is set directly.
        Glide.with(context).load(HttpApi.BASE_URL + user.logoUrl).dontAnimate().placeholder(R.drawable.grzx_tx).into(civMine);
        userDetailName.setText(user.nickName);
        // Status is matched case-insensitively against four server values; only AUDIT_THROUGH gets
        // the wd_yrz icon, and every other case, including an unknown or null status, uses wd_wrz
        // with its own label.
        if ("PENDING_AUDIT".equalsIgnoreCase(user.status)) {
            userDetailRz.setText("待认证");
            Drawable drawable = getResources().getDrawable(R.drawable.wd_wrz);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon has empty bounds and does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userDetailRz.setCompoundDrawables(drawable, null, null, null);
        } else if ("AUDIT_THROUGH".equalsIgnoreCase(user.status)) {
            userDetailRz.setText("已认证");
            Drawable drawable = getResources().getDrawable(R.drawable.wd_yrz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userDetailRz.setCompoundDrawables(drawable, null, null, null);
        } else if ("ACCOUNT_DISABLED".equalsIgnoreCase(user.status)) {
            userDetailRz.setText("账号停用");
            Drawable drawable = getResources().getDrawable(R.drawable.wd_wrz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userDetailRz.setCompoundDrawables(drawable, null, null, null);
        } else if ("AUDIT_REJECTION".equalsIgnoreCase(user.status)) {
            userDetailRz.setText("认证拒绝");
            Drawable drawable = getResources().getDrawable(R.drawable.wd_wrz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userDetailRz.setCompoundDrawables(drawable, null, null, null);
        } else {
            userDetailRz.setText("未认证");
            Drawable drawable = getResources().getDrawable(R.drawable.wd_wrz);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            userDetailRz.setCompoundDrawables(drawable, null, null, null);
        }
        // A null count shows "0"; otherwise the server value is shown as it comes.
        if(user.commentCount == null){
            userDetailCommentNum.setText("0");
        }else {
            userDetailCommentNum.setText(user.commentCount);
        }

        if(user.good == null){
            userDetailGoodNum.setText("0");
        }else {
            userDetailGoodNum.setText(user.good);
        }
        userDetailComName.setText(user.companyName);
        userDetailArea.setText(user.address);
        userDetailPhone.setText(user.mobile);
        userDetailRzr.setText(user.certificationPerson);
        userDetailRzrdh.setText(user.certificationPersonPhone);
        userDetailGsxx.setText(user.companyIntro);

        // With no product list one keyword view is still added, hidden with INVISIBLE, so it keeps
        // its space in the FlowLayout.
        if(user.product == null){
            View view = LayoutInflater.from(context).inflate(R.layout.item_keyword, null);
            TextView keyword = (TextView) view.findViewById(R.id.keyword);
            keyword.setVisibility(View.INVISIBLE);
            userDetailKeyWord.addView(view);
        }else{
            // Products arrive as one comma-separated string; "pine,oak" gives two keyword views
            // reading "pine" and "oak".
            String[] keyWord = user.product.split(",");
            for (int i = 0; i < keyWord.length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_keyword, null);
                TextView keyword = (TextView) view.findViewById(R.id.keyword);
                keyword.setText(keyWord[i]);
                userDetailKeyWord.addView(view);
            }
        }


        // The album is comma-separated too: "a.jpg,b.jpg" gives urls of length 2, shown in the
        // grid and later passed to GalleryActivity by imageClick; with no album urls stays null
        // and the grid stays empty.
        if(user.companyAlbum != null){
            urls = user.companyAlbum.split(",");
            albumAdapter.notifyDataSetChanged(urls);
        }
    }

    @Override
    public void getUserCommentData(String uid, String page) {
        commentPresenter.getUserCommentData(uid, page);
    }

    @Override
    public void onUserCommentData(List<Comment> list) {
        // A null reply keeps the current list; the adapter is refreshed either way.
        if (list != null) {
            commList = list;
        }
        commentAdapter.notifyDataSetChanged(commList);
    }

    /**
     * These UserCommentViewer methods for a user's own sent comments are not used by this screen
     * and do nothing.
     */
    @Override
    public void getMySenderCommentData(String uid, String page) {
    }

    @Override
    public void onMySenderCommentData(List<Comment> data) {
    }

    @Override
    public void delete(int position) {
    }

    /**
     * Called by UserCommentAdapter with the tapped row's position, which indexes commList
     * directly.
     */
    @Override
    public void itemClick(int position) {
        if (commList != null) {
            // Opens another instance of this screen for the user who wrote the clicked comment,
            // so screens can stack one per tapped comment.
            String id = commList.get(position).senderId;
            Intent intent = new Intent(context, UserDetailActivity.class);
            intent.putExtra(USER_ID, id);
            startActivity(intent);
        }
    }

    /**
     * One handler for all bound buttons, dispatched by view id; several cases read user or the
     * status fields, which only hold server data once the matching reply has arrived.
     */
    @OnClick({R.id.topbar_left_iv, R.id.user_detail_attention, R.id.user_detail_chat, R.id.user_detail_give_good, R.id.user_detail_comm, R.id.user_detail_call, R.id.user_detail_rz_call, R.id.user_details_qr_code,R.id.topbar_right_iv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_iv://返回
                finish();
                break;
            case R.id.user_detail_attention://关注
                // Only "UNCARED" sends a follow; "CARED", "EACH_OTHER" or any other value sends an
                // unfollow, and the button changes only when the presenter confirms through onCare
                // or onCareCancel.
                if (careStatus.equalsIgnoreCase("UNCARED")) {
                    getCare(currentId, targetId);
                } else {
                    getCareCancel(currentId, targetId);
                }
                break;
            case R.id.user_detail_chat://发私信
                // Message and comment both open EditCommentActivtiy with an EditBean naming sender
                // and target and an empty refCommentId; they differ only in TYPE and request code
                // (2 here, 1 for comments) so onActivityResult can tell them apart.
                Intent messageIntent = new Intent(context, EditCommentActivtiy.class);
                EditBean messageBean = new EditBean();
                messageBean.targetId = targetId;
                messageBean.senderId = currentId;
                messageBean.refCommentId = "";
                messageIntent.putExtra(EditCommentActivtiy.TYPE, EditCommentActivtiy.TYPE_MESSAGE);
                messageIntent.putExtra(EditCommentActivtiy.EDITBEAN,messageBean);
                startActivityForResult(messageIntent,2);
                break;
            case R.id.user_detail_give_good://点赞
                // The test runs the other way from follow: only "PRAISE" cancels, and any other
                // value, including "UN_PRAISE", sends a like.
                if (goodStatus.equalsIgnoreCase("PRAISE")) {
                    getGoodCancel(currentId, targetId);
                } else {
                    getGood(currentId, targetId);
                }
                break;
            case R.id.user_detail_comm://评论
                Intent commentIntent = new Intent(context, EditCommentActivtiy.class);
                EditBean commentBean = new EditBean();
                commentBean.targetId = targetId;
                commentBean.senderId = currentId;
                commentBean.refCommentId = "";
                commentIntent.putExtra(EditCommentActivtiy.TYPE, EditCommentActivtiy.TYPE_COMMENT);
                commentIntent.putExtra(EditCommentActivtiy.EDITBEAN,commentBean);
                startActivityForResult(commentIntent,1);
                break;
            case R.id.user_detail_call:
                // The number goes into a field rather than a parameter because callPhone may run
                // later, from the permission result, and reads it from there.
                // Until the detail arrives (or when it failed) user is null and there is no number.
                mobile = user != null ? user.mobile : null;
                if(mobile != null){
                    checkCall();
                }else{
                    showToastMessage("电话号码不能为空");
                }
                break;
            case R.id.user_detail_rz_call:
                mobile = user != null ? user.certificationPersonPhone : null;
                // The company phone is only tested for null; the certification person's number is
                // tested for null or empty.
                if(mobile != null && !"".equals(mobile)){
                    checkCall();
                }else{
                    showToastMessage("电话号码不能为空");
                }
                break;
            case R.id.user_details_qr_code:
                // The QR image is opened in GalleryActivity as a one-element array at index 0;
                // without a profile or a code only a toast appears.
                if(user != null && user.companyTwoDimensionCode != null){
                    String[] urls = {user.companyTwoDimensionCode};
                    GalleryActivity.goToPage(context,urls,0);
                }else{
                    showToastMessage("暂无微信二维码");
                }
                break;
            case R.id.topbar_right_iv:
                shareApp();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case REQUEST_CODE_CALL:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read; on a grant the call goes to the number still
                // held in mobile.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    callPhone();
                }else{
                    showToastMessage("请打开拨打电话权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    private void checkCall() {
        // Below API 23 permissions are granted at install, so the call is placed at once; from 23
        // on it is placed at once only if CALL_PHONE is already granted.
        if(Build.VERSION.SDK_INT >= 23){
            int checkCallPhonePermission = checkSelfPermission(Manifest.permission.CALL_PHONE);
            if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                // ask via dialog first unless the system suggests showing a rationale
                if(!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    showMessageOKCancel("是否允许拨打带电话？",new DialogInterface.OnClickListener() {
                        // TargetApi only tells lint this M-only call is allowed; the enclosing
                        // branch already requires SDK 23.
                        @TargetApi(Build.VERSION_CODES.M)
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE_CALL);
                        }
                    });
                    return;
                }
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},REQUEST_CODE_CALL);
                return;
            }
            callPhone();
        }else{
            callPhone();
        }
    }

    /**
     * The negative button has no listener, so it only closes the dialog and no call or request
     * follows.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(UserDetailActivity.this)
                .setMessage(message)
                .setPositiveButton("拨打", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Builds an ACTION_CALL intent for "tel:" plus mobile, e.g. mobile "4001234" gives
     * tel:4001234, which places the call without showing the dialer.
     */
    private void callPhone() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + mobile);
        intent.setData(data);
        // Returns silently when CALL_PHONE is missing, so a call never starts without it; callers
        // reach this only after a grant or on API levels below 23.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the comment editor: on success the comments are reloaded so the new one
        // appears; code 2 is the private message, which only toasts; cancelled results do nothing.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            getUserCommentData(targetId, pageNo +"");
        }else if(requestCode == 2 && resultCode == Activity.RESULT_OK){
            showToastMessage("发送私信成功");
        }
    }

    @Override
    public void imageClick(boolean isAddView, int position) {
        // Clicks on the add cell are ignored; any other click opens the gallery over all album
        // urls, starting at the tapped position.
        if (!isAddView) {
            //跳转到查看图像的页面，点击后开启
            if(urls != null && urls.length >= 1){
                GalleryActivity.goToPage(context, urls, position);
            }
        }
    }

    /**
     * The CommentDealViewer methods for deleting, adding and liking comments do nothing here; new
     * comments go through EditCommentActivtiy instead.
     */
    @Override
    public void deleteComment(String commentId, String senderId) {
    }

    @Override
    public void addComment(String targetId, String senderId, String content, String refCommentId) {
    }

    @Override
    public void onDeleteComment() {
    }

    @Override
    public void onAddComment() {
    }

    @Override
    public void goodComment(String commentId) {
    }

    @Override
    public void onGoodComment() {
    }

    @Override
    public void getCare(String currentUID, String targetUID) {
        // Follow requests go through CarePresenter; on success it calls onCare or onCareCancel,
        // which set careStatus locally instead of fetching it again.
        carePresenter.getCare(currentUID, targetUID);
    }

    @Override
    public void onCare() {
        showToastMessage("关注成功");
        careStatus = "CARED";
        playCareStatus();
    }

    @Override
    public void getCareCancel(String currentUID, String targetUID) {
        carePresenter.getCareCancel(currentUID, targetUID);
    }

    @Override
    public void onCareCancel() {
        showToastMessage("取消关注成功");
        careStatus = "UNCARED";
        playCareStatus();
    }

    @Override
    public void getFollowStatus(String currentUid, String targetUid) {
        carePresenter.getFollowStatus(currentUid, targetUid);
    }

    @Override
    public void onFollowStatus(String status) {
        // The server value replaces the local one as is; playCareStatus treats EACH_OTHER and
        // CARED as followed and anything else as not followed.
        careStatus = status;
        playCareStatus();
    }

    @Override
    public void getGood(String currentUID, String targetUID) {
        // Like requests go through GoodPresenter; the success callbacks set goodStatus to "PRAISE"
        // or "UN_PRAISE" themselves.
        goodPresenter.getGood(currentUID, targetUID);
    }

    @Override
    public void onGood() {
        showToastMessage("点赞成功");
        goodStatus = "PRAISE";
        playGoodStatus();
    }

    @Override
    public void getGoodCancel(String currentUID, String targetUID) {
        goodPresenter.getGoodCancel(currentUID, targetUID);
    }

    @Override
    public void onGoodCancel() {
        showToastMessage("取消赞成功");
        goodStatus = "UN_PRAISE";
        playGoodStatus();
    }

    @Override
    public void getGoodStatus(String currentUID, String targetUID) {
        goodPresenter.getGoodStatus(currentUID, targetUID);
    }

    @Override
    public void onGoodStatus(String status) {
        goodStatus = status;
        playGoodStatus();
    }


    /**
     * Draws the like button: "PRAISE" gets the highlighted icon and colorPrimary text, any other
     * value the plain icon and black_5a626d text.
     */
    void playGoodStatus() {
        if (goodStatus.equalsIgnoreCase("PRAISE")) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.yhxq_tab_3_pre);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            userDetailGiveGoodTv.setCompoundDrawables(drawable,null,null,null);
            userDetailGiveGoodTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.yhxq_tab_3);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            userDetailGiveGoodTv.setCompoundDrawables(drawable,null,null,null);
            userDetailGiveGoodTv.setTextColor(context.getResources().getColor(R.color.black_5a626d));
        }
    }

    /**
     * Three looks: EACH_OTHER and CARED show text in black_5a626d with all compound drawables
     * cleared, removing any earlier plus icon; anything else shows the plus icon in colorPrimary.
     */
    void playCareStatus() {
        if (careStatus.equalsIgnoreCase("EACH_OTHER")) {
            userDetailAttentionTv.setText("互相关注");
            userDetailAttentionTv.setTextColor(context.getResources().getColor(R.color.black_5a626d));
            userDetailAttentionTv.setCompoundDrawables(null,null,null,null);
        } else if(careStatus.equalsIgnoreCase("CARED")){
            userDetailAttentionTv.setText("已关注");
            userDetailAttentionTv.setTextColor(context.getResources().getColor(R.color.black_5a626d));
            userDetailAttentionTv.setCompoundDrawables(null,null,null,null);
        }else{
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_plus);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            userDetailAttentionTv.setCompoundDrawables(drawable,null,null,null);
            userDetailAttentionTv.setText("加关注");
            userDetailAttentionTv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 分享
     */
    private void shareApp() {
        // Opens a share board limited to four platforms; picking one builds a second ShareAction
        // for just that platform with the app name, share text, a fixed link and the pic_album
        // bitmap, while umShareListener is set on the board action.
        new ShareAction(this).setDisplayList(SHARE_MEDIA.QQ,SHARE_MEDIA.QZONE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_album);
                        new ShareAction(UserDetailActivity.this).withTitle(getString(R.string.app_name))
                                .withText(getString(R.string.text_share_text))
                                .withTargetUrl("http://share.example:82/share/share.html")
                                .setPlatform(share_media)
                                .withMedia(new UMImage(context,bitmap)).share();
                    }
                }).setCallback(umShareListener).open();
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * exists whenever shareApp runs; each callback only shows a toast, and errors with a throwable
     * also log its message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat","platform"+platform);
            showToastMessage("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            showToastMessage("分享失败啦");
            if(t!=null){
                Log.d("throw","throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToastMessage("分享取消了");
        }
    };
}
