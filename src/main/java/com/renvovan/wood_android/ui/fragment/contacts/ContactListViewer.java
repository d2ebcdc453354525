/*
 * The view side of the contact list: it can ask for a page of contacts and receives each returned
 * page as a list.
 */
package com.renvovan.wood_android.ui.fragment.contacts;

import com.renvovan.wood_android.model.Contact;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface ContactListViewer extends IBaseViewer {

    void getContactList(String page, String pageSize);

    void onContactList(List<Contact> data);

}
