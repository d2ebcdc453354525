/*
 * Shows a list of checkable suppliers, each row with the supplier's nickname, its checked state
 * and an avatar that Glide loads from the server base URL plus the supplier's logo path.
 * getSelectMember reads the same backing list and returns the ids of the checked entries as one
 * comma-separated string.
 */
package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.CheckedSupplier;
import com.wangjie.androidbucket.utils.ABViewUtil;

public class CustomerListAdapter extends SimpleBaseAdapter<CheckedSupplier> {
    private Context mContext;
    public CustomerListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getItemResourceId() {
        return R.layout.item_customer_list;
    }

    @Override
    protected void getTheView(int position, View convertView) {
        ImageView avatarIv = ABViewUtil.obtainView(convertView, R.id.item_customer_list_iv);
        CheckedTextView textView = ABViewUtil.obtainView(convertView, R.id.item_customer_list_name_tv);
        CheckedSupplier supplier = (CheckedSupplier) getItem(position);
        textView.setText(supplier.nickName);
        textView.setChecked(supplier.checked);
        // A null logoUrl adds nothing, so the load uses the bare base URL rather than one ending
        // in the text "null".
        String headUrl =  HttpApi.BASE_URL + (supplier.logoUrl == null?"":supplier.logoUrl);
        Glide.with(mContext).load(headUrl)
                .centerCrop()
                .error(R.drawable.grzx_tx)
                .centerCrop()
                .crossFade()
                .into(avatarIv);
    }

    /**
     * Suppliers whose ids are 3 and 7 and are checked give "3,7". When nothing is checked the
     * result is an empty string.
     */
    public String getSelectMember(){
        StringBuffer sb = new StringBuffer();
        for (int i = 0;i < mList.size();i ++){
            CheckedSupplier supplier = mList.get(i);
            if (supplier.checked){
                // The comma goes in only once an id is already present, so there is no leading or
                // trailing separator.
                if (sb.length() > 0)
                    sb.append(",");
                sb.append(supplier.id);
            }
        }

        return sb.toString();
    }
}
