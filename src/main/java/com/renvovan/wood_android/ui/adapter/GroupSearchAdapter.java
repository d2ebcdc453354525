package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.View;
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
public class GroupSearchAdapter extends SimpleBaseAdapter<ISearchable> {

    public GroupSearchAdapter(Context context, List<ISearchable> list) {
        super(context);
        // Keeps the given list itself, so results that SearchFilter publishes into it show after a
        // refresh.
        mList = list;
    }

    @Override
    protected int getItemResourceId() {
        return R.layout.item_group_list;
    }

    @Override
    protected void getTheView(int position, View convertView) {
        CheckedTextView textView = ABViewUtil.obtainView(convertView, R.id.item_group_list_name_tv);
        // Every item must be a SupplierGroup; any other ISearchable throws ClassCastException.
        final SupplierGroup group = (SupplierGroup) getItem(position);
        textView.setText(group.getShowName());
        textView.setChecked(group.checked);
        // The listener is set again on each bind because convertView is recycled. It captures the
        // group at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.checked = !group.checked;
                notifyDataSetChanged();
            }
        });
    }
}
