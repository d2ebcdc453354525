package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over mList: inflates getItemResourceId() for new rows and lets the subclass fill a
 * row in getTheView.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {

    /**
     * Must never be null, because getCount reads its size.
     */
    protected List<T> mList = new ArrayList<>();
    private LayoutInflater mInflater;

    public SimpleBaseAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The live backing list: callers change it and then call notifyDataSetChanged().
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * Keeps the given list itself (not a copy) and refreshes.
     */
    public void setList(List<T> list) {
        mList = list;
        notifyDataSetChanged();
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
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The parent is passed so the layout params from the XML apply. It is not attached
            // here because the AdapterView adds the row itself.
            convertView = mInflater.inflate(getItemResourceId(), parent, false);
        }
        // Runs for both new and recycled rows, so getTheView must set every part of the row it
        // uses.
        getTheView(position, convertView);
        return convertView;
    }

    protected abstract int getItemResourceId();

    protected abstract void getTheView(int position, View convertView);
}
