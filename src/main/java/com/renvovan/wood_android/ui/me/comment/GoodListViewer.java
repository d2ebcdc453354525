/*
 * Contract for a screen that requests a user's praise list page by page and receives each page.
 */
package com.renvovan.wood_android.ui.me.comment;

import com.renvovan.wood_android.model.MyCare;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface GoodListViewer extends IBaseViewer{


    void getListData(String id, final int page, int size);

    void onListData(List<MyCare> result);

}
