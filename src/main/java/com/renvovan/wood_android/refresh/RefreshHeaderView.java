/*
 * Header for pull-down refresh: a centered text label with fixed text.
 */
package com.renvovan.wood_android.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeToLoadLayout 的下拉刷新头部，显示“正在刷新...”
 */
public class RefreshHeaderView extends TextView {

    public RefreshHeaderView(Context context) {
        // Delegates so both constructors apply the same centering and text.
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在刷新...");
    }
}
