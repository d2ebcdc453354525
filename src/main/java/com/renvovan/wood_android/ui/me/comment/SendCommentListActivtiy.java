/*
 * Shows a paged, pull-to-refresh list of the comments the current user has sent, and lets a row be
 * deleted. Loading mirrors the received-comments screen: page 0 on create and refresh, and the
 * current page on load-more. Results are handled in onMySenderCommentData. Deletion goes through
 * CommentDealPresenter, and once it reports back in onDeleteComment the list is rebuilt from page
 * 0. Tapping a row opens the profile of the user the comment was addressed to.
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

public class SendCommentListActivtiy extends BaseActivity implements UserCommentViewer, OnRefreshListener, OnLoadMoreListener, UserCommentAdapter.CommentClickListener, CommentDealViewer {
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
     * Same list instance the adapter displays; every clear or addAll here is followed by
     * notifyDataSetChanged with it.
     */
    private List<Comment> list;
    UserCommentAdapter adapter;
    /**
     * Zero-based number of the next page to fetch; it grows by one only when a non-empty reply
     * arrives.
     */
    private int page;

    UserCommentPresenter presenter;
    CommentDealPresenter commentDealPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        list = new ArrayList<>();
        // This adapter is built with true, and its delete callback lands in delete(int) below.
        adapter = new UserCommentAdapter(context,list,true);
        adapter.setClickListener(this);
        swipeTarget.setAdapter(adapter);
        presenter = new UserCommentPresenter();
        presenter.setViewer(this);
        commentDealPresenter = new CommentDealPresenter();
        commentDealPresenter.setViewer(this);

        stlMyProductList.setOnRefreshListener(this);
        stlMyProductList.setOnLoadMoreListener(this);
        stlMyProductList.setRefreshEnabled(true);

        topbarLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarTitleTv.setText("发出的评论");
        page = 0;

        list.clear();

        // First load for the uid under "pre_uid", page "0".
        getMySenderCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }

    @Override
    public void onLoadMore() {
        // page already points past the last loaded page, so this fetches the following one.
        getMySenderCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }


    @Override
    public void onRefresh() {
        // Clears rows at once, so an empty reload leaves an empty screen rather than stale
        // comments.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged(list);
        getMySenderCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }



    @Override
    public void getUserCommentData(String uid, String page) {

    }

    @Override
    public void onUserCommentData(List<Comment> result) {

    }



    @Override
    public void getMySenderCommentData(String uid, String page) {
        // Sent comments come from the presenter's getMySenderList, not from getUserCommentData.
        presenter.getMySenderList(uid,page);
    }

    @Override
    public void onMySenderCommentData(List<Comment> result) {
        // Nothing came back: both spinners stop and load-more is disabled.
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
            // Only on the first page is the list emptied; later empty pages keep earlier rows.
            if(page==0){
                list.clear();//下拉刷新之后，把数据清空
            }
            adapter.notifyDataSetChanged(list);
        }else{
            // Example: 10 items at page 0 move page to 1 and keep load-more on; 7 items at page 1
            // move page to 2 and disable load-more.
            page++;
            // Under 10 items marks the final page.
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
    public void delete(int postion) {
        // Reads id and senderId of the row at postion, which must be a valid index; the list
        // itself is not touched here but is rebuilt when onDeleteComment fires.
        deleteComment(list.get(postion).id,list.get(postion).senderId);
    }

    @Override
    public void itemClick(int position) {
        // Uses targetId, the addressee, whereas the received-comments screen opens the senderId.
        String id = list.get(position).targetId;
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(UserDetailActivity.USER_ID,id);
        startActivity(intent);
    }


    @Override
    public void deleteComment(String commentId, String senderId) {
        commentDealPresenter.deleteComment(commentId, senderId);
    }

    @Override
    public void addComment(String targetId, String senderId, String content, String refCommentId) {

    }

    @Override
    public void onDeleteComment() {
        // Instead of removing one row, starts over at page 0 so the list and the page counter are
        // reset together before reloading.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged(list);
        getMySenderCommentData(prefsUtil.getString("pre_uid",""),""+page);
    }

    @Override
    public void onAddComment() {

    }

    @Override
    public void goodComment(String commentId) {

    }

    @Override
    public void onGoodComment() {

    }
}
