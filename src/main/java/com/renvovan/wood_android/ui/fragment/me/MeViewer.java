/*
 * Contract between MePresenter and TabMeFragment: request methods the fragment forwards to the
 * presenter, each paired with an on-callback that delivers its result.
 */
package com.renvovan.wood_android.ui.fragment.me;

import com.renvovan.wood_android.model.User;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.HashMap;

public interface MeViewer extends IBaseViewer {

    void getMeData(String uid);
    void onMeData(User user);
    void changeStatus(String userId, String workerStatus);
    void onChangeStatus();
    void getProductNumbers(String userId);
    void onGetProductNumbers(HashMap<String, String> productNumbers);

}
