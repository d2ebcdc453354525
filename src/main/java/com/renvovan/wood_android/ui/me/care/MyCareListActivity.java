/*
 * Shows the signed-in user's follow list as a paged, pull-to-refresh list. Each row can open that
 * user's detail screen or toggle following them. The activity acts as viewer for two presenters: a
 * CareListPresenter that loads pages and a CarePresenter that sends follow and unfollow requests.
 * The page field holds the next page to request. It starts at 0, rises by one for each non-empty
 * page received, and goes back to 0 on refresh or after a successful follow change, which reloads
 * the list from the start. The user id is read from preferences under "pre_uid" on every request.
 */
package com.renvovan.wood_android.ui.me.care;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.MyCare;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.contact.UserDetailActivity;
import com.renvovan.wood_android.ui.me.adapter.CareAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyCareListActivity extends BaseActivity implements CareListViewer, OnRefreshListener, OnLoadMoreListener, CareAdapter.CareClickListener, CareViewer {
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


    /**
     * Index of the next page to request; 0 means the list is loading from the beginning.
     */
    private int page;
    /**
     * The adapter is built on this same list instance, so rows change by clearing or appending
     * here and then calling notifyDataSetChanged.
     */
    private List<MyCare> list;
    CareAdapter adapter;

    CareListPresenter presenter;
    CarePresenter carePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        list = new ArrayList<>();
        adapter = new CareAdapter(context, list, this);
        swipeTarget.setAdapter(adapter);

        // Both presenters need their viewer set before the first request below, because their
        // callbacks call back into this activity.
        presenter = new CareListPresenter();
        presenter.setViewer(this);

        carePresenter = new CarePresenter();
        carePresenter.setViewer(this);

        stlMyProductList.setOnRefreshListener(this);
        stlMyProductList.setOnLoadMoreListener(this);
        stlMyProductList.setRefreshEnabled(true);

        topbarLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topbarTitleTv.setText("我的关注");
        // page is still 0 at this point, so the first load clears the list and fetches page 0 in
        // pages of 10.
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void getListData(String uid, int page, int size) {
        // The page parameter shadows the field. On page 0 the rows are emptied before the request,
        // so a refresh never appends to stale entries.
        if (page == 0) {
            list.clear();
            adapter.notifyDataSetChanged(list);
        }
        presenter.getListData(uid, page, size);
    }

    @Override
    public void onListData(List<MyCare> result) {
        // A null or empty page ends paging. After 100 ms both spinners stop and load-more is
        // disabled, and page is not advanced.
        if (result == null || result.isEmpty() || result.size() == 0) {
            stlMyProductList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlMyProductList.setRefreshing(false);
                    stlMyProductList.setLoadingMore(false);
                    stlMyProductList.setLoadMoreEnabled(false);
                }
            }, 100);

            // Only a first-page load is cleared here; an empty later page keeps the rows already
            // shown.
            if (page == 0)
                list.clear();
            adapter.notifyDataSetChanged(list);
            return;
        }
        // page is advanced before the rows are appended, so the next onLoadMore asks for the
        // following page; for example, after pages 0 and 1 arrive, page is 2.
        page++;
        // A page shorter than 10 is treated as the last one. For example, 7 results disable
        // load-more, while exactly 10 keep it on; the next request may then return empty and
        // disable it through the branch above.
        if (result.size() < 10) {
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
        list.addAll(result);
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void onLoadMore() {
        // Requests the current value of page, which already points past the last page received.
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes getListData clear the rows and fetch the first page again.
        page = 0;
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void itemClick(int position) {
        // The adapter position is used directly as an index into list, so the row order must match
        // the list order.
        String id = list.get(position).id;
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(UserDetailActivity.USER_ID, id);
        startActivity(intent);
    }

    @Override
    public void attention(int position) {
        // A status of "EACH_OTHER" or "CARED", in any letter case, means this user is already
        // followed, so the tap unfollows; any other value sends a follow.
        if (list.get(position).careStatus.equalsIgnoreCase("EACH_OTHER") || list.get(position).careStatus.equalsIgnoreCase("CARED"))
            getCareCancel(prefsUtil.getString("pre_uid", ""), list.get(position).id);
        else
            getCare(prefsUtil.getString("pre_uid", ""), list.get(position).id);
    }

    @Override
    public void getCare(String currentUID, String targetUID) {
        carePresenter.getCare(currentUID, targetUID);
    }

    @Override
    public void onCare() {
        // After a successful follow the list reloads from page 0, so every row's status comes
        // fresh from the server.
        page = 0;
        showToastMessage("关注成功");
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void getCareCancel(String currentUID, String targetUID) {
        carePresenter.getCareCancel(currentUID, targetUID);
    }

    @Override
    public void onCareCancel() {
        page = 0;
        showToastMessage("取消关注成功");
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    /**
     * This screen does not use follow status; both of these methods do nothing.
     */
    @Override
    public void getFollowStatus(String currentUid, String targetUid) {

    }

    @Override
    public void onFollowStatus(String status) {

    }
}
