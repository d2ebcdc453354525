/*
 * Shows a paged, pull-to-refresh list of the comments the current user has received, loaded
 * through UserCommentPresenter for the uid stored under "pre_uid". onCreate wires the
 * RecyclerView, adapter and swipe layout, then requests page 0. onRefresh starts again at page 0,
 * and onLoadMore asks for the current page. Results arrive in onUserCommentData, which appends
 * them, advances page and turns load-more on or off. Tapping a row opens the sender's profile.
 */
package com.renvovan.wood_android.ui.me.comment;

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
import com.renvovan.wood_android.model.Comment;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.contact.UserCommentAdapter;
import com.renvovan.wood_android.ui.contact.UserCommentPresenter;
import com.renvovan.wood_android.ui.contact.UserCommentViewer;
import com.renvovan.wood_android.ui.contact.UserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ReciverCommentListActivtiy extends BaseActivity implements UserCommentViewer,OnRefreshListener, OnLoadMoreListener,UserCommentAdapter.CommentClickListener{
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
     * Backing data shared with the adapter: the same instance goes to its constructor and to each
     * notifyDataSetChanged, so clearing or appending here changes what is shown.
     */
    private List<Comment> list;
    UserCommentAdapter adapter;
    /**
     * Zero-based number of the next page to request; an empty or null result leaves it unchanged.
     */
    private int page;

    UserCommentPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        // Fills the @BindView fields from the inflated layout; it must follow setContentView so
        // the ids exist, and the views are null before it.
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        list = new ArrayList<>();
        adapter = new UserCommentAdapter(context,list,false);
        adapter.setClickListener(this);
        swipeTarget.setAdapter(adapter);
        presenter = new UserCommentPresenter();
        presenter.setViewer(this);


        // Both swipe callbacks come back to this activity; load-more is later switched on or off
        // by onUserCommentData according to page size.
        stlMyProductList.setOnRefreshListener(this);
        stlMyProductList.setOnLoadMoreListener(this);
        stlMyProductList.setRefreshEnabled(true);

        topbarLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarTitleTv.setText("收到的评论");
        page = 0;

        list.clear();

        // The page number is sent as a string, so the first request asks for "0".
        getUserCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }



    @Override
    public void onLoadMore() {
        getUserCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }

    @Override
    public void onRefresh() {
        // Empties the visible list before the request, so old rows disappear even if the reload
        // returns nothing.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged(list);
        getUserCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }



    @Override
    public void getUserCommentData(String uid, String page) {
        presenter.getUserCommentData(uid, page);
    }

    @Override
    public void onUserCommentData(List<Comment> result) {
        // Null or empty reply: both spinners stop and load-more is disabled, as there is nothing
        // further to fetch.
        if(result==null||result.isEmpty()||result.size()==0){
            //没有数据
            stlMyProductList.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            stlMyProductList.setRefreshing(false);
                            stlMyProductList.setLoadingMore(false);
                            stlMyProductList.setLoadMoreEnabled(false);
                        }
                    },100);
            // The list is emptied only while no page has been loaded yet; an empty reply at a
            // later page keeps the rows already shown.
            if(page==0){
                list.clear();//下拉刷新之后，把数据清空
            }
            adapter.notifyDataSetChanged(list);
        }else{
            // Example: a first reply of 10 comments moves page from 0 to 1 and keeps load-more on,
            // so the next pull asks for "1". A reply of 4 then moves page to 2 and turns load-more
            // off.
            page++;
            // A reply shorter than 10 items is treated as the last page.
            if(result.size()<10){
                //设置不可加载更多
                stlMyProductList.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                stlMyProductList.setRefreshing(false);
                                stlMyProductList.setLoadingMore(false);
                                stlMyProductList.setLoadMoreEnabled(false);
                            }
                        },100);
            }else{
                //设置可以加载更多
                stlMyProductList.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                stlMyProductList.setRefreshing(false);
                                stlMyProductList.setLoadingMore(false);
                                stlMyProductList.setLoadMoreEnabled(true);
                            }
                        },100);
            }
            list.addAll(result);
            adapter.notifyDataSetChanged(list);
        }
    }

    @Override
    public void getMySenderCommentData(String uid, String page) {

    }

    @Override
    public void onMySenderCommentData(List<Comment> data) {

    }

    @Override
    public void delete(int postion) {

    }

    @Override
    public void itemClick(int position) {
        // Opens the user detail screen of the comment's sender under "user_id"; position must be a
        // valid index into list.
        String id = list.get(position).senderId;
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(UserDetailActivity.USER_ID,id);
        startActivity(intent);
    }
}
