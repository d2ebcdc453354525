/*
 * View side of the group picker: getList starts a load, and onGetList receives the groups;
 * failures arrive through the inherited onError.
 */
package com.renvovan.wood_android.ui.product.group;

import com.renvovan.wood_android.model.SupplierGroup;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

/**
 * Visible list
 */
public interface GroupListViewer extends IBaseViewer {
    void getList();

    void onGetList(List<SupplierGroup> data);
}
