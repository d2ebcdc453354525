// Stand-in for the baiiu DropDownMenu library's MenuAdapter (com.baiiu.filter, not served by any
// registry): supplies a DropDownMenu's tabs and their drop-down panels.
package com.baiiu.filter.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int position);

    /** Shown right of the tab title; a level-list gets level 0 while closed and 1 while open. */
    Drawable getMenuIndicator(int position);

    /** Space left free below the panel of this tab. */
    int getBottomMargin(int position);

    View getView(int position, FrameLayout parentContainer);
}
