// Stand-in for com.classic.common's MultipleStatusView (not served by any registry): a layout
// whose XML children are the content, showing one of content, loading, empty or error at a time.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MultipleStatusView extends FrameLayout {

    private static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    private static final String DEFAULT_ERROR_TEXT = "加载失败，点击重试";

    private ProgressBar mLoadingView;
    private TextView mEmptyView;
    private TextView mErrorView;
    private View.OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRetryClickListener(View.OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
        if (mEmptyView != null) {
            mEmptyView.setOnClickListener(onRetryClickListener);
        }
        if (mErrorView != null) {
            mErrorView.setOnClickListener(onRetryClickListener);
        }
    }

    public void showContent() {
        showOnly(null);
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        showOnly(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = newStatusText();
            mEmptyView.setText(DEFAULT_EMPTY_TEXT);
        }
        showOnly(mEmptyView);
    }

    public void showError() {
        showError(null);
    }

    public void showError(String message) {
        if (mErrorView == null) {
            mErrorView = newStatusText();
        }
        mErrorView.setText(message == null ? DEFAULT_ERROR_TEXT : message);
        showOnly(mErrorView);
    }

    private TextView newStatusText() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(mOnRetryClickListener);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    private boolean isStatusView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView;
    }

    /** Shows {@code statusView} alone, or every content child when it is null. */
    private void showOnly(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = statusView == null ? !isStatusView(child) : child == statusView;
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
