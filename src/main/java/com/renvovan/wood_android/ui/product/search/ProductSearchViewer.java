/*
 * Contract between the search screen and its presenter: the plain-named methods start work and the
 * on-prefixed ones receive results.
 */
package com.renvovan.wood_android.ui.product.search;

import com.renvovan.wood_android.database.SearchHistory;
import com.renvovan.wood_android.model.SearchHot;
import com.renvovan.wood_android.ui.base.IBaseViewer;

import java.util.List;

public interface ProductSearchViewer extends IBaseViewer {

    void getHotWords();

    /**
     * Receives null when the hot-word request fails.
     */
    void onGetHotWords(List<SearchHot> list);

    void getHistoryWord();

    void onGetHistoryWord(List<SearchHistory> list);

    void insertSearchWord(SearchHistory searchHistory);

    void onInsertSearchWord();

    void deleteSearchWord(SearchHistory searchHistory);

    void onDeleteSearchWord();

    void deleteAllHistory();
}
