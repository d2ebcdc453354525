// Stand-in for FlowLayout's TagAdapter (com.zhy.view.flowlayout, not served by any registry):
// supplies one tag view per item of the caller's list (kept by reference) to a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private List<T> mDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.onChanged();
        }
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }
}
