// Stand-in for the baiiu DropDownMenu library's OnFilterItemClickListener (com.baiiu.filter, not
// served by any registry): told which item of a SingleListView was tapped.
package com.baiiu.filter.interfaces;

public interface OnFilterItemClickListener<DATA> {
    void onItemClick(DATA item);
}
