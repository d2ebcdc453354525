/*
 * The view side of the hot-entry lookup: it can request entries for a name and receives the
 * resulting list.
 */
package com.renvovan.wood_android.ui.fragment.contacts;

import com.renvovan.wood_android.model.DictionaryHot;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface ContactTitleViewer extends IBaseViewer {

    void getContactTitle(String name);

    void onContactTitle(List<DictionaryHot> data);

}
