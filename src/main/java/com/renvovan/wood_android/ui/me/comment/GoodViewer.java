/*
 * Declares three request/callback pairs for one view; each get call takes current and target UIDs,
 * and its matching on method reports back.
 */
package com.renvovan.wood_android.ui.me.comment;

import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface GoodViewer extends IBaseViewer{
    void getGood(String currentUID, String targetUID);
    void onGood();

    void getGoodCancel(String currentUID, String targetUID);
    void onGoodCancel();

    void getGoodStatus(String currentUID, String targetUID);
    void onGoodStatus(String status);
}
