/*
 * Search screen that takes a keyword from the text field, a hot-word tag or a history entry, posts
 * it on the default EventBus as a SearchWordEvent along with the search type it was started with,
 * and closes itself. Hot words come from the server through ProductSearchPresenter, with six
 * built-in words when none arrive. The history list shows the six newest stored words and is
 * reloaded after single deletions. Typed and history words are saved to history, while a tapped
 * hot word is not. The presenter calls back into this activity through ProductSearchViewer, and
 * the views must be bound before init runs.
 */
package com.renvovan.wood_android.ui.product.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.database.SearchHistory;
import com.renvovan.wood_android.model.SearchHot;
import com.renvovan.wood_android.model.SearchWordEvent;
import com.renvovan.wood_android.ui.adapter.SearchHistoryAdapter;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Desc: 产品搜索页
 */
public class ProductSearchActivity extends BaseActivity implements ProductSearchViewer, SearchHistoryAdapter.OnDeleteClickListener, AdapterView.OnItemClickListener {

    /**
     * Intent extra key shared by start and init.
     */
    private static final String KEY_SEARCH_TYPE = "SEARCH_TYPE";
    @BindView(R.id.product_search_keyword_et)
    EditText mKeywordEt;

    @BindView(R.id.product_search_history_layout)
    LinearLayout mHistoryLayout;

    @BindView(R.id.product_search_history_lv)
    ListView mListView;

    private SearchHistoryAdapter mHistoryAdapter;

    @BindView(R.id.product_search_hotword_tagFlowLayout)
    TagFlowLayout mTagFlowLayout;

    private TagAdapter<SearchHot> mHotTagAdapter;
    /**
     * Backing list of the hot-word tag adapter; results are appended to it and the adapter
     * notified, rather than the list being replaced.
     */
    private List<SearchHot> mSearchHots = new ArrayList<>();

    private ProductSearchPresenter mPresenter;

    /**
     * Taken from the starting intent and null if the extra is absent; passed unchanged into every
     * SearchWordEvent.
     */
    private String mSearchType;

    /**
     * Callers pass the search type that later comes back in the SearchWordEvent.
     */
    public static void start(Context context, String searchType) {
        Intent starter = new Intent(context, ProductSearchActivity.class);
        starter.putExtra(KEY_SEARCH_TYPE, searchType);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_search);
        // Binding must come before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        onBackClick();
        mSearchType = getIntent().getStringExtra(KEY_SEARCH_TYPE);

        // The viewer is set before getHotWords and getHistoryWord below, whose results come back
        // to this activity.
        mPresenter = new ProductSearchPresenter();
        mPresenter.setViewer(this);

        mHistoryAdapter = new SearchHistoryAdapter(context);
        mListView.setAdapter(mHistoryAdapter);

        mKeywordEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mKeywordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Handles both the keyboard's search action and a hardware Enter key; event can be
                // null, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String query = mKeywordEt.getText().toString();
                    // An empty query shows a toast instead of searching, and the action still
                    // counts as handled.
                    if (!TextUtils.isEmpty(query)) {
                        // finish does not stop this method, so the word is still saved after the
                        // screen is asked to close.
                        onSelectKeyword(query);
                        saveSearchWord(query);
                    } else {
                        showToastMessage("请输入关键词");
                    }
                    result = true;
                }
                return result;
            }
        });

        mHotTagAdapter = new TagAdapter<SearchHot>(mSearchHots) {
            @Override
            public View getView(FlowLayout parent, int position, SearchHot searchHot) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_range_filter, parent, false);
                String showText = searchHot.q;
                // A null word leaves the inflated view's default text in place.
                if (showText != null) {
                    tv.setText(showText);
                }
                return tv;
            }
        };
        mTagFlowLayout.setAdapter(mHotTagAdapter);
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SearchHot searchHot = mHotTagAdapter.getItem(position);
                // A hot word is searched without being saved to history.
                onSelectKeyword(searchHot.q);
                return false;
            }
        });

        mHistoryAdapter.setOnDeleteClickListener(this);
        mListView.setOnItemClickListener(this);
        // The two loads are independent: history is read from the local database at once, while
        // hot words arrive when the request finishes.
        getHotWords();
        getHistoryWord();
    }

    @OnClick({R.id.product_search_history_clear_btn, R.id.product_search_submit_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.product_search_history_clear_btn:
                deleteAllHistory();
                break;
            case R.id.product_search_submit_iv:
                // Same empty check and order as the keyboard search action.
                String query = mKeywordEt.getText().toString();
                if (!TextUtils.isEmpty(query)) {
                    onSelectKeyword(query);
                    saveSearchWord(query);
                } else {
                    showToastMessage("请输入关键词");
                }
                break;
        }
    }

    /**
     * Every selection path ends here: the word and search type are posted, then the screen closes.
     */
    private void onSelectKeyword(String word) {
        EventBus.getDefault().post(new SearchWordEvent(word, mSearchType));
        finish();
    }

    @Override
    public void getHotWords() {
        mPresenter.getHotWords();
    }

    @Override
    public void onGetHotWords(List<SearchHot> list) {
        // Server words are appended; a null or empty result falls back to six built-in words.
        if (list != null && list.size() > 0) {
            mSearchHots.addAll(list);
            mHotTagAdapter.notifyDataChanged();
        } else {
            mSearchHots.add(new SearchHot("三轮车"));
            mSearchHots.add(new SearchHot("吊车"));
            mSearchHots.add(new SearchHot("木工"));
            mSearchHots.add(new SearchHot("巴花"));
            mSearchHots.add(new SearchHot("油漆工"));
            mSearchHots.add(new SearchHot("崖柏"));
            mHotTagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void getHistoryWord() {
        mPresenter.getSearchHistory();
    }

    @Override
    public void onGetHistoryWord(List<SearchHistory> list) {
        // Replaces the adapter's contents with the loaded rows; a null or empty list hides the
        // whole history block.
        if (list != null && list.size() > 0) {
            mHistoryLayout.setVisibility(View.VISIBLE);
            mHistoryAdapter.getList().clear();
            mHistoryAdapter.getList().addAll(list);
            mHistoryAdapter.notifyDataSetChanged();
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void insertSearchWord(SearchHistory searchHistory) {
        mPresenter.insertSearchWord(searchHistory);
    }

    /**
     * Nothing to refresh: every path that saves a word also finishes the screen.
     */
    @Override
    public void onInsertSearchWord() {

    }

    @Override
    public void deleteSearchWord(SearchHistory searchHistory) {
        mPresenter.deleteSearchWord(searchHistory);
    }

    /**
     * Reloads history after the presenter deletes a row, in addition to the immediate reload in
     * onDeleteClick.
     */
    @Override
    public void onDeleteSearchWord() {
        // 延时以保证数据库数据的更新
        mHistoryLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getHistoryWord();
            }
        }, 100);
    }

    @Override
    public void deleteAllHistory() {
        // Clearing all history gets no callback from the presenter, so the history block is hidden
        // here directly.
        mPresenter.deleteHistory();
        mHistoryLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteClick(int position) {
        // position indexes the adapter's list; history is reloaded right away and again 100 ms
        // later through onDeleteSearchWord.
        List<SearchHistory> list = mHistoryAdapter.getList();
        SearchHistory item = list.get(position);
        deleteSearchWord(item);
        getHistoryWord();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tapped history word is saved again with a fresh time, so it moves to the top of the
        // history next time.
        SearchHistory item = (SearchHistory) mHistoryAdapter.getItem(position);
        String word = item.getWord();
        saveSearchWord(word);
        onSelectKeyword(word);
    }

    /**
     * Stamps the word with the current time; the presenter finds an existing row by word and
     * updates its time instead of adding a duplicate.
     */
    private void saveSearchWord(String word) {
        SearchHistory searchHistory = new SearchHistory();
        searchHistory.setWord(word);
        searchHistory.setUpdateTime(System.currentTimeMillis());
        insertSearchWord(searchHistory);
    }

}
