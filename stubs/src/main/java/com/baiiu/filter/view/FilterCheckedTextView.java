// Stand-in for the baiiu DropDownMenu library's FilterCheckedTextView (com.baiiu.filter, not
// served by any registry): the checkable text row of a SimpleTextAdapter.
package com.baiiu.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class FilterCheckedTextView extends CheckedTextView {

    public FilterCheckedTextView(Context context) {
        super(context);
    }

    public FilterCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
