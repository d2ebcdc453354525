package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.utils.ABViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter for choosing up to 9 pictures, ending with an add cell while there is room.
 */
public class PublishPicsAdapter extends BaseAdapter {
    private List<String> mList = new ArrayList<>();
    private Context mContext;
    private OnItemListener mOnItemListener;

    public PublishPicsAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // One extra slot for the "add" button while fewer than 9 pictures are chosen
        return mList.size() < 9 ? (mList.size() + 1) : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // For the trailing add cell the position equals the list size, so asking for that item
        // throws.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_publish_pics, null);
        }
        ImageView iv = ABViewUtil.obtainView(convertView, R.id.item_publish_pic_iv);
        ImageView deleteIv = ABViewUtil.obtainView(convertView, R.id.item_publish_pic_delete_iv);
        ImageView firstTagIv = ABViewUtil.obtainView(convertView, R.id.item_publish_pic_label_iv);
        // A recycled add cell must not keep its add listener when it shows a picture.
        iv.setOnClickListener(null);

        // The last cell is either the add button (fewer than 9 pictures) or the ninth picture
        // (list full).
        if (position == getCount() - 1) {
            deleteIv.setVisibility(View.GONE);
            firstTagIv.setVisibility(View.GONE);
            if (mList.size() < 9) {
                iv.setImageResource(R.drawable.btn_tj);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemListener != null) {
                            mOnItemListener.onAddPicture();
                        }
                    }
                });
            }else{
                deleteIv.setVisibility(View.VISIBLE);
                // Paths with this prefix refer to images already on the server; the rest of the
                // string is a path on the fixed host, anything else is a local file.
                String path = mList.get(position);
                if(path.startsWith(Constants.MODIFY_FROM_NET_URL)){
                    String serverPath = path.substring(Constants.MODIFY_FROM_NET_URL.length(),path.length());
                    Glide.with(mContext).load(HttpApi.BASE_URL+serverPath).centerCrop().into(iv);
                }else {
                    Glide.with(mContext).load(new File(path)).centerCrop().into(iv);
                }
            }
            
        } else {
            // A picture cell always shows the delete button; only position 0 carries the
            // first-picture label.
            deleteIv.setVisibility(View.VISIBLE);

            if(position == 0) {
                firstTagIv.setVisibility(View.VISIBLE);
            }else {
                firstTagIv.setVisibility(View.GONE);
            }
            
            String path = mList.get(position);
            if(path.startsWith(Constants.MODIFY_FROM_NET_URL)){
                String serverPath = path.substring(Constants.MODIFY_FROM_NET_URL.length(),path.length());
                Glide.with(mContext).load(HttpApi.BASE_URL+serverPath).centerCrop().into(iv);
            }else {
                Glide.with(mContext).load(new File(path)).centerCrop().into(iv);
            }
        }

        // The delete listener is also set on the add cell, but that button is hidden there, so it
        // cannot be tapped.
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null) {
                    mOnItemListener.onDeletePicture(position);
                }
            }
        });

        // Runs on every bind, so each drawn cell asks the list to redraw again.
        notifyDataSetChanged();
        return convertView;
    }

    public List<String> getList() {
        return mList;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    public void setList(List<String> list) {
        mList = list;
    }

    public interface OnItemListener {
        void onDeletePicture(int position);

        void onAddPicture();
    }
}
