/*
 * Builds a popup with an album item and a cancel item. The album item starts the multi-image
 * picker in single-select mode for a result under the request code from the latest ShowPop call.
 * The popup is built on first show and then reused. Both items dismiss it before doing anything
 * else.
 */
package com.renvovan.wood_android.customview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hokee.multiimagepicker.MultiImageSelectorActivity;

/**
 * 选择图片弹窗：从相册选择一张图片，结果（"select_result"）返回给调用的Activity
 */
public class PhotoManager {

    /**
     * Host activity: the Context for every view built here and the activity that starts the
     * picker.
     */
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    /**
     * Read only when the album item is clicked, so a reused popup launches with whatever code the
     * latest ShowPop stored.
     */
    private int mRequestCode;

    public PhotoManager(Activity activity) {
        mActivity = activity;
    }

    /**
     * Stores the request code before showing, so the shared click listener sees it. The popup
     * spans the full width and is placed by gravity with zero offsets.
     */
    public void ShowPop(View parent, int gravity, int requestCode) {
        mRequestCode = requestCode;
        if (mPopupWindow == null) {
            mPopupWindow = createPopupWindow();
        }
        mPopupWindow.showAtLocation(parent, gravity, 0, 0);
    }

    private PopupWindow createPopupWindow() {
        LinearLayout layout = new LinearLayout(mActivity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView albumTv = createItem("从相册选择");
        albumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first so the popup is gone when the picker activity covers this one.
                mPopupWindow.dismiss();
                Intent intent = new Intent(mActivity, MultiImageSelectorActivity.class);
                // 0: 单选
                intent.putExtra("select_count_mode", 0);
                mActivity.startActivityForResult(intent, mRequestCode);
            }
        });
        layout.addView(albumTv);

        View divider = new View(mActivity);
        divider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        // An 8dp full-width grey band separating the album item from cancel.
        layout.addView(divider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp2px(8)));

        TextView cancelTv = createItem("取消");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        layout.addView(cancelTv);

        PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background, together with setOutsideTouchable and the focusable flag, lets a
        // touch outside dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    private TextView createItem(String text) {
        TextView textView = new TextView(mActivity);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.parseColor("#5A626D"));
        textView.setGravity(Gravity.CENTER);
        int padding = dp2px(15);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    /**
     * Converts dp to pixels with the activity's display density and truncates; for example 15dp at
     * density 2.0 gives 30 pixels.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mActivity.getResources().getDisplayMetrics());
    }
}
