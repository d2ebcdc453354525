/*
 * Collects a supplier application (real name, ID number, one ID photo and agreement consent) and
 * hands it to ApplyPublishPresenter, which calls onApplyToPublish back when the submission
 * succeeds. Tapping the photo view checks the storage permission, then opens the image picker.
 * onActivityResult stores the chosen path in mFilePath and shows a preview. The submit button runs
 * postFormData, which checks the fields in a fixed order before anything is sent. init runs after
 * setContentView and ButterKnife.bind because the top bar helpers look up views in the inflated
 * layout.
 */
package com.renvovan.wood_android.ui.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.hokee.multiimagepicker.MultiImageSelectorActivity;

import java.io.File;
import java.util.List;

public class ApplyPublishActivity extends BaseActivity implements ApplyPublishViewer {

    /**
     * Request code for the picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_IMG = 17;
    @BindView(R.id.apply_publish_name_et)
    EditText mTrueNameEt;
    @BindView(R.id.apply_publish_idCard_et)
    EditText mIdCardEt;
    @BindView(R.id.apply_publish_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.apply_publish_agree_cbx)
    CheckBox mAgreeCbx;
    @BindView(R.id.apply_publish_docs_tv)
    TextView mDocsTv;
    private ApplyPublishPresenter mPresenter;
    /**
     * Local path of the picked ID photo. It stays null until a picture is chosen, and postFormData
     * will not submit while it is empty.
     */
    private String mFilePath;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_publish);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        onBackClick();
        setTopbarTitle("供应商申请入驻");
        // The viewer is set right away because the presenter's callbacks call the viewer directly.
        mPresenter = new ApplyPublishPresenter();
        mPresenter.setViewer(this);
    }


    @OnClick({R.id.apply_publish_pic_iv, R.id.apply_publish_docs_tv, R.id.apply_publish_submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_publish_pic_iv:
                // Without write-storage permission this tap shows the system permission prompt
                // instead of opening the picker.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
                } else {
                    startIntent();
                }
                break;
            case R.id.apply_publish_submit_btn:
                postFormData();
                break;
        }
    }

    /**
     * Checks run in the order name, ID number, photo, consent, and the first failure toasts and
     * stops. For an empty field the toast text is that field's hint, so an empty name with a
     * filled ID number shows only the name hint.
     */
    private void postFormData() {
        String name = mTrueNameEt.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showToastMessage(mTrueNameEt.getHint().toString());
        } else {
            String idNum = mIdCardEt.getText().toString();
            if (TextUtils.isEmpty(idNum)) {
                showToastMessage(mIdCardEt.getHint().toString());
            } else if (TextUtils.isEmpty(mFilePath)) {
                showToastMessage("请上传身份证照片");
            } else if (!mAgreeCbx.isChecked()) {
                showToastMessage("请阅读并同意入驻协议");
            } else {
                applyToPublish(name, idNum, mFilePath);
            }
        }
    }


    private void startIntent() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        // 0: single selection mode
        intent.putExtra("select_count_mode", 0);
        startActivityForResult(intent, REQUEST_IMG);
    }

    /**
     * Takes the first returned path as the photo, replacing any earlier pick, and loads it
     * center-cropped into the preview; data must carry a non-empty select_result list.
     */
    private void selectPath(int requestCode, Intent data) {
        List<String> paths = data.getStringArrayListExtra("select_result");
        mFilePath = paths.get(0);
        Glide.with(this)
                .load(new File(mFilePath))
                .centerCrop()
                .into(mPicIv);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves mFilePath and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMG) {
                selectPath(requestCode, data);
            }
        }
    }


    @Override
    public void applyToPublish(String realName, String idNum, String filePath) {
        mPresenter.applyPublish(realName, idNum, filePath);
    }

    @Override
    public void onApplyToPublish() {
        showToastMessage("申请已提交");
        finish();
    }
}
