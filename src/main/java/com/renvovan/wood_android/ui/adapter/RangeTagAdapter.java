package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.RangeFilter;
import com.wangjie.androidbucket.utils.ABAppUtil;
import com.wangjie.androidbucket.utils.ABTextUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Tag adapter that lays out range filters as fixed-width tags in a flow layout.
 */
public class RangeTagAdapter extends TagAdapter<RangeFilter> {

    private Context mContext;
    private final int tagWidth;
    private final int margin;

    public RangeTagAdapter(List<RangeFilter> datas,Context context) {
        super(datas);
        mContext = context;
        int screenWidth = ABAppUtil.getDeviceWidth(context);
        // Three tags per row
        tagWidth = (screenWidth - ABTextUtil.dip2px(context,60.0f))/3;
        // A 10dp margin on every side of each tag, built once in the constructor.
        margin = ABTextUtil.dip2px(context, 10.0f);
    }

    @Override
    public View getView(FlowLayout parent, int position, RangeFilter rangeFilter) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        TextView tv = (TextView) inflater.inflate(R.layout.item_range_filter,
                parent, false);
        // Fresh layout params replace those from inflation so every tag has the same width
        // whatever its text.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(tagWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(margin, margin, margin, margin);
        tv.setLayoutParams(lp);
        String showText = rangeFilter.displayValue;
        // A null display value leaves the layout's default text in place.
        if (showText != null) {
            tv.setText(showText);
        }
        return tv;
    }
}
