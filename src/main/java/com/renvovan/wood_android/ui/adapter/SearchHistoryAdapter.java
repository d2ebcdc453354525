package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.database.SearchHistory;
import com.wangjie.androidbucket.utils.ABViewUtil;

/**
 * Search history list adapter; the base class inflates the layout and supplies the items, this
 * class only binds a row.
 */
public class SearchHistoryAdapter extends SimpleBaseAdapter<SearchHistory>{

    public OnDeleteClickListener mOnDeleteClickListener;

    public SearchHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemResourceId() {
        return R.layout.item_search_history;
    }

    @Override
    protected void getTheView(final int position, View convertView) {
        TextView wordTv = ABViewUtil.obtainView(convertView, R.id.item_search_history_word_tv);
        ImageView deleteIv = ABViewUtil.obtainView(convertView, R.id.item_search_history_delete_iv);
        // The cast assumes the base class stores SearchHistory items.
        SearchHistory searchHistory = (SearchHistory) getItem(position);
        wordTv.setText(searchHistory.getWord());
        deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until a delete listener is set; the field is public, so it can
                // also be assigned directly.
                if (mOnDeleteClickListener != null){
                    mOnDeleteClickListener.onDeleteClick(position);
                }
            }
        });
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.mOnDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(int position);
    }
}
