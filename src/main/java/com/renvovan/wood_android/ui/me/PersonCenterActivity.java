/*
 * Shows a user's profile either for first-time completion or for editing, chosen by the mode extra
 * that getIntent writes and initView reads back. initView creates the two presenters with this
 * activity as their viewer, keeps the passed user and a deep copy of it, then lays out the screen
 * for the chosen mode. Clicks open an editor, the photo picker or the company screen with a
 * request code, and onActivityResult writes each answer into user or hands picked files to the
 * upload presenter. Upload results arrive in onUpLoadImages, and submit results in onSubmit or
 * onCompeletPersonInfo, which both close the screen.
 */
package com.renvovan.wood_android.ui.me;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.customview.PhotoManager;
import com.renvovan.wood_android.model.UploadBean;
import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.MainActivity;
import com.renvovan.wood_android.ui.base.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PersonCenterActivity extends BaseActivity implements ReAuditViewer, UpLoadImageViewer {

    /**
     * Request codes for startActivityForResult; the picture codes are also passed along with
     * uploads so onUpLoadImages knows which field a returned path belongs to.
     */
    private static final int REQU_CODE_PHOTO = 1;
    private static final int REQU_CODE_NAME = 2;
    private static final int REQU_CODE_AREA = 3;
    private static final int REQU_CODE_PHONE = 4;
    private static final int REQU_CODE_WECHAT = 5;
    private static final int REQU_CODE_WECHAT_CODE = 6;
    private static final int REQU_CODE_RECOMEND_WECHAT_CODE = 7;
    private static final int REQU_CODE_COMPANY = 8;
    /**
     * Extra key for the mode; initView reads it with -1 as the default, so a missing value falls
     * into the error branch.
     */
    private static final String PAGE_TYPE = "pageType";

    /**
     * Values of the mode extra: COMPLETE_INFO gives the first-time completion layout, MODIFY_INFO
     * the edit layout.
     */
    public static final int COMPLETE_INFO = 1;
    public static final int MODIFY_INFO = 2;

    /**
     * Extra key for the User, used to start this screen, in the result from CompanyInfoActivity,
     * and with the same literal in onSubmit.
     */
    public static final String USER = "user";

    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;

    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;

    @BindView(R.id.ll_modify_info_photo)
    LinearLayout llModifyInfoPhoto;
    @BindView(R.id.civ_modify_info_photo)
    CircleImageView civModifyInfoPhoto;
    @BindView(R.id.civ_modify_info_photo_arrow)
    ImageView civModifyInfoPhotoArrow;


    @BindView(R.id.modify_info_name_ll)
    LinearLayout modifyInfoNameLl;
    @BindView(R.id.modify_info_name)
    EditText modifyInfoName;
    @BindView(R.id.modify_info_name_arrow)
    ImageView modifyInfoNameArrow;

    @BindView(R.id.modify_info_area_ll)
    LinearLayout modifyInfoAreaLl;
    @BindView(R.id.modify_info_area)
    EditText modifyInfoArea;
    @BindView(R.id.modify_info_area_arrow)
    ImageView modifyInfoAreaArrow;

    @BindView(R.id.modify_info_wechat_ll)
    LinearLayout modifyInfoWechatLl;
    @BindView(R.id.modify_info_wechat)
    EditText modifyInfoWechat;
    @BindView(R.id.modify_info_wechat_arrow)
    ImageView modifyInfoWechatArrow;

    @BindView(R.id.modify_info_phone_ll)
    LinearLayout modifyInfoPhoneLl;
    @BindView(R.id.modify_info_phone)
    EditText modifyInfoPhone;
    @BindView(R.id.modify_info_phone_tv)
    TextView modifyInfoPhoneTv;
    @BindView(R.id.modify_info_phone_arrow)
    ImageView modifyInfoPhoneArrow;

    @BindView(R.id.modify_info_wechat_code_ll)
    LinearLayout modifyInfoWechatCodeLl;
    @BindView(R.id.modify_info_wechat_code_tv)
    TextView modifyInfoWechatCodeTv;
    @BindView(R.id.modify_info_wechar_code_arrow)
    ImageView modifyInfoWecharCodeArrow;
    @BindView(R.id.modify_info_wechat_tv)
    TextView modifyInfoWechatTv;
    @BindView(R.id.modify_info_name_tv)
    TextView modifyInfoNameTv;
    @BindView(R.id.modify_info_area_tv)
    TextView modifyInfoAreaTv;
    @BindView(R.id.modify_info_submit_person)
    Button modifyInfoSubmitPerson;
    @BindView(R.id.modify_info_submit_company)
    Button modifyInfoSubmitCompany;
    @BindView(R.id.person_center_root)
    LinearLayout personCenterRoot;
    @BindView(R.id.modify_info_wechat_code)
    ImageView modifyInfoWecharCode;
    @BindView(R.id.modify_info_photo_name)
    TextView modifyInfoPhotoName;

    @BindView(R.id.modify_info_company)
    LinearLayout modifyInfoCompany;
    @BindView(R.id.modify_info_recom_group)
    ImageView modifyInfoRecomGroup;
    @BindView(R.id.ll_recommend_wx_group)
    LinearLayout llRecommendWxGroup;
    @BindView(R.id.view_above_recommend_wx_group)
    View viewAboveRecommendWxGroup;
    /**
     * Created lazily on the first picture tap and reused for every later picker popup.
     */
    PhotoManager photoManager;
    ReAuditPresenter reAuditPresenter;
    UpLoadImagePresenter upLoadImagePresenter;
    /**
     * user backs what the screen shows and edits; userCompany starts as a deep copy so the company
     * screen can change it without touching user until takeCompanyInfo copies the company fields
     * across.
     */
    User user;
    User userCompany;
    /**
     * Set once in initView; every click branch that acts differently per mode reads it.
     */
    private int pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_info);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Must run after ButterKnife.bind because it touches bound views, and it returns early
     * wherever the screen is closing so no further setup runs.
     */
    private void initView() {
        reAuditPresenter = new ReAuditPresenter();
        reAuditPresenter.setViewer(this);
        upLoadImagePresenter = new UpLoadImagePresenter();
        upLoadImagePresenter.setViewer(this);
        // A stored mobile number fills and locks the phone field before the mode is known; in edit
        // mode initModifyInfoData later overwrites it with user.mobile.
        String phone = prefsUtil.getString("pre_mobile");
        if (null != phone && !"".equals(phone)) {
            modifyInfoPhone.setText(phone);
            modifyInfoPhone.setFocusable(false);
            modifyInfoPhone.setEnabled(false);
        }

        // No extras, or a mode other than the two constants, shows a toast and finishes the
        // screen.
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            showToastMessage("页面传入参数错误");
            finish();
            return;
        } else {
            pageType = bundle.getInt(PAGE_TYPE, -1);
            if (COMPLETE_INFO == pageType) {
                //完善资料
                topbarTitleTv.setText(getResources().getString(R.string.modify_info_title));
                modifyInfoSubmitCompany.setVisibility(View.VISIBLE);
                user = (User) bundle.get(USER);
                try {
                    // If deepClone throws ClassNotFoundException the page is treated like bad
                    // input and closes.
                    userCompany = (User) user.deepClone();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    showToastMessage("页面传入参数错误");
                    finish();
                    return;
                }
                // Completion mode only hides arrows and relabels buttons; the text fields stay
                // focusable so values are typed in directly.
                initCompleteInfo();
            } else if (MODIFY_INFO == pageType) {
                //修改信息
                modifyInfoSubmitCompany.setVisibility(View.GONE);
                topbarTitleTv.setText("修改个人信息");
                user = (User) bundle.get(USER);
                try {
                    userCompany = (User) user.deepClone();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    showToastMessage("页面传入参数错误");
                    finish();
                    return;
                }

                // Layout changes come first, then the data step fills hints and makes the text
                // fields unfocusable so taps reach onClick instead of raising the keyboard.
                initModifyInfo();
                initModifyInfoData();
            } else {
                showToastMessage("页面传入参数错误");
                finish();
                return;
            }
        }
    }

    @OnClick({R.id.ll_modify_info_photo, R.id.modify_info_name_ll, R.id.modify_info_area_ll, R.id.modify_info_wechat_ll,
            R.id.modify_info_wechat_code_ll, R.id.modify_info_submit_person, R.id.modify_info_submit_company, R.id.topbar_left_iv,
            R.id.modify_info_name, R.id.modify_info_area, R.id.modify_info_wechat, R.id.civ_modify_info_photo,
            R.id.ll_recommend_wx_group, R.id.modify_info_company
    })
    public void onClick(View v) {
        // Each value change goes through another screen or a dialog; the request code chosen here
        // decides where onActivityResult stores the answer.
        switch (v.getId()) {
            case R.id.modify_info_company:
                // The company screen gets userCompany, so its edits stay off user until a submit
                // path copies them.
                Intent intentCompany = new Intent(context, CompanyInfoActivity.class);
                intentCompany.putExtra(USER, userCompany);
                startActivityForResult(intentCompany, REQU_CODE_COMPANY);
                break;
            // The photo row reacts only in edit mode, while the round photo opens the picker in
            // both modes.
            case R.id.ll_modify_info_photo:
                if (pageType == MODIFY_INFO) {
                    if (photoManager == null) {
                        photoManager = new PhotoManager(this);
                    }
                    photoManager.ShowPop(personCenterRoot, Gravity.BOTTOM, REQU_CODE_PHOTO);
                }
                break;
            case R.id.civ_modify_info_photo:
                if (pageType == MODIFY_INFO) {
                    if (photoManager == null) {
                        photoManager = new PhotoManager(this);
                    }
                    photoManager.ShowPop(personCenterRoot, Gravity.BOTTOM, REQU_CODE_PHOTO);
                } else {
                    if (photoManager == null) {
                        photoManager = new PhotoManager(this);
                    }
                    photoManager.ShowPop(personCenterRoot, Gravity.BOTTOM, REQU_CODE_PHOTO);
                }
                break;
            case R.id.modify_info_name_ll:
            case R.id.modify_info_name:
                if (pageType == MODIFY_INFO) {
                    // In edit mode the current value is handed to EditActivity with a title; in
                    // completion mode the tap does nothing.
                    Intent intent = EditActivity.getIntent(context, "用户名", user.nickName);
                    startActivityForResult(intent, REQU_CODE_NAME);
                }
                break;
            case R.id.modify_info_area_ll:
            case R.id.modify_info_area:
                if (pageType == MODIFY_INFO) {
                    Intent intent = EditActivity.getIntent(context, "地区", user.address);
                    startActivityForResult(intent, REQU_CODE_AREA);
                }
                break;
            case R.id.modify_info_wechat_ll:
            case R.id.modify_info_wechat:
                if (pageType == MODIFY_INFO) {
                    Intent intent = EditActivity.getIntent(context, "微信号", user.companyWeChatNo);
                    startActivityForResult(intent, REQU_CODE_WECHAT);
                }
                break;
            // Both QR-code rows open the picker in either mode; their distinct request codes route
            // the chosen file to companyTwoDimensionCode or tjTwoDimensionCode.
            case R.id.modify_info_wechat_code_ll:
                if (photoManager == null) {
                    photoManager = new PhotoManager(this);
                }
                photoManager.ShowPop(personCenterRoot, Gravity.BOTTOM, REQU_CODE_WECHAT_CODE);
                break;
            case R.id.ll_recommend_wx_group:
                if (photoManager == null) {
                    photoManager = new PhotoManager(this);
                }
                photoManager.ShowPop(personCenterRoot, Gravity.BOTTOM, REQU_CODE_RECOMEND_WECHAT_CODE);
                break;
            // Edit mode asks for confirmation and then submits user through the re-audit
            // presenter. In completion mode this is the skip button: it closes the screen and
            // opens MainActivity without sending anything.
            case R.id.modify_info_submit_person:
                if (pageType == MODIFY_INFO) {
                    showMessageOKCancel(getString(R.string.modify_info_submit_dialog), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The company edits are held in the copy; they go with the profile.
                            takeCompanyInfo();
                            getSubmit(user);
                        }
                    });
                } else {
                    //返回首页
                    finish();
                    startActivity(new Intent(context, MainActivity.class));
                }
                break;
            // Edit mode confirms and then submits userCompany as it stands, that is, whatever the
            // company screen returned or else the startup copy. Completion mode merges the company
            // fields into user, takes name, area and WeChat number from the text fields, and sends
            // user as completed profile info.
            case R.id.modify_info_submit_company:
                if (pageType == MODIFY_INFO) {
                    showMessageOKCancel(getString(R.string.modify_info_submit_dialog), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getSubmit(userCompany);
                        }
                    });
                } else {
                    takeCompanyInfo();

                    user.nickName = modifyInfoName.getText().toString();
                    user.address = modifyInfoArea.getText().toString();
                    user.companyWeChatNo = modifyInfoWechat.getText().toString();
                    compeletPersonInfo(user);
                }
                break;
            // Back opens MainActivity as well as finishing, in both modes.
            case R.id.topbar_left_iv:
                startActivity(new Intent(context, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQU_CODE_PHOTO://从相册获取头像
                if (resultCode == RESULT_OK) {
                    // Picked file paths come back under select_result and are uploaded with the
                    // same request code, so onUpLoadImages puts the returned path in the matching
                    // field.
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    //上传图片
                    upLoadImages(result, REQU_CODE_PHOTO);
                }
                break;
            case REQU_CODE_NAME:
                if (resultCode == RESULT_OK) {
                    // A cancelled edit leaves user unchanged; either way the hint is reset,
                    // because in edit mode these fields show their value only as a hint.
                    if (data.getExtras() != null) {
                        user.nickName = (String) data.getExtras().get("content");
                    }
                }
                modifyInfoName.setHint(user.nickName);
                break;
            case REQU_CODE_AREA:
                if (resultCode == RESULT_OK) {
                    if (data.getExtras() != null) {
                        user.address = (String) data.getExtras().get("content");
                    }
                }
                modifyInfoArea.setHint(user.address);
                break;
            case REQU_CODE_WECHAT:
                if (resultCode == RESULT_OK) {
                    if (data.getExtras() != null) {
                        user.companyWeChatNo = (String) data.getExtras().get("content");
                    }
                }
                modifyInfoWechat.setHint(user.companyWeChatNo);
                break;
            case REQU_CODE_WECHAT_CODE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    //上传图片
                    upLoadImages(result, REQU_CODE_WECHAT_CODE);
                }
                break;
            case REQU_CODE_RECOMEND_WECHAT_CODE:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    //上传图片
                    upLoadImages(result, REQU_CODE_RECOMEND_WECHAT_CODE);
                }
                break;
            case REQU_CODE_COMPANY:
                if (resultCode == RESULT_OK) {
                    // The company screen returns a whole User that replaces the copy, so
                    // takeCompanyInfo later reads from this returned object.
                    userCompany = (User) data.getExtras().get(USER);
                }
                break;
        }
    }

    /**
     * Copies the company fields, edited in the copy, back into user.
     */
    private void takeCompanyInfo() {
        // Only these six fields move; name, address, photo and QR-code paths in user are left as
        // they are.
        user.companyName = userCompany.companyName;
        user.certificationPerson = userCompany.certificationPerson;
        user.certificationPersonPhone = userCompany.certificationPersonPhone;
        user.product = userCompany.product;
        user.companyIntro = userCompany.companyIntro;
        user.companyAlbum = userCompany.companyAlbum;
    }

    /**
     * Completion mode hides the recommended-group row and every edit arrow, and relabels the
     * buttons so the person button skips and the company button finishes.
     */
    private void initCompleteInfo() {
        viewAboveRecommendWxGroup.setVisibility(View.GONE);
        llRecommendWxGroup.setVisibility(View.GONE);
        civModifyInfoPhotoArrow.setVisibility(View.GONE);
        modifyInfoPhoneArrow.setVisibility(View.GONE);
        modifyInfoWecharCodeArrow.setVisibility(View.GONE);
        modifyInfoAreaArrow.setVisibility(View.GONE);
        modifyInfoWechatArrow.setVisibility(View.GONE);
        modifyInfoNameArrow.setVisibility(View.GONE);

        modifyInfoSubmitPerson.setText("跳过");
        modifyInfoSubmitCompany.setText("完成");
    }

    /**
     * Turns the rows into read-only entries: values right-aligned, the QR images shrunk to fixed
     * thumbnails, and the QR arrow and recommended-group row shown.
     */
    private void initModifyInfo() {

        modifyInfoPhoneArrow.setVisibility(View.GONE);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) modifyInfoPhotoName.getLayoutParams();
        params3.weight = 1;

        params3 = (LinearLayout.LayoutParams) civModifyInfoPhoto.getLayoutParams();
        civModifyInfoPhoto.setLayoutParams(params3);
        civModifyInfoPhoto.setImageResource(R.drawable.grzx_tx);

        modifyInfoName.setGravity(Gravity.RIGHT);
        modifyInfoArea.setGravity(Gravity.RIGHT);
        modifyInfoPhone.setGravity(Gravity.RIGHT);
        modifyInfoWechat.setGravity(Gravity.RIGHT);
        modifyInfoWechatCodeLl.setGravity(Gravity.CENTER_VERTICAL);

        // One LayoutParams object is given to both QR images, so both get the same 80-by-80 pixel
        // box with no margins.
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) modifyInfoWecharCode.getLayoutParams();
        params4.setMargins(0, 0, 0, 0);
        params4.width = 80;
        params4.height = 80;

        modifyInfoWecharCode.setImageResource(R.drawable.grzx_ewm);
        modifyInfoWecharCode.setLayoutParams(params4);
        modifyInfoRecomGroup.setLayoutParams(params4);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) modifyInfoWechatCodeTv.getLayoutParams();
        params2.weight = 1;

        modifyInfoWecharCodeArrow.setVisibility(View.VISIBLE);

        viewAboveRecommendWxGroup.setVisibility(View.VISIBLE);
        llRecommendWxGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Each image loads from HttpApi.BASE_URL with the stored path appended, showing a placeholder
     * while loading; for example a logoUrl of img/a.png loads BASE_URL followed by img/a.png.
     * dontAnimate skips Glide's fade-in.
     */
    private void initModifyInfoData() {

        Glide.with(context).load(HttpApi.BASE_URL+user.logoUrl)
                .dontAnimate()
                .placeholder(R.drawable.btn_tj)
                .into(civModifyInfoPhoto);


        // Hints rather than text hold the values, and removing focus lets taps fall through to
        // onClick.
        modifyInfoName.setHint(user.nickName);
        modifyInfoName.setFocusable(false);

        modifyInfoArea.setHint(user.address);
        modifyInfoArea.setFocusable(false);

        modifyInfoPhone.setText(user.mobile);
        modifyInfoPhone.setFocusable(false);

        modifyInfoWechat.setHint(user.companyWeChatNo);
        modifyInfoWechat.setFocusable(false);

        Glide.with(context).load(HttpApi.BASE_URL+user.logoUrl)
                .dontAnimate()
                .placeholder(R.drawable.btn_tj)
                .into(civModifyInfoPhoto);


        Glide.with(context).load(HttpApi.BASE_URL+user.companyTwoDimensionCode)
                .dontAnimate()
                .placeholder(R.drawable.grzx_ewm)
                .into(modifyInfoWecharCode);

        Glide.with(context).load(HttpApi.BASE_URL+user.tjTwoDimensionCode)
                .dontAnimate()
                .placeholder(R.drawable.grzx_ewm)
                .into(modifyInfoRecomGroup);
    }

    /**
     * Only the positive button runs okListener; the negative one just dismisses, so cancelling
     * changes no data.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("提交", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }

    /**
     * Both this and compeletPersonInfo only forward to the re-audit presenter; their outcomes are
     * handled in onSubmit and onCompeletPersonInfo.
     */
    @Override
    public void getSubmit(User user) {
        reAuditPresenter.onGetSubmit(user);
    }


    /**
     * Returns the saved user to the caller under the same key as USER, so a screen that started
     * this one for a result receives it.
     */
    @Override
    public void onSubmit(User user) {
        Intent intent = new Intent();
        intent.putExtra("user", user);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void compeletPersonInfo(User user) {
        reAuditPresenter.compeletPersonInfo(user);
    }

    /**
     * Unlike onSubmit it sets no result; it closes this screen and opens MainActivity.
     */
    @Override
    public void onCompeletPersonInfo(User user) {
        showToastMessage("完善成功");
        finish();
        startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public void upLoadImages(List<String> filePaths, int requestCode) {
        upLoadImagePresenter.uploadImages(filePaths, requestCode);
    }

    /**
     * Only the first entry's url is stored, so fileInfos must hold at least one entry; the path
     * goes into user and the image is reloaded at once, and any other request code is ignored.
     */
    @Override
    public void onUpLoadImages(List<UploadBean> fileInfos, int requestCode) {
        switch (requestCode) {
            case REQU_CODE_PHOTO:
                user.logoUrl = fileInfos.get(0).url;
                Glide.with(context).load(HttpApi.BASE_URL+user.logoUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.btn_tj)
                        .into(civModifyInfoPhoto);
                break;
            case REQU_CODE_WECHAT_CODE:
                user.companyTwoDimensionCode = fileInfos.get(0).url;
                Glide.with(context).load(HttpApi.BASE_URL+user.companyTwoDimensionCode)
                        .dontAnimate()
                        .placeholder(R.drawable.grzx_ewm)
                        .into(modifyInfoWecharCode);
                break;
            case REQU_CODE_RECOMEND_WECHAT_CODE:
                user.tjTwoDimensionCode = fileInfos.get(0).url;
                Glide.with(context).load(HttpApi.BASE_URL+user.tjTwoDimensionCode)
                        .dontAnimate()
                        .placeholder(R.drawable.grzx_ewm)
                        .into(modifyInfoRecomGroup);
                break;
        }

    }


    /**
     * 启动本activity的intent
     */
    public static Intent getIntent(Context context, int pageType, User user) {
        // pageType should be COMPLETE_INFO or MODIFY_INFO, and user must not be null, since
        // initView deep-copies it right away in both modes.
        Intent intent = new Intent(context, PersonCenterActivity.class);
        intent.putExtra(PAGE_TYPE, pageType);
        intent.putExtra(USER, user);
        return intent;
    }
}
