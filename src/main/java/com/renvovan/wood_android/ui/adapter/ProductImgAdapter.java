/*
 * Shows product pictures in a grid or list, with each item a path that is appended to the server
 * base URL and loaded by Glide with placeholder and error images.
 */
package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.wangjie.androidbucket.utils.ABViewUtil;

public class ProductImgAdapter extends SimpleBaseAdapter<String> {
    private Context mContext;
    public ProductImgAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getItemResourceId() {
        return R.layout.item_product_info_pic;
    }

    @Override
    protected void getTheView(int position, View convertView) {
        ImageView iv = ABViewUtil.obtainView(convertView, R.id.item_product_info_iv);
        String url = (String) getItem(position);
        // Plain string concatenation, so a null item becomes the base URL followed by "null".
        url = HttpApi.BASE_URL + url;
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.pic_album)
                .error(R.drawable.pic_break)
                .centerCrop()
                .into(iv);
    }
}
