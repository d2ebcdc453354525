// Stand-in for the baiiu DropDownMenu library's SingleListView (com.baiiu.filter, not served by
// any registry): a single-choice ListView over a SimpleTextAdapter that tells its
// OnFilterItemClickListener which item was tapped.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;

import java.util.List;

public class SingleListView<DATA> extends ListView {

    private SimpleTextAdapter<DATA> mAdapter;
    private OnFilterItemClickListener<DATA> mOnItemClickListener;

    public SingleListView(Context context) {
        this(context, null);
    }

    public SingleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mAdapter.getItem(position));
                }
            }
        });
    }

    /** Generic so that a list made with a bare diamond takes the adapter's item type. */
    @SuppressWarnings("unchecked")
    public <T> SingleListView<T> adapter(SimpleTextAdapter<T> adapter) {
        SingleListView<T> view = (SingleListView<T>) this;
        view.mAdapter = adapter;
        setAdapter(adapter);
        return view;
    }

    public SingleListView<DATA> onItemClick(OnFilterItemClickListener<DATA> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** Shows the list (kept by reference) with the given row checked, or none for -1. */
    public void setList(List<DATA> list, int checkedPosition) {
        mAdapter.setList(list);
        clearChoices();
        if (checkedPosition >= 0) {
            setItemChecked(checkedPosition, true);
        }
    }
}
