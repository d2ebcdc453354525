/*
 * View contract for a supplier application: forward a checked form, then hear of success.
 */
package com.renvovan.wood_android.ui.apply;

import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface ApplyPublishViewer extends IBaseViewer {
    void onApplyToPublish();
    void applyToPublish(String name, String idNum, String filePath);
}
