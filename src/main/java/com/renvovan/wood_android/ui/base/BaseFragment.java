/*
 * Fragment counterpart of BaseActivity, using the host activity as context. It has the same lazily
 * created, reused progress dialog, a toast in onError and tag-based request cancellation in
 * onDestroy. Unlike the activity version, onError does not reset any list's refresh state.
 */
package com.renvovan.wood_android.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wangjie.androidbucket.present.ABSupportFragment;
import com.zhy.http.okhttp.OkHttpUtils;

public class BaseFragment extends ABSupportFragment
        implements IBaseViewer {

    public Context context;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Host activity captured here and used later to build the progress dialog.
        context = getActivity();
    }

    @Override
    public void showLoadingDialog(String message) {
        if (message == null) {
            showLoadingDialog();
        } else {
            getProgressDialog(context, message).show();
        }
    }

    protected void showLoadingDialog() {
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
        // Null or empty content keeps the dialog's previous message.
        if (!TextUtils.isEmpty(content)) {
            mProgressDialog.setMessage(content);
        }
        return mProgressDialog;
    }

    @Override
    public void onError(String message, String code) {
        // No toast while the host activity is finishing.
        if (message != null && !getActivity().isFinishing()){
            showToastMessage(message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelLoadingDialog();
        // Cancels requests that goRequest tagged with this fragment as the viewer.
        OkHttpUtils.getInstance().cancelTag(this);
    }


}
