/*
 * Contract between the material screen and its presenter: the view starts a fetch and receives the
 * resulting category list.
 */
package com.renvovan.wood_android.ui.product.material;

import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface MaterialSelectViewer extends IBaseViewer {
    void getMaterials();

    void onGetMaterials(List<WoodCategory> data);
}
