/*
 * Shows a paged, filterable list of wood products and lets the user open, call, search and publish
 * from it. The fragment keeps one mutable ProductQuery that the drop-down filters, the search-word
 * event, the clear-search chip, pull-to-refresh and load-more all edit before asking
 * TabWoodsPresenter to run it; the presenter answers through the TabWoodsViewer callbacks. Page 0
 * is treated as a fresh result that replaces the list, and each non-empty answer advances page so
 * the next load-more asks for the following page. Supplier and category lists arrive through
 * separate requests and fill the first two drop-down tabs.
 */
package com.renvovan.wood_android.ui.fragment.woods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baiiu.filter.DropDownMenu;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.ProductQuery;
import com.renvovan.wood_android.model.RangeFilter;
import com.renvovan.wood_android.model.SearchWordEvent;
import com.renvovan.wood_android.model.SortProperty;
import com.renvovan.wood_android.model.Supplier;
import com.renvovan.wood_android.model.WoodCategory;
import com.renvovan.wood_android.ui.adapter.DropDownAdapter;
import com.renvovan.wood_android.ui.adapter.ProductListAdapter;
import com.renvovan.wood_android.ui.base.BaseFragment;
import com.renvovan.wood_android.ui.product.info.ProductInfoActivity;
import com.renvovan.wood_android.ui.product.search.ProductSearchActivity;
import com.renvovan.wood_android.utils.PublishStatusUtil;
import com.classic.common.MultipleStatusView;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ScrollDirectionListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TabWoodsFragment extends BaseFragment
        implements TabWoodsViewer, OnRefreshListener, OnLoadMoreListener,
        DropDownAdapter.OnFilterDoneListener ,AdapterView.OnItemClickListener {

    @BindView(R.id.layout_search_rl)
    RelativeLayout mSearchRl;
    @BindView(R.id.mFilterContentView)
    MultipleStatusView mMultipleStatusView;
    @BindView(R.id.content_view)
    SwipeToLoadLayout mSwipeRefreshLayout;
    @BindView(R.id.drop_menu)
    DropDownMenu mDropMenu;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.publish_fab)
    FloatingActionButton mPublishFab;
    @BindView(R.id.layout_search_word_tv)
    TextView mSearchWordTv;
    @BindView(R.id.layout_search_word_rlayout)
    RelativeLayout mSearchWordLayout;

    private DropDownAdapter mDropDownAdapter;
    private TabWoodsPresenter mPresenter;
    private ProductListAdapter mProductListAdapter;

    private ProductQuery mProductQuery;

    /**
     * Tab titles for the drop-down menu; their order fixes the indices used below, 0 for suppliers
     * and 1 for wood categories, both when refreshing tab data and when setting indicator text.
     */
    public static final String[] titles = {"厂商", "木种", "排序", "筛选"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind then fills the @BindView fields and wires
        // the @OnClick handler, so none of those fields can be used before this returns.
        View view = inflater.inflate(R.layout.fragment_woods, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();

        // Sort options for the third tab: each pairs a shown label with the value that
        // onFilterDone(SortProperty) copies into the query's sortProperty and the presenter sends
        // to the server.
        List<SortProperty> list = new ArrayList<>();
        list.add(new SortProperty("长度最长","LENGTH"));
        list.add(new SortProperty("密度最大","DIAMETER"));
        list.add(new SortProperty("最多人看","VIEWCOUNT"));
        list.add(new SortProperty("最新发布","MODIFIEDTIME"));


        mDropDownAdapter = new DropDownAdapter(context, titles);
        mDropDownAdapter.setSortProperties(list);
        mDropMenu.setMenuAdapter(mDropDownAdapter);
        mDropDownAdapter.setOnFilterDoneListener(this);

        mProductListAdapter = new ProductListAdapter(mListView,context);
        mListView.setAdapter(mProductListAdapter);
        mListView.setOnItemClickListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

        // Opens the dialer with a tel: URI rather than placing the call; any exception from
        // startActivity, such as no app handling ACTION_DIAL, is caught and only printed.
        mProductListAdapter.setOnCallListener(new ProductListAdapter.OnCallListener() {
            @Override
            public void callPhone(String phone) {
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mPublishFab.setType(FloatingActionButton.TYPE_NORMAL);

        mPublishFab.attachToListView(mListView, new ScrollDirectionListener() {
            @Override
            public void onScrollDown() {
                mPublishFab.show();
            }

            @Override
            public void onScrollUp() {
                mPublishFab.hide();
            }
        });

        // Keeps the floating publish button out of the way while a filter panel is open and brings
        // it back when the panel closes.
        mDropMenu.setOnDropdownShowListener(new DropDownMenu.OnDropdownShowListener(){

            @Override
            public void showing() {
                mPublishFab.hide();
            }

            @Override
            public void closed() {
                mPublishFab.show();
            }
        });

    }

    /**
     * Order matters: the presenter must have its viewer before any request is sent, since every
     * response is routed back through it, and mProductQuery must exist before the first searchList
     * and before any filter, retry or event handler touches it.
     */
    private void init(){
        mPresenter = new TabWoodsPresenter();
        mPresenter.setViewer(this);
        getSuppliers();
        getWoodCategory();

        mProductQuery = new ProductQuery();
        mMultipleStatusView.showLoading();
        searchList(mProductQuery);
        // Paired with the unregister call in onDestroy, so onEvent receives search words between
        // this point and the fragment's destruction.
        EventBus.getDefault().register(this);

        // Retry resends the current query unchanged, including its page, so a failed load-more
        // retries the same page rather than starting over.
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMultipleStatusView.showLoading();
                searchList(mProductQuery);
            }
        });
    }

    @Override
    public void getSuppliers() {
        mPresenter.getSuppliers();
    }

    @Override
    public void getWoodCategory() {
        mPresenter.getWoodCategory();
    }

    /**
     * The received list is changed in place: a placeholder entry is put at index 0, then its items
     * are copied into the adapter's own list so the adapter keeps the same list object;
     * notifyChangeData(0) redraws the supplier tab. A null list leaves the tab as it was.
     */
    @Override
    public void onGetSuppliers(List<Supplier> suppliers) {
        if (suppliers != null) {
            suppliers.add(0,new Supplier("全部"));
            List<Supplier> supplierList = mDropDownAdapter.getSupplierList();
            supplierList.clear();
            supplierList.addAll(suppliers);

            mDropDownAdapter.notifyChangeData(0);
        }
    }

    /**
     * Same pattern as onGetSuppliers, for the wood-category tab at index 1.
     */
    @Override
    public void onGetWoodCategory(List<WoodCategory> woodCategories) {
        if (woodCategories != null) {
            woodCategories.add(0,new WoodCategory("全部"));
            List<WoodCategory> woodCategoryList = mDropDownAdapter.getWoodCategories();
            woodCategoryList.clear();
            woodCategoryList.addAll(woodCategories);

            mDropDownAdapter.notifyChangeData(1);
        }
    }

    @Override
    public void searchList(ProductQuery productQuery) {
        mPresenter.searchList(productQuery);
    }

    /**
     * Example: after a refresh page is 0 and ten items arrive, so the list is cleared, filled with
     * those ten, and page becomes 1; the next load-more asks for page 1 and appends. An empty or
     * null answer leaves page unchanged: on page 0 it shows the empty view, on later pages it
     * shows a toast instead.
     */
    @Override
    public void onSearchList(List<ProductBean> productBeans) {
        if (productBeans != null && productBeans.size() > 0) {
            mMultipleStatusView.showContent();
            List<ProductBean> list = mProductListAdapter.getList();
            if (mProductQuery.page == 0) {
                list.clear();
            }
            list.addAll(productBeans);
            mProductListAdapter.notifyDataSetChanged();
            mProductQuery.page++;
        }else {
            if (mProductQuery.page == 0) {
                mMultipleStatusView.showEmpty();
            }else {
                showToastMessage("已加载完毕");
            }
        }

        // Both indicators are cleared whichever action started the request, because this callback
        // cannot tell whether it answers a refresh or a load-more.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);

    }

    @Override
    public void getPublishAudit() {
        mPresenter.getUserPublishAudit();
    }

    @Override
    public void onGetPublishAudit(String status) {
        PublishStatusUtil.publishProduct(context, status);
    }

    /**
     * Besides the base handling, stops both indicators and swaps in the error view, whose retry
     * button reruns the query; a failed load-more also ends up on the error view.
     */
    @Override
    public void onError(String message, String code) {
        super.onError(message, code);

        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setLoadingMore(false);

        mMultipleStatusView.showError();
    }

    /**
     * Each filter callback closes the menu, writes its choice into the shared query and calls
     * filterSearch, which restarts at page 0; supplier and category choices also relabel their tab
     * with the chosen name.
     */
    @Override
    public void onFilterDone(Supplier supplier) {
        mDropMenu.close();
        mDropMenu.setPositionIndicatorText(0, supplier.companyName);
        mProductQuery.supplier = supplier.id;
        filterSearch();
    }

    @Override
    public void onFilterDone(WoodCategory woodCategory) {
        mDropMenu.close();
        mDropMenu.setPositionIndicatorText(1, woodCategory.name);
        mProductQuery.material = woodCategory.id;
        filterSearch();
    }

    /**
     * The sort tab keeps its title; only the query's sortProperty changes.
     */
    @Override
    public void onFilterDone(SortProperty sortProperty) {
        mDropMenu.close();
        mProductQuery.sortProperty = sortProperty.value;
        filterSearch();
    }

    /**
     * A null RangeFilter clears all four bounds, and the presenter leaves null bounds out of the
     * request, so the list is no longer limited by length or diameter.
     */
    @Override
    public void onRangeFilter(RangeFilter rangeFilter) {
        if (rangeFilter != null) {
            mProductQuery.beginLength = rangeFilter.beginLength;
            mProductQuery.endLength = rangeFilter.endLength;
            mProductQuery.beginDiameter = rangeFilter.beginDiameter;
            mProductQuery.endDiameter = rangeFilter.endDiameter;
        }else{
            mProductQuery.beginLength = mProductQuery.endLength = null;
            mProductQuery.beginDiameter = mProductQuery.endDiameter = null;
        }
        filterSearch();
        mDropMenu.close();
    }

    /**
     * Resetting page to 0 makes onSearchList replace the current list instead of appending to it.
     */
    private void filterSearch(){
        mProductQuery.page = 0;
        searchList(mProductQuery);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductBean productBean = (ProductBean) mProductListAdapter.getItem(position);
        ProductInfoActivity.start(context,productBean);
    }

    /**
     * The search bar opens the search screen tagged "search_product"; the publish button first
     * asks the server for the user's publish audit status; tapping the search-word chip hides it,
     * drops the search string and reloads from page 0.
     */
    @OnClick({R.id.layout_search_rl, R.id.publish_fab, R.id.layout_search_word_rlayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_search_rl:
                ProductSearchActivity.start(context, "search_product");
                break;
            case R.id.publish_fab:
                getPublishAudit();
                break;
            case R.id.layout_search_word_rlayout:
                mSearchWordLayout.setVisibility(View.GONE);
                mProductQuery.searchString = null;
                filterSearch();
                break;
        }
    }

    // 监听事件 只负责搜索产品
    @Subscribe
    public void onEvent(SearchWordEvent event) {
        // Only events whose searchType equals the tag this fragment passes to
        // ProductSearchActivity are handled; the word becomes the query's searchString, is shown
        // in the chip, and the list reloads from page 0 with the other filters kept.
        if (event != null && event.searchType.equals("search_product")) {
            mProductQuery.searchString = event.word;
            mSearchWordTv.setText(event.word);
            mSearchWordLayout.setVisibility(View.VISIBLE);
            filterSearch();
        }
    }

    /**
     * Pull-to-refresh restarts at page 0 but keeps every filter and the search word.
     */
    @Override
    public void onRefresh() {
        mProductQuery.page = 0;
        searchList(mProductQuery);
        mSwipeRefreshLayout.setRefreshing(true);
    }

    /**
     * No page reset here: page already points past the last page that returned items, because
     * onSearchList increments it after each non-empty result.
     */
    @Override
    public void onLoadMore() {
        searchList(mProductQuery);
        mSwipeRefreshLayout.setLoadingMore(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
