/*
 * Shows supplier groups as rows with a name and a checked state. getSelectGroup walks the same
 * backing list to collect the ids of the checked groups.
 */
package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.SupplierGroup;
import com.wangjie.androidbucket.utils.ABViewUtil;

public class GroupListAdapter extends SimpleBaseAdapter<SupplierGroup> {

    public GroupListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceId() {
        return R.layout.item_group_list;
    }

    @Override
    protected void getTheView(int position, View convertView) {
        CheckedTextView textView = ABViewUtil.obtainView(convertView, R.id.item_group_list_name_tv);
        SupplierGroup group = (SupplierGroup) getItem(position);
        textView.setText(group.groupName);
        textView.setChecked(group.checked);
    }

    /**
     * Returns the checked group ids joined by commas, such as "2,5", or an empty string when no
     * group is checked.
     */
    public String getSelectGroup(){
        StringBuffer sb = new StringBuffer();
        for (int i = 0;i < mList.size();i ++){
            SupplierGroup group = mList.get(i);
            if (group.checked){
                // A comma is added only after the first id, so the string never starts or ends
                // with one.
                if (sb.length() > 0)
                    sb.append(",");
                sb.append(group.id);
            }
        }

        return sb.toString();
    }
}
