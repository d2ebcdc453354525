/*
 * Lets the user tick one or more supplier groups and returns them to the caller. The ids come from
 * the main adapter's getSelectGroup and go back in the launching intent as the "groupIds" extra
 * with RESULT_OK. onCreate binds views and builds the main list adapter, plus a SearchFilter and
 * search adapter that share one result list. It then asks GroupListPresenter for data, and
 * onGetList fills both the main adapter and the filter's source. A search panel overlays the list:
 * tapping the search header opens it, each text change re-runs the filter, and cancel closes it.
 * The activity is registered on EventBus from the end of onCreate until onDestroy, and reloads
 * when a GroupAddEvent reports an add.
 */
package com.renvovan.wood_android.ui.product.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.filter.ISearchable;
import com.renvovan.wood_android.filter.SearchFilter;
import com.renvovan.wood_android.model.GroupAddEvent;
import com.renvovan.wood_android.model.SupplierGroup;
import com.renvovan.wood_android.ui.adapter.GroupListAdapter;
import com.renvovan.wood_android.ui.adapter.GroupSearchAdapter;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.product.contact.CustomerListActivity;
import com.classic.common.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GroupListActivity extends BaseActivity
        implements GroupListViewer, AdapterView.OnItemClickListener {

    @BindView(R.id.group_list_add_btn)
    Button mGroupListAddBtn;

    @BindView(R.id.content_view)
    ListView mGroupListLv;

    @BindView(R.id.group_list_msv)
    MultipleStatusView mMultipleStatusView;

    @BindView(R.id.topbar_right_tv)
    TextView mTopbarRightTv;

    @BindView(R.id.group_list_search_layout)
    LinearLayout mSearchLayout;

    @BindView(R.id.group_list_search_filter_et)
    EditText mSearchFilterEt;

    @BindView(R.id.group_list_search_head_layout)
    RelativeLayout mSearchHeadLayout;

    @BindView(R.id.group_list_search_lv)
    ListView mSearchLv;

    private GroupListPresenter mPresenter;
    private GroupListAdapter mAdapter;
    private GroupSearchAdapter mSearchAdapter;
    private SearchFilter mSearchFilter;

    /**
     * The same list instance goes to both SearchFilter and GroupSearchAdapter. The adapter is
     * notified after each filter pass, so it shows whatever the filter leaves here; reassigning
     * this field after init would reach neither of them.
     */
    private List<ISearchable> mSearchResultList = new ArrayList<>();
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);
        ButterKnife.bind(this);
        init();
        // Registration comes after init because a delivered GroupAddEvent calls loadListData,
        // which needs mPresenter and mMultipleStatusView to be set up.
        EventBus.getDefault().register(this);
    }

    private void init() {
        mContext = this;
        onBackClick();
        setTopbarTitle("选择对谁可见");

        mTopbarRightTv.setVisibility(View.VISIBLE);
        mTopbarRightTv.setText(R.string.text_OK);

        mAdapter = new GroupListAdapter(context);
        mGroupListLv.setAdapter(mAdapter);

        mSearchFilter = new SearchFilter(mSearchResultList);
        mSearchAdapter = new GroupSearchAdapter(context, mSearchResultList);
        mSearchLv.setAdapter(mSearchAdapter);

        mPresenter = new GroupListPresenter();
        // The viewer must be set before the first request, since the presenter's callback reports
        // through viewer.onGetList or viewer.onError.
        mPresenter.setViewer(this);
        mGroupListLv.setOnItemClickListener(this);
        loadListData();
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadListData();
            }
        });

        // Every touch on the search results hides the keyboard. With an empty query the panel
        // closes and the touch is consumed (true); otherwise false lets the list handle the touch
        // normally.
        mSearchLv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard();
                String text = mSearchFilterEt.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    hideSearch();
                    return true;
                }
                return false;
            }
        });
        mSearchFilterEt.addTextChangedListener(new SearchTextChangeWatcher());
    }

    private void loadListData() {
        getList();
        // The loading state is shown after the request starts; onGetList or onError replaces it
        // with content or an error view, and the error view's retry comes back here.
        mMultipleStatusView.showLoading();
    }

    @OnClick({R.id.group_list_add_btn, R.id.topbar_right_tv,
            R.id.group_list_search_head_layout, R.id.group_list_search_cancel_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_list_add_btn:
                startActivity(new Intent(context, CustomerListActivity.class));
                break;
            case R.id.group_list_search_head_layout:
                // Clearing the text fires afterTextChanged, which resets the panel background to
                // white and filters with an empty word. The field is focused before showKeyBoard
                // because that method does nothing when no view has focus.
                mSearchFilterEt.setText("");
                mSearchFilterEt.requestFocus();
                mSearchLayout.invalidate();
                mSearchAdapter.notifyDataSetChanged();
                mSearchLayout.setVisibility(View.VISIBLE);
                mSearchHeadLayout.setVisibility(View.GONE);
                showKeyBoard();
                break;
            case R.id.group_list_search_cancel_tv:
                hideSearch();
                break;
            case R.id.topbar_right_tv:
                String groups = mAdapter.getSelectGroup();
                // An empty selection string means nothing is ticked, so a toast is shown and the
                // activity stays open.
                if (TextUtils.isEmpty(groups)) {
                    showToastMessage("请至少选择一个分组");
                    break;
                }
                // The intent that started this activity is reused, so the result carries its
                // original extras plus groupIds.
                Intent intent = getIntent();
                intent.putExtra("groupIds", groups);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void getList() {
        mPresenter.getGroupList();
    }

    @Override
    public void onGetList(List<SupplierGroup> data) {
        // A null or empty list is treated like a failure: the error view is shown with a prompt,
        // and its retry reloads.
        if (data != null && data.size() > 0) {
            mMultipleStatusView.showContent();
            // The adapter's own list is cleared and refilled rather than replaced, so the adapter
            // keeps reading the same list instance.
            mAdapter.getList().clear();
            mAdapter.getList().addAll(data);
            mAdapter.notifyDataSetChanged();

            // The filter's source is reset to the new data so later searches do not still contain
            // groups from an earlier load.
            mSearchFilter.clear();
            mSearchFilter.addSearchList(data);
        } else {
            mMultipleStatusView.showError("还没分组，创建一个吧");
        }
    }

    @Override
    public void onError(String message, String code) {
        // The code is null when the presenter reports a failed request rather than an error
        // status.
        super.onError(message, code);
        mMultipleStatusView.showError(message);
    }

    @Subscribe
    public void onEvent(GroupAddEvent event) {
        if (event.isAdd()) {
            loadListData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection is stored on each SupplierGroup's checked flag. A reload swaps in the objects
        // from the new response, so ticks made before it are not carried over.
        SupplierGroup data = (SupplierGroup) mAdapter.getItem(position);
        data.checked = !data.checked;
        mAdapter.notifyDataSetChanged();
    }

    private void showKeyBoard() {
        // showSoftInput needs a focused view; with none, no keyboard is shown.
        View v = mContext.getCurrentFocus();
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(v, 0);
        }
    }

    protected void hideKeyBoard() {
        View v = mContext.getCurrentFocus();
        if (v != null) {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void hideSearch() {
        mSearchLayout.setVisibility(View.GONE);
        mMultipleStatusView.setVisibility(View.VISIBLE);
        mSearchHeadLayout.setVisibility(View.VISIBLE);
        // The main adapter is notified when the panel closes so the list beneath is redrawn as it
        // comes back into view.
        mAdapter.notifyDataSetChanged();
        hideKeyBoard();
    }

    private void searchGroups() {
        // The bound field is null before binding or after unbind clears it; in that case no
        // filtering runs.
        if (mSearchFilterEt != null) {
            String searchWord = mSearchFilterEt.getText().toString();
            // The search adapter is notified only from the completion callback, once the filter
            // has produced its result for this word.
            mSearchFilter.filter(searchWord, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    mSearchAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Only afterTextChanged acts. It shows a white background for an empty query and colorWindow
     * otherwise, then filters on every change, including a change to empty text.
     */
    private class SearchTextChangeWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (TextUtils.isEmpty(text)) {
                mSearchLayout.setBackgroundColor(getResources().getColor(R.color.white));
            } else {
                mSearchLayout.setBackgroundColor(getResources().getColor(R.color.colorWindow));
            }
            searchGroups();
        }
    }
}
