/*
 * Contract for a screen that requests a page of follow entries and receives the resulting list,
 * added to the base viewer's loading and error callbacks.
 */
package com.renvovan.wood_android.ui.me.care;

import com.renvovan.wood_android.model.MyCare;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface CareListViewer extends IBaseViewer {

    void getListData(String uid, int page, int size);

    void onListData(List<MyCare> result);
}
