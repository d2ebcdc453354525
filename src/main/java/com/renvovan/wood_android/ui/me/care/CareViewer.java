/*
 * Contract for a screen that requests follow, unfollow and follow-status changes between two user
 * ids. Each request method is paired with a callback that receives its outcome.
 */
package com.renvovan.wood_android.ui.me.care;

import com.renvovan.wood_android.ui.base.IBaseViewer;

public interface CareViewer extends IBaseViewer {

    void getCare(String currentUID, String targetUID);

    void onCare();

    void getCareCancel(String currentUID, String targetUID);

    void onCareCancel();

    void getFollowStatus(String currentUid, String targetUid);

    void onFollowStatus(String status);
}
