/*
 * Methods a view provides to start an image upload and to receive its results tagged with
 * viewType.
 */
package com.renvovan.wood_android.ui.me;

import com.renvovan.wood_android.model.UploadBean;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface UpLoadImageViewer extends IBaseViewer {
  void upLoadImages(List<String> filePaths, int viewType);

  void onUpLoadImages(List<UploadBean> resultData, int viewType);
}
