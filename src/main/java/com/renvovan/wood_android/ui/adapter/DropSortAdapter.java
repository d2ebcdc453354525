/*
 * Binds a caller-supplied list of sort properties to simple text rows, each showing the property's
 * name.
 */
package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.SortProperty;
import com.wangjie.androidbucket.utils.ABViewUtil;

import java.util.List;

public class DropSortAdapter extends SimpleBaseAdapter<SortProperty> {

    public DropSortAdapter(Context context,List<SortProperty> list) {
        super(context);
        // The given list becomes the backing list as it is, so the caller and the adapter hold the
        // same object.
        mList = list;
    }

    @Override
    protected int getItemResourceId() {
        return R.layout.item_dropdown_text;
    }

    @Override
    protected void getTheView(int position, View convertView) {
        TextView textView = ABViewUtil.obtainView(convertView, R.id.item_dropdown_text_tv);
        // Rows read through getList, which serves the list stored in the constructor.
        SortProperty sortProperty = getList().get(position);
        textView.setText(sortProperty.name);
    }
}
