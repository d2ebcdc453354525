/*
 * Callbacks the presenter uses: getInfo asks for a reload, onGetInfo receives the product.
 */
package com.renvovan.wood_android.ui.product.info;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface ProductInfoViewer extends IBaseViewer {
    void getInfo(String id);

    void onGetInfo(ProductBean bean);

}
