package com.renvovan.wood_android.ui.me.comment;

import com.renvovan.wood_android.ui.base.IBaseViewer;

/**
 * Pairs each request with a callback: getGood/onGood, getGoodCancel/onGoodCancel,
 * getGoodStatus/onGoodStatus.
 */
public interface GoodViewer extends IBaseViewer{
    void getGood(String uid, String docId);
    void onGood();

    void getGoodCancel(String uid, String docId);
    void onGoodCancel();

    void getGoodStatus(String uid,String docId);
    void onGoodStatus(String value);
}
