/*
 * Contract between TabWoodsFragment and TabWoodsPresenter: the get and search methods start
 * requests, and each matching on-method receives that request's result.
 */
package com.renvovan.wood_android.ui.fragment.woods;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.ProductQuery;
import com.renvovan.wood_android.model.Supplier;
import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface TabWoodsViewer extends IBaseViewer {

    void getSuppliers();

    void getWoodCategory();

    /**
     * The presenter passes response data straight through, so these lists may be null.
     */
    void onGetSuppliers(List<Supplier> suppliers);

    void onGetWoodCategory(List<WoodCategory> woodCategories);

    void searchList(ProductQuery productQuery);

    void onSearchList(List<ProductBean> productBeans);

    void getPublishAudit();

    void onGetPublishAudit(String status);
}
