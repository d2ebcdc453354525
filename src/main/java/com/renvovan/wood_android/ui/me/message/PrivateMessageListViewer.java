/*
 * Callbacks for the private message list: requesting one page by user id, page and size, and
 * receiving its messages.
 */
package com.renvovan.wood_android.ui.me.message;

import com.renvovan.wood_android.model.Message;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface PrivateMessageListViewer extends IBaseViewer{

    void getListData(String uid, int page,int size);

    void onListData(List<Message> result);
}
