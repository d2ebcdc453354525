/*
 * Callbacks the ReAuditPresenter reports to, plus request methods the view exposes for submitting
 * a User.
 */
package com.renvovan.wood_android.ui.me;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface ReAuditViewer extends IBaseViewer {
  void getSubmit(User user);

  void onSubmit(User user);

  void onCompeletPersonInfo(User user);

  void compeletPersonInfo(User user);
}
