/*
 * Supplies the search screen with hot words from the server and keeps its search history in a
 * local greenDAO table. The hot-word request reports back asynchronously through onGetHotWords.
 * The history methods query and write the table directly on the calling thread, and all of them
 * except deleteHistory then call the viewer. Each history method fetches the SearchHistory DAO
 * afresh from DatabaseFactory's shared session.
 */
package com.renvovan.wood_android.ui.product.search;

import android.util.Log;

import com.renvovan.wood_android.database.DatabaseFactory;
import com.renvovan.wood_android.database.SearchHistory;
import com.renvovan.wood_android.database.SearchHistoryDao;
import com.renvovan.wood_android.model.SearchHot;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.net.HttpResponse;
import com.renvovan.wood_android.net.callback.GsonCallback;
import com.renvovan.wood_android.ui.base.BasePresenter;
import com.renvovan.wood_android.utils.Constants;
import com.wangjie.androidbucket.mvp.ABNoneInteractorImpl;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import java.util.List;

public class ProductSearchPresenter extends BasePresenter<ProductSearchViewer, ABNoneInteractorImpl> {

    private static final String TAG = "ProductSearchPresenter";

    void getHotWords() {
        OkHttpRequestBuilder builder = OkHttpUtils.get().url(HttpApi.SEARCH_HOT);
        goRequest(builder, new GsonCallback<HttpResponse<List<SearchHot>>>() {

            @Override
            public void onGsonResponse(HttpResponse<List<SearchHot>> response) {
                // Failures get logged and the screen gets no words, so it shows its default ones.
                if (response.getStatus().equals(Constants.RESULT_STATUS_SUCCESS)) {
                    viewer.onGetHotWords(response.getData());
                } else {
                    Log.e(TAG, "onGsonResponse : " + response.getInfo());
                    viewer.onGetHotWords(null);
                }
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "onError: " + error);
                viewer.onGetHotWords(null);
            }
        });
    }

    /**
     * Keeps one row per word: if the word is already stored, the first match gets the new time and
     * is written back with insertOrReplace, otherwise the new row is inserted. Searching a word
     * twice leaves one row with the later time.
     */
    void insertSearchWord(SearchHistory searchHistory) {
        SearchHistoryDao dao = DatabaseFactory.getInstance().getDaoSession().getSearchHistoryDao();

        List<SearchHistory> historyList = dao.queryBuilder().where(
                SearchHistoryDao.Properties.Word.eq(searchHistory.getWord())
        ).list();

        if (historyList != null && historyList.size() > 0) {
            SearchHistory item = historyList.get(0);
            item.setUpdateTime(searchHistory.getUpdateTime());
            dao.insertOrReplace(item);
        } else {
            dao.insert(searchHistory);
        }

        viewer.onInsertSearchWord();
    }

    void getSearchHistory() {
        SearchHistoryDao dao = DatabaseFactory.getInstance().getDaoSession().getSearchHistoryDao();
        // Newest six words first, ordered by last use time.
        List<SearchHistory> list = dao.queryBuilder().orderDesc(SearchHistoryDao.Properties.UpdateTime).limit(6).list();
        viewer.onGetHistoryWord(list);
    }

    void deleteSearchWord(SearchHistory searchHistory) {
        SearchHistoryDao dao = DatabaseFactory.getInstance().getDaoSession().getSearchHistoryDao();
        // greenDAO deletes by the entity's key, so the argument should be a row loaded from the
        // table, as the history list's items are.
        dao.delete(searchHistory);
        viewer.onDeleteSearchWord();
    }

    void deleteHistory() {
        SearchHistoryDao dao = DatabaseFactory.getInstance().getDaoSession().getSearchHistoryDao();
        // No viewer callback; the screen hides its history block itself.
        dao.deleteAll();
    }
}
