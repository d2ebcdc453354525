/*
 * Settings screen that titles the top bar and handles four taps. Back closes the screen, about
 * opens AboutUsActivity, clear cache empties Glide's memory and disk caches, and version shows the
 * installed version name in a toast.
 */
package com.renvovan.wood_android.ui.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.ui.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.about_us)
    TextView aboutUs;
    @BindView(R.id.clear_cache)
    TextView clearCache;
    @BindView(R.id.version_info)
    TextView versionInfo;
    @BindView(R.id.person_center_root)
    LinearLayout personCenterRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks ids up in the inflated layout, so it must follow setContentView,
        // and the title can be set only after binding.
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        topbarTitleTv.setText("设置");
    }

    /**
     * One handler for the four listed ids; views not in this list never reach it.
     */
    @OnClick({R.id.topbar_left_iv, R.id.about_us, R.id.clear_cache, R.id.version_info})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_iv:
                finish();
                break;
            case R.id.about_us:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.clear_cache:
                clearImageCache();
                break;
            case R.id.version_info:
                showToastMessage("当前版本：" + getVersionName());
                break;
        }
    }

    /**
     * Glide's memory cache must be cleared on the main thread, its disk cache off it.
     */
    private void clearImageCache() {
        Glide.get(context).clearMemory();
        // The disk clear runs on its own thread, so the toast below appears before it has
        // finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
        showToastMessage("缓存已清除");
    }

    private String getVersionName() {
        try {
            // Reads versionName for this app's own package; flag 0 requests no extra package
            // details.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the toast shows "当前版本：" with nothing after it.
            return "";
        }
    }
}
