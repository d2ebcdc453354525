/*
 * Shows one of three product lists (on sale, off sale or private warehouse), chosen by the type
 * extra, with pull-to-refresh and paged load-more. A single ProductQuery holds the page index,
 * page size, supplier id and search text. Every load goes through loadData, which clears the list
 * when page is 0 and asks MyProductListPresenter for that type. The answer arrives in onListData,
 * which appends rows, advances the page and turns load-more on or off. The up, down and delete
 * actions, and a successful edit in ProductPublishActivity, all reset to page 0 and reload.
 */
package com.renvovan.wood_android.ui.me.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.model.ProductQuery;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.me.adapter.MyProductAdapter;
import com.renvovan.wood_android.ui.product.info.ProductInfoActivity;
import com.renvovan.wood_android.ui.product.publish.ProductPublishActivity;

import java.util.ArrayList;
import java.util.List;

public class MyProductListActivity extends BaseActivity implements
        MyProductAdapter.ListPositionClickInterface, MyProductListViewer
        , OnRefreshListener, OnLoadMoreListener {

    MyProductAdapter adapter;
    private int type; // 区分已上架,已下架,私密仓库
    public final static int ON_SELL = 1;   // 已上架
    public final static int OUT_SELL = 2;  // 已下架
    public final static int WAREHOUE = 3;  // 私密仓库
    /**
     * Backing list given to the adapter at construction and passed again on each
     * notifyDataSetChanged; row positions reported by the adapter index into it.
     */
    private List<ProductBean> list;
    MyProductListPresenter myProductListPresenter;
    /**
     * Mutable query shared by every load. page is reset to 0 for a fresh list and advanced by
     * onListData, while searchString, once set by the search button, stays in effect for later
     * refreshes and page loads.
     */
    ProductQuery productQuery;
    private static final String TYPE = "type";
    public static final String PRODUCTBEAN = "productBean";

    @BindView(R.id.topbar_left_iv)
    ImageView topbarLeftIv;
    @BindView(R.id.topbar_title_tv)
    TextView topbarTitleTv;
    @BindView(R.id.topbar_right_iv)
    ImageView topbarRightIv;
    @BindView(R.id.topbar_right_tv)
    TextView topbarRightTv;
    @BindView(R.id.swipe_refresh_header)
    RefreshHeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    LoadMoreFooterView swipeLoadMoreFooter;
    @BindView(R.id.stl_my_product_list)
    SwipeToLoadLayout stlMyProductList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_product_list);
        ButterKnife.bind(this);
        // The type comes from the extra written by goToPage, and -1 means it was absent. In that
        // case no list, adapter, presenter or query is created and only a toast is shown.
        type = getIntent().getExtras().getInt(TYPE, -1);
        if (type != -1) {
            list = new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            swipeTarget.setLayoutManager(linearLayoutManager);

            adapter = new MyProductAdapter(context, list, this, type);
            swipeTarget.setAdapter(adapter);

            myProductListPresenter = new MyProductListPresenter();
            myProductListPresenter.setViewer(this);
            productQuery = new ProductQuery();
            // Ten items per page; onListData compares each result's size with this to decide
            // whether another page may exist.
            productQuery.size = 10;
            // The supplier filter is the value stored under pre_uid in preferences, or an empty
            // string when none is stored.
            productQuery.supplier = prefsUtil.getString("pre_uid", "");
            stlMyProductList.setOnRefreshListener(this);
            stlMyProductList.setOnLoadMoreListener(this);
            stlMyProductList.setRefreshEnabled(true);

            loadData();
            topbarLeftIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } else {
            showToastMessage("系统繁忙，请稍后再试");
        }

    }

    @BindView(R.id.layout_search_root)
    RelativeLayout layoutSearchRoot;
    @BindView(R.id.et_private_product_research)
    EditText etPrivateProductResearch;
    @BindView(R.id.private_product_research)
    LinearLayout privateProductResearch;

    @OnClick({R.id.private_product_research})
    void click(View view) {
        switch (view.getId()) {

            case R.id.private_product_research:
                // A search resets to page 0, so loadData clears the current rows before requesting
                // the filtered first page.
                productQuery.searchString = etPrivateProductResearch.getText().toString();
                productQuery.page = 0;
                loadData();
                break;
        }
    }

    void loadData() {
        // Only a first-page load empties the list. Load-more calls arrive with page already
        // advanced by onListData and keep the existing rows.
        if (productQuery.page == 0) {
            list.clear();
            adapter.notifyDataSetChanged(list);
        }
        // The title is set on every load; a type outside the three constants sets no title and
        // sends no request.
        switch (type) {
            case ON_SELL:
                topbarTitleTv.setText("已上架");
                getListData(productQuery, ON_SELL);
                break;
            case OUT_SELL:
                topbarTitleTv.setText("已下架");
                getListData(productQuery, OUT_SELL);
                break;
            case WAREHOUE:
                topbarTitleTv.setText("私密仓库");
                getListData(productQuery, WAREHOUE);
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        ProductBean productBean = list.get(position);
        ProductInfoActivity.start(context, productBean);
    }

    @Override
    public void onClickOne(int position) {
        // A reload clears the list before the new page arrives, so a position from a row tapped
        // just before may be out of range; the guard shows a toast instead of indexing past the
        // end.
        if (list.size() <= position) {
            showToastMessage("您操作过快，请稍后再试");
            return;
        }
        ProductBean productBean = list.get(position);
        // The first action takes an on-sale product down and puts an off-sale or warehouse product
        // up; the presenter's callback then reloads from page 0.
        switch (type) {
            case ON_SELL:
                downProduct(productBean.id);
                break;
            case OUT_SELL:
                upProduct(productBean.id);
                break;
            case WAREHOUE:
                upProduct(productBean.id);
                break;
        }
    }

    @Override
    public void onClickTwo(int position) {
        if (list.size() <= position) {
            showToastMessage("您操作过快，请稍后再试");
            return;
        }
        // The second action deletes, but only in the off-sale and warehouse lists; on-sale rows
        // ignore it.
        switch (type) {
            case ON_SELL:
                break;
            case OUT_SELL:
                ProductBean productBean = list.get(position);
                deleteProduct(productBean.id);
                break;
            case WAREHOUE:
                productBean = list.get(position);
                deleteProduct(productBean.id);
                break;
        }
    }

    @Override
    public void onClickThree(int position) {
        if (list.size() <= position) {
            showToastMessage("您操作过快，请稍后再试");
            return;
        }
        ProductBean bean = list.get(position);
        Intent intent = new Intent(context, ProductPublishActivity.class);
        intent.putExtra(PRODUCTBEAN, bean);
        // Request code 1 ties this edit screen to the reload check in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_MODIFY_OK result from the screen started with code 1 triggers a reload;
        // any other result leaves the list as it is.
        if (requestCode == 1 && resultCode == ProductPublishActivity.RESULT_MODIFY_OK) {
            productQuery.page = 0;
            loadData();
        }
    }

    @Override
    public void getListData(ProductQuery productQuery, int type) {
        myProductListPresenter.getListData(productQuery, type);
    }

    @Override
    public void onListData(List<ProductBean> result) {
        // A null or empty page ends paging: both indicators stop and load-more is disabled. If
        // this was the first page, the list is cleared, leaving an empty screen.
        if (result == null || result.isEmpty() || result.size() == 0) {
            stlMyProductList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlMyProductList.setRefreshing(false);
                    stlMyProductList.setLoadingMore(false);
                    stlMyProductList.setLoadMoreEnabled(false);
                }
            }, 100);
            if (productQuery.page == 0) {
                list.clear();
            }
        } else {
            // page now names the next page to request. With size 10, a first page of 10 items sets
            // page to 1 and keeps load-more on; a following page of 4 sets page to 2 and, being
            // under 10, disables it.
            productQuery.page++;

            if (result.size() < productQuery.size) {
                // Each branch posts its layout updates with a 100 ms delay instead of running them
                // directly, and each stops both the refresh and load-more indicators.
                stlMyProductList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stlMyProductList.setRefreshing(false);
                        stlMyProductList.setLoadingMore(false);
                        stlMyProductList.setLoadMoreEnabled(false);
                    }
                }, 100);
            } else {
                stlMyProductList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stlMyProductList.setRefreshing(false);
                        stlMyProductList.setLoadingMore(false);
                        stlMyProductList.setLoadMoreEnabled(true);
                    }
                }, 100);
            }
            // Rows are appended after the page bookkeeping, and the adapter is notified with the
            // full list on every result, empty or not.
            list.addAll(result);

        }
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void deleteProduct(String productID) {
        myProductListPresenter.deleteProduct(productID);
    }

    @Override
    public void onDeleteProduct() {
        // Delete, up and down all change what the current list holds, so each success restarts
        // from page 0.
        productQuery.page = 0;
        loadData();
    }

    @Override
    public void upProduct(String productID) {
        myProductListPresenter.upProduct(productID);
    }

    @Override
    public void onUpProduct() {
        productQuery.page = 0;
        loadData();
    }

    @Override
    public void downProduct(String productID) {
        myProductListPresenter.downProduct(productID);
    }

    @Override
    public void onDownProduct() {
        productQuery.page = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Load-more reuses the page advanced by the last onListData, so it requests the next page
        // with the same search text.
        loadData();
    }

    @Override
    public void onRefresh() {
        productQuery.page = 0;
        loadData();
    }

    /**
     * Starts this screen for ON_SELL, OUT_SELL or WAREHOUE; the type travels in the intent extra
     * that onCreate reads.
     */
    public static void goToPage(Context context, int type) {
        Intent intent = new Intent(context, MyProductListActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }
}
