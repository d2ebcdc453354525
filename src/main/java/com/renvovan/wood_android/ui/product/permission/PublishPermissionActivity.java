/*
 * Lets the user choose who can see a published item (public, private, or selected groups) and
 * returns the edited PublishPermission to the caller. The caller passes the current permission
 * through newIntent, and its index checks the matching radio button. Each check change writes
 * index 0, 1 or 2 into that same object, clearing the group ids for the first two. Tapping the
 * groups option also opens GroupListActivity, whose returned ids are stored on the permission.
 * Submit sends the object back as the "permission" extra.
 */
package com.renvovan.wood_android.ui.product.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.PublishPermission;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.product.group.GroupListActivity;

public class PublishPermissionActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Request code for the group picker; onActivityResult matches it to know the result holds
     * group ids.
     */
    private static final int REQUEST_SOMEONE = 0x31;
    private static final String KEY_PERMISSION = "PERMISSION";
    @BindView(R.id.publish_permission_public_rbtn)
    RadioButton mPublicRbtn;
    @BindView(R.id.publish_permission_private_rbtn)
    RadioButton mPrivateRbtn;
    @BindView(R.id.publish_permission_groups_rbtn)
    RadioButton mGroupsRbtn;
    @BindView(R.id.publish_permission_rg)
    RadioGroup mRadioGroup;
    @BindView(R.id.publish_permission_submit_btn)
    Button mSubmitBtn;

    private PublishPermission mPublishPermission;

    public static Intent newIntent(Context context, PublishPermission permission) {
        Intent starter = new Intent(context, PublishPermissionActivity.class);
        starter.putExtra(KEY_PERMISSION, permission);
        return starter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_permission);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        setTopbarTitle("选择可见的人");

        onBackClick();

        mRadioGroup.setOnCheckedChangeListener(this);

        mPublishPermission = getIntent().getParcelableExtra(KEY_PERMISSION);

        // Order matters: array positions 0, 1 and 2 must match the indexes set in
        // onCheckedChanged.
        RadioButton[] radioButtons = {mPublicRbtn, mPrivateRbtn, mGroupsRbtn};
        // Because the listener is set first, checking the saved button here also runs
        // onCheckedChanged, which for index 0 or 1 clears supplierGroupId.
        if (mPublishPermission != null) {
            radioButtons[mPublishPermission.getIndex()].setChecked(true);
        }
    }

    @OnClick({R.id.publish_permission_submit_btn, R.id.publish_permission_groups_rbtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_permission_submit_btn:
                // Group visibility is refused while no group ids have come back from the picker,
                // whether null or empty.
                if (mGroupsRbtn.isChecked()
                        && TextUtils.isEmpty(mPublishPermission.supplierGroupId)) {
                    showToastMessage("请选择可见的人");
                    return;
                }

                Intent intent = getIntent();
                intent.putExtra("permission", mPublishPermission);
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.publish_permission_groups_rbtn:
                // The groups button opens the picker on every click, even when it is already
                // checked, so the user can change the chosen groups.
                Intent groupIntent = new Intent(context, GroupListActivity.class);
                startActivityForResult(groupIntent, REQUEST_SOMEONE);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.publish_permission_public_rbtn:
                mPublishPermission.setIndex(0);
                mPublishPermission.supplierGroupId = "";
                break;

            case R.id.publish_permission_private_rbtn:
                mPublishPermission.setIndex(1);
                mPublishPermission.supplierGroupId = "";
                break;

            // Group ids are kept here, since the picker result sets them separately.
            case R.id.publish_permission_groups_rbtn:
                mPublishPermission.setIndex(2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the earlier group ids unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SOMEONE) {
                // 选择可见的人, 返回选中的 groupIds
                mPublishPermission.supplierGroupId = data.getStringExtra("groupIds");
            }
        }
    }
}
