// Stand-in for the baiiu DropDownMenu library's SimpleTextAdapter (com.baiiu.filter, not served
// by any registry): a list adapter whose rows are FilterCheckedTextViews showing provideText(item).
package com.baiiu.filter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleTextAdapter<T> extends BaseAdapter {

    private List<T> mList;
    private final Context mContext;
    private int mWidthWeight;

    public SimpleTextAdapter(List<T> list, Context context) {
        mList = list != null ? list : new ArrayList<T>();
        mContext = context;
    }

    public abstract String provideText(T t);

    /** Called once for each new row after its default styling. */
    protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
    }

    /** Kept for callers; the rows always fill the list's width, so it changes nothing here. */
    public void setWidthWeight(int widthWeight) {
        mWidthWeight = widthWeight;
    }

    /** Shows the given list, kept by reference. */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCheckedTextView row = (FilterCheckedTextView) convertView;
        if (row == null) {
            row = new FilterCheckedTextView(mContext);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{0xFF8B5A2B, 0xFF333333}));
            int padding = UIUtil.dp(mContext, 12);
            row.setPadding(padding, padding, padding, padding);
            initCheckedTextView(row);
        }
        row.setText(provideText(getItem(position)));
        return row;
    }
}
