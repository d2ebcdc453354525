/*
 * The view side of the user-detail fetch: it can start a fetch by id and receives the resulting
 * User.
 */
package com.renvovan.wood_android.ui.contact;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface UserDetailViewer extends IBaseViewer {

    void onUserDetailData(User data);

    void getUserDetailData(String id);

}
