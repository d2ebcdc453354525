/*
 * Screen side of product publishing and editing: two methods start the requests and two report
 * success, with loading and error calls inherited from IBaseViewer.
 */
package com.renvovan.wood_android.ui.product.publish;

import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface ProductPublishViewer extends IBaseViewer {

    void productPublish(List<String> paths, ProductBean product);

    void onProductPublish();

    void modifyPublish(List<String> netPaths, List<String> paths, ProductBean productBean);

    void onModifyPublish();
}
