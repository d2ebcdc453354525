/*
 * Base screen for activities that act as presenter viewers. It keeps a Context and the preferences
 * helper from onCreate, owns one reusable progress dialog, toasts errors and wires the shared top
 * bar. onBackClick and setTopbarTitle look up top bar views, so they do nothing when the layout
 * has none or setContentView has not run. onDestroy closes the dialog and cancels OkHttp requests
 * tagged with this activity, which is the tag BasePresenter assigns.
 */
package com.renvovan.wood_android.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.wangjie.androidbucket.present.ABAppCompatActivity;
import com.wangjie.androidbucket.utils.ABPrefsUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class BaseActivity extends ABAppCompatActivity
        implements IBaseViewer {

    /**
     * Set in onCreate and null before it.
     */
    public Context context;
    public ABPrefsUtil prefsUtil;
    /**
     * Created lazily on the first show and then reused, so later messages update the same dialog.
     */
    private ProgressDialog mProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefsUtil = ABPrefsUtil.getInstance();
    }

    @Override
    public void showLoadingDialog(String message) {
        // A null message falls back to the variant without text.
        if (message == null) {
            showLoadingDialog();
        } else {
            getProgressDialog(context, message).show();
        }
    }

    public void showLoadingDialog() {
        getProgressDialog(context, null).show();
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


    private ProgressDialog getProgressDialog(Context context, String content) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        // Null or empty content keeps the previous message. Showing with a message and then
        // calling showLoadingDialog() displays that old message again.
        if (!TextUtils.isEmpty(content)) {
            mProgressDialog.setMessage(content);
        }
        return mProgressDialog;
    }

    @Override
    public void onError(String message, String code) {
        // No toast while the activity is finishing.
        if (message != null && !isFinishing()){
            showToastMessage(message);
        }
        // A failed load ends the refresh or load-more of the screen's list, if it has one.
        SwipeToLoadLayout listLayout = (SwipeToLoadLayout) findViewById(R.id.stl_my_product_list);
        if (listLayout != null) {
            listLayout.setRefreshing(false);
            listLayout.setLoadingMore(false);
        }
    }

    protected void onBackClick() {
        ImageView backView = (ImageView) findViewById(R.id.topbar_left_iv);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setTopbarTitle(String message) {
        TextView tv = getTitleTextView();
        if (tv != null){
            tv.setText(message);
        }
    }
    protected void setTopbarTitle(int message) {
        TextView tv = getTitleTextView();
        if (tv != null){
            tv.setText(message);
        }
    }

    private TextView getTitleTextView() {
        return (TextView) findViewById(R.id.topbar_title_tv);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelLoadingDialog();
        // Cancels requests still tagged with this activity, the viewer tag set by
        // BasePresenter.goRequest.
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
