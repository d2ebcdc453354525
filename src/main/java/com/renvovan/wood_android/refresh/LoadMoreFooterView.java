/*
 * Footer for pull-up loading: a centered text label with fixed text.
 */
package com.renvovan.wood_android.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * SwipeToLoadLayout 的上拉加载更多底部，显示“正在加载更多...”
 */
public class LoadMoreFooterView extends TextView {

    public LoadMoreFooterView(Context context) {
        // Delegates so both constructors apply the same centering and text.
        this(context, null);
    }

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("正在加载更多...");
    }
}
