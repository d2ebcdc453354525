/*
 * Shows a fixed "about us" screen. onCreate inflates the layout, binds the top-bar views and sets
 * the title text. The only interaction is the left top-bar icon, which closes the activity.
 */
package com.renvovan.wood_android.ui.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.ui.base.BaseActivity;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.person_center_root)
    LinearLayout personCenterRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; before this call every bound field is still null.
        ButterKnife.bind(this);
        topbarTitleTv.setText("关于我们");
    }

    /**
     * Only the left top-bar icon is registered, so the switch has just the one case that finishes
     * the activity.
     */
    @OnClick({R.id.topbar_left_iv})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_iv:
                finish();
                break;
        }
    }
}
