/*
 * Shows a paged, pull-to-refresh list of contacts filtered by a list of chosen keywords, with a
 * tab strip of suggested titles that adds to that list. ContactPresenter delivers each page to
 * onContactList, and ContactTitlePresenter delivers tab titles to onContactTitle, which rebuilds
 * the tabs. Selecting a tab, removing a keyword chip and a SearchWordEvent all change
 * selectTitles, reset page to 0 and request a fresh first page, so page, listSource and
 * selectTitles are state shared by every path. Tapping a row opens the contact's detail screen,
 * while tapping call checks the CALL_PHONE permission before dialling the stored row.
 */
package com.renvovan.wood_android.ui.fragment.contacts;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.Contact;
import com.renvovan.wood_android.model.DictionaryHot;
import com.renvovan.wood_android.model.SearchWordEvent;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;
import com.renvovan.wood_android.ui.adapter.SearchKeyAdapter;
import com.renvovan.wood_android.ui.base.BaseFragment;
import com.renvovan.wood_android.ui.contact.UserDetailActivity;
import com.renvovan.wood_android.ui.fragment.contacts.adapter.ContactAdapter;
import com.renvovan.wood_android.ui.product.search.ProductSearchActivity;
import com.renvovan.wood_android.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabContactsFragment extends BaseFragment implements
        ContactAdapter.ContactAdpCallClickInterface,
        OnRefreshListener, OnLoadMoreListener, ContactListViewer, ContactTitleViewer, SearchKeyAdapter.SearchKeyAdapterCallClickInterface {

    @BindView(R.id.layout_search_rl)
    RelativeLayout mSearchRl;

    private ContactPresenter contactPresenter;
    private ContactTitlePresenter contactTitlePresenter;

    private ContactAdapter contactAdapter;
    private List<Contact> listSource;

    /**
     * Zero-based index of the next page to request; 0 also tells onContactList to replace the list
     * rather than append, and it grows by one after each non-empty page.
     */
    private int page = 0;

    /**
     * Both the page size sent to the presenter and the threshold for the last page: a page shorter
     * than this turns load-more off.
     */
    private int pageCount = 10;

    /**
     * Keywords currently filtering the list, in the order added; also the backing list of the
     * horizontal chip adapter, so every change is followed by notifyDataSetChanged on it.
     */
    private LinkedList<DictionaryHot> selectTitles;

    SearchKeyAdapter searchKeyAdapter;

    @BindView(R.id.tab_title)
    TabLayout tabTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound view below is touched, or those fields are
        // still null.
        View view = inflater.inflate(R.layout.fragment_contacts, null);
        ButterKnife.bind(this, view);

        listSource = new ArrayList<>();
        contactPresenter = new ContactPresenter();
        contactPresenter.setViewer(this);
        contactTitlePresenter = new ContactTitlePresenter();
        contactTitlePresenter.setViewer(this);
        selectTitles = new LinkedList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);
        // The adapters hold listSource and selectTitles, and later changes to those lists are
        // pushed to them through notifyDataSetChanged.
        contactAdapter = new ContactAdapter(context, listSource, this);
        swipe_target.setAdapter(contactAdapter);

        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        fragmentContactsSearchKey.setLayoutManager(llm);
        searchKeyAdapter = new SearchKeyAdapter(context, selectTitles, this);
        fragmentContactsSearchKey.setAdapter(searchKeyAdapter);

        // First load: page 0 with no keywords, and titles for an empty name.
        getContactList("" + page, "" + pageCount);
        getContactTitle("");

        stlHome.setOnRefreshListener(this);
        stlHome.setOnLoadMoreListener(this);
        stlHome.setRefreshEnabled(true);

        initTabTitle();

        // Both search views open the same search screen with the contact type; a SearchWordEvent
        // of that type is handled in onEvent.
        viewFgContactsSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSearchActivity.start(context, Constants.SEARCH_TYPE_CONTACT);
            }
        });


        viewFgContactsSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductSearchActivity.start(context, Constants.SEARCH_TYPE_CONTACT);
            }
        });
        // Registered here and unregistered in onDestroy. A view made again for the same fragment
        // finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        // The contact's id is passed as the USER_ID extra for the detail screen.
        intent.putExtra(UserDetailActivity.USER_ID, listSource.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onCallClick(int position) {
        // Kept in a field because the dial may happen later, in onRequestPermissionsResult, after
        // the user answers the permission prompt.
        this.position = position;
        // Below API 23 this stays 0, which equals PERMISSION_GRANTED, so older devices go straight
        // to callPhone.
        int hasCallPermission = 0;
        if (Build.VERSION.SDK_INT >= 23) {
            hasCallPermission =
                    getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
        }
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            // When no rationale is due, a confirm dialog runs first and the system prompt appears
            // only after its positive button; otherwise the prompt is shown directly.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                showMessageOKCancel("是否允许拨打带电话？",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                                        REQUEST_CODE_ASK_PERMISSIONS);
                            }
                        });
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                        REQUEST_CODE_ASK_PERMISSIONS);
            }
        } else {
            callPhone();
        }
    }

    @Override
    public void onLoadMore() {
        // Uses page as onContactList last advanced it, so this asks for the page after the last
        // one shown.
        getContactList("" + page, "" + pageCount);
    }

    @Override
    public void onRefresh() {
        // Back to page 0, so the response clears the list instead of appending.
        page = 0;
        getContactList("" + page, "" + pageCount);
    }

    @Override
    public void getContactList(String page, String pageSize) {
        // With no keywords an empty keyword string is sent. Otherwise names are joined with commas
        // and the trailing comma dropped: selections "A" and "B" give "A,B," and then "A,B".
        if (selectTitles.size() == 0) {
            contactPresenter.getContactList("", "" + page, "" + pageCount);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (DictionaryHot key : selectTitles) {
                stringBuilder.append(key.dictionaryName + ",");
            }
            String keywords = stringBuilder.substring(0, stringBuilder.length() - 1);
            Log.e("aaa", keywords);
            contactPresenter.getContactList(keywords, "" + page, "" + pageCount);
        }

    }

    @Override
    public void onContactList(List<Contact> list) {
        // An empty or null page ends both indicators and turns load-more off 100 ms later, posted
        // on the layout; if it was page 0 the list is emptied, so a filter with no matches shows
        // nothing.
        if (list == null || list.isEmpty() || list.size() == 0) {
            stlHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlHome.setRefreshing(false);
                    stlHome.setLoadingMore(false);
                    stlHome.setLoadMoreEnabled(false);
                }
            }, 100);

            if (page == 0) {
                listSource.clear();
            }
            contactAdapter.notifyDataSetChanged(listSource);


            return;
        }

        // first page replaces whatever was shown before
        if (page == 0) {
            listSource.clear();
        }

        // Advanced only for a non-empty page, so an empty one leaves the next request on the same
        // index.
        page++;

        // With pageCount 10, a page of 7 rows turns load-more off, while a full page of 10 leaves
        // it on and page becomes 1 for the next load-more.
        if (list.size() < pageCount) {
            stlHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlHome.setRefreshing(false);
                    stlHome.setLoadingMore(false);
                    stlHome.setLoadMoreEnabled(false);
                }
            }, 100);
        } else {
            stlHome.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlHome.setRefreshing(false);
                    stlHome.setLoadingMore(false);
                    stlHome.setLoadMoreEnabled(true);
                }
            }, 100);
        }

        listSource.addAll(list);
        contactAdapter.notifyDataSetChanged(listSource);

    }

    @Override
    public void onError(String message, String code) {
        super.onError(message, code);
        // A failed load ends the refresh or load-more that asked for it.
        stlHome.setRefreshing(false);
        stlHome.setLoadingMore(false);
    }

    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS: {
                // Only the first result is read, since just CALL_PHONE is requested under this
                // code; an empty result counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    // Permission Denied
                    showToastMessage("请打开拨打电话权限");
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void initTabTitle() {
        tabTitle.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions index straight into currentTitle, which initTabData used to build
                // the tabs in the same order.
                DictionaryHot key = currentTitle.get(tab.getPosition());
                // Appended without a duplicate check, so the same title can appear twice in the
                // keyword list.
                selectTitles.add(key);
                // Asks for titles under the chosen one, whose arrival rebuilds the tabs through
                // onContactTitle.
                getContactTitle(key.dictionaryName);
                // The list is cleared at once so old rows vanish before the filtered first page
                // arrives.
                page = 0;
                listSource.clear();
                contactAdapter.notifyDataSetChanged(listSource);
                getContactList("" + page, "" + pageCount);
                searchKeyAdapter.notifyDataSetChanged(selectTitles);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("拨打", okListener)
                .setNegativeButton("取消", null)
                .create()
                .show();
    }


    private void callPhone() {

        // listSource can be cleared or reloaded between the tap and the permission answer, so the
        // stored row is checked against the current size.
        if (position < 0 || listSource.size() <= position) {
            showToastMessage("获取电话号码失败");
            return;
        }

        // ACTION_CALL dials without a confirm step, which is why CALL_PHONE must be granted first.
        Intent intent = new Intent(Intent.ACTION_CALL);

        Uri data = Uri.parse("tel:" + listSource.get(position).getMobile());

        intent.setData(data);

        startActivity(intent);
    }

    private int position;

    private void initTabData() {
        int len = currentTitle.size();
        // All tabs are removed and rebuilt from currentTitle, each using a plain TextView as its
        // custom view.
        tabTitle.removeAllTabs();
        for (int i = 0; i < len; i++) {
            DictionaryHot title = currentTitle.get(i);
            TextView tv = new TextView(getContext());
            tv.setText(title.dictionaryName);

            TabLayout.Tab tab = tabTitle.newTab();
            tab.setCustomView(tv);//设置自定义的TextView
            // false keeps the new tab unselected, so building the strip does not fire
            // onTabSelected and add a keyword.
            tabTitle.addTab(tab, i, false);
        }
    }

    /**
     * Null until the first onContactTitle; set by that callback and read by the tab listener.
     */
    private List<DictionaryHot> currentTitle;

    @Override
    public void getContactTitle(String name) {
        contactTitlePresenter.getContactTitle(name);
    }

    @Override
    public void onContactTitle(List<DictionaryHot> list) {
        currentTitle = list;
        initTabData();
    }

    @BindView(R.id.stl_home)
    SwipeToLoadLayout stlHome;

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;

    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;

    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView swipeLoadMoreFooter;

    @BindView(R.id.fragment_contacts_search_key)
    RecyclerView fragmentContactsSearchKey;

    @BindView(R.id.view_fg_contacts_search)
    View viewFgContactsSearch;

    @BindView(R.id.layout_search_word_tv)
    AppCompatTextView layoutSearchWordTv;

    @BindView(R.id.layout_search_word_rlayout)
    RelativeLayout layoutSearchWordRlayout;

    @BindView(R.id.view_fg_contacts_search_view)
    View viewFgContactsSearchView;

    @Override
    public void onItemKeyClick(int position) {
        // The chip position matches the selectTitles index since the adapter shows that list.
        selectTitles.remove(position);
        searchKeyAdapter.notifyDataSetChanged(selectTitles);
        notifyFragment(position);
    }

    private void notifyFragment(int position) {

        // Only page is reset here; the page-0 response clears listSource. With keywords left,
        // titles follow the last one; with none, the top-level titles for an empty name come back.
        page = 0;
        if (selectTitles.size() == 0) {
            getContactList("" + page, "" + pageCount);
            getContactTitle("");
        } else {
            String key = selectTitles.get(selectTitles.size() - 1).dictionaryName;
            getContactList("" + page, "" + pageCount);
            getContactTitle(key);
        }

    }

    @Subscribe
    public void onEvent(SearchWordEvent event) {
        if (event != null) {
            // Only contact searches apply: the word replaces all earlier keywords as a single
            // entry, then the list refreshes from page 0.
            if (event.searchType.equals(Constants.SEARCH_TYPE_CONTACT)) {
                selectTitles.clear();
                DictionaryHot hot = new DictionaryHot();
                hot.dictionaryName = event.word;
                selectTitles.add(hot);
                onRefresh();
                searchKeyAdapter.notifyDataSetChanged(selectTitles);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the isRegistered guard in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
