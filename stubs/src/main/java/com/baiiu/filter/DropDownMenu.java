// Stand-in for the baiiu DropDownMenu library's DropDownMenu (com.baiiu.filter, not served by any
// registry): a vertical layout whose single XML child is the content. setMenuAdapter puts a row
// of tabs above it and builds every tab's panel into a hidden, dimmed container laid over the
// content; tapping a tab opens its panel (or closes it if open), tapping the dim area closes it.
package com.baiiu.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.util.UIUtil;

public class DropDownMenu extends LinearLayout {

    public interface OnDropdownShowListener {
        void showing();

        void closed();
    }

    private LinearLayout mTabRow;
    private FrameLayout mPanelContainer;
    private int mOpenPosition = -1;
    private OnDropdownShowListener mOnDropdownShowListener;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getChildAt(0);
        removeView(content);

        mTabRow = new LinearLayout(getContext());
        mTabRow.setOrientation(HORIZONTAL);
        mTabRow.setBackgroundColor(Color.WHITE);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, UIUtil.dp(getContext(), 44)));

        FrameLayout body = new FrameLayout(getContext());
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        body.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mPanelContainer = new FrameLayout(getContext());
        mPanelContainer.setBackgroundColor(0x88000000);
        mPanelContainer.setVisibility(GONE);
        mPanelContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        body.addView(mPanelContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        close();
        mTabRow.removeAllViews();
        mPanelContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setTextColor(0xFF333333);
            tab.setPadding(UIUtil.dp(getContext(), 8), 0, UIUtil.dp(getContext(), 8), 0);
            tab.setText(adapter.getMenuTitle(i));
            Drawable indicator = adapter.getMenuIndicator(i);
            if (indicator != null) {
                indicator = indicator.mutate();
                indicator.setLevel(0);
                tab.setCompoundDrawablesWithIntrinsicBounds(null, null, indicator, null);
                tab.setCompoundDrawablePadding(UIUtil.dp(getContext(), 4));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOpenPosition == position) {
                        close();
                    } else {
                        open(position);
                    }
                }
            });
            mTabRow.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

            View panel = adapter.getView(i, mPanelContainer);
            // A panel eats its own taps, so only taps on the dim area around it close the menu.
            panel.setClickable(true);
            panel.setVisibility(GONE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = adapter.getBottomMargin(i);
            mPanelContainer.addView(panel, lp);
        }
    }

    private void open(int position) {
        if (mOpenPosition >= 0) {
            setPanelShown(mOpenPosition, false);
        }
        mOpenPosition = position;
        setPanelShown(position, true);
        mPanelContainer.setVisibility(VISIBLE);
        if (mOnDropdownShowListener != null) {
            mOnDropdownShowListener.showing();
        }
    }

    /** Hides the open panel, if any, and shows its tab as closed. */
    public void close() {
        if (mOpenPosition < 0) {
            return;
        }
        setPanelShown(mOpenPosition, false);
        mOpenPosition = -1;
        mPanelContainer.setVisibility(GONE);
        if (mOnDropdownShowListener != null) {
            mOnDropdownShowListener.closed();
        }
    }

    private void setPanelShown(int position, boolean shown) {
        mPanelContainer.getChildAt(position).setVisibility(shown ? VISIBLE : GONE);
        Drawable indicator = ((TextView) mTabRow.getChildAt(position)).getCompoundDrawables()[2];
        if (indicator != null) {
            indicator.setLevel(shown ? 1 : 0);
        }
    }

    public void setPositionIndicatorText(int position, String text) {
        ((TextView) mTabRow.getChildAt(position)).setText(text);
    }

    public void setOnDropdownShowListener(OnDropdownShowListener listener) {
        mOnDropdownShowListener = listener;
    }
}
