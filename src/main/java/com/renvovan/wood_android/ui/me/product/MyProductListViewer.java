/*
 * Contract for the my-products screen: four requests, each paired with the callback
 * MyProductListPresenter calls on success; failures arrive through onError from the base viewer
 * interface.
 */
package com.renvovan.wood_android.ui.me.product;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.ProductQuery;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

/**
*
* 我的产品viewer
*/
public interface MyProductListViewer extends IBaseViewer {
    void getListData(ProductQuery productQuery,int type);
    void onListData(List<ProductBean> data);
    void deleteProduct(String productID);
    void onDeleteProduct();
    void upProduct(String productID);
    void onUpProduct();
    void downProduct(String productID);
    void onDownProduct();

}
