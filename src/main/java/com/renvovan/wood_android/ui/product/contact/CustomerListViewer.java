/*
 * Contract for the member-picker screen: request methods it forwards to CustomerListPresenter and
 * the callbacks that presenter invokes on success.
 */
package com.renvovan.wood_android.ui.product.contact;

import com.renvovan.wood_android.model.CheckedSupplier;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface CustomerListViewer extends IBaseViewer{

    void getCustomerList();
    void onGetCustomerList(List<CheckedSupplier> data);
    void createGroup(String name,String menberIds);
    void onCreateGroup();

}
