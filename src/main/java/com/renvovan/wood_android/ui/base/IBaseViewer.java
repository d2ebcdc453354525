/*
 * Viewer contract that adds error reporting with a message and an optional code.
 */
package com.renvovan.wood_android.ui.base;

import com.wangjie.androidbucket.mvp.ABActivityViewer;

public interface IBaseViewer extends ABActivityViewer{
    void onError(String message, String code);
}
