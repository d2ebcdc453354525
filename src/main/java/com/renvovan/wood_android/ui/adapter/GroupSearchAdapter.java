package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.filter.ISearchable;
import com.renvovan.wood_android.model.SupplierGroup;
import com.wangjie.androidbucket.utils.ABViewUtil;

import java.util.List;

/**
 * Shows the group search results (the list the SearchFilter fills) as checkable names; tapping a
 * row toggles that group's checked flag, which the group list shares.
 */
public class GroupSearchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<ISearchable> mList;

    public GroupSearchAdapter(Context context, List<ISearchable> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_list, parent, false);
        }
        CheckedTextView textView = ABViewUtil.obtainView(convertView, R.id.item_group_list_name_tv);
        final SupplierGroup group = (SupplierGroup) getItem(position);
        textView.setText(group.getShowName());
        textView.setChecked(group.checked);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.checked = !group.checked;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
