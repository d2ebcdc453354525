/*
 * Sets up the main screen, with three tab fragments (woods, contacts and me) switched inside
 * R.id.main_content by the radio group through MainTabAdapter. At every creation it asks for the
 * storage and phone permissions if either is missing, and then resets the database named by
 * Constants.DB_NAME.
 */
package com.renvovan.wood_android.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.database.DatabaseFactory;
import com.renvovan.wood_android.ui.adapter.MainTabAdapter;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.base.BaseFragment;
import com.renvovan.wood_android.ui.fragment.contacts.TabContactsFragment;
import com.renvovan.wood_android.ui.fragment.me.TabMeFragment;
import com.renvovan.wood_android.ui.fragment.woods.TabWoodsFragment;
import com.renvovan.wood_android.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.include_main_tab_rg)
    RadioGroup tabRg;
    private List<BaseFragment> listFragments;
    private static final int PERMISSION_REQUEST_CODE = 200;
    /**
     * The order matters: the startup check reads index 0 and index 1 separately.
     */
    private String [] permissions ={ Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Saves nothing and skips the super call, so neither view state nor fragment state is written.
     * After recreation, init therefore builds fresh fragments instead of restoring old ones.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    private void init() {
        listFragments = new ArrayList<>();
        listFragments.add(new TabWoodsFragment());
        listFragments.add(new TabContactsFragment());
        listFragments.add(new TabMeFragment());
        // The adapter is created for its effect on the radio group and the container, and no
        // reference to it is kept here.
        new MainTabAdapter<>(getSupportFragmentManager(), listFragments, R.id.main_content, tabRg);
        // Asks for both permissions together whenever either one is not granted, which includes
        // ones that were already granted.
        if (ContextCompat.checkSelfPermission(context, permissions[0]) !=  PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, permissions[1]) !=  PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
        }
        // Runs on every creation of this activity, after the tabs are set up.
        DatabaseFactory.getInstance().resetDatabase(Constants.DB_NAME);
    }

}
