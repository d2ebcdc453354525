/*
 * Lists the signed-in user's private messages in pages of ten and opens a conversation when one is
 * tapped. Two presenters report back to this activity: PrivateMessageListPresenter delivers pages
 * to onListData, and PrivateMessagePresenter confirms marking a message read through
 * onReadMessage. Both paths touch the page counter and the list shared with PrivateMessageAdapter.
 * Refresh and read confirmations reset them to page 0 and reload, while load-more requests the
 * page after the last one received. The user id comes from the "pre_uid" preference in every
 * request.
 */
package com.renvovan.wood_android.ui.me.message;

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
import com.renvovan.wood_android.model.Message;
import com.renvovan.wood_android.refresh.LoadMoreFooterView;
import com.renvovan.wood_android.refresh.RefreshHeaderView;
import com.renvovan.wood_android.ui.base.BaseActivity;
import com.renvovan.wood_android.ui.me.adapter.PrivateMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表
 */
public class PrivateMessageListActivtiy extends BaseActivity implements PrivateMessageListViewer,
        PrivateMessageViewer, OnRefreshListener, OnLoadMoreListener, PrivateMessageAdapter.ClickListener {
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
     * The adapter holds the same list object, so changes to list are shown after
     * notifyDataSetChanged.
     */
    PrivateMessageAdapter adapter;
    PrivateMessageListPresenter messageListPresenter;
    PrivateMessagePresenter privateMessagePresenter;
    private List<Message> list;
    /**
     * Index of the next page to request; only onListData increments it, and only for non-empty
     * results.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_list);
        ButterKnife.bind(this);
        messageListPresenter = new PrivateMessageListPresenter();
        messageListPresenter.setViewer(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        list = new ArrayList<Message>();
        adapter = new PrivateMessageAdapter(context, list, false);
        adapter.setClickListener(this);
        swipeTarget.setAdapter(adapter);
        privateMessagePresenter = new PrivateMessagePresenter();
        privateMessagePresenter.setViewer(this);
        stlMyProductList.setOnRefreshListener(this);
        stlMyProductList.setOnLoadMoreListener(this);
        stlMyProductList.setRefreshEnabled(true);
        topbarLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topbarTitleTv.setText("我的私信");
        page=0;
        list.clear();
        // First request; onListData sets the swipe layout's load-more state from the size of the
        // result.
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }


    @Override
    public void onLoadMore() {
        // page already points past the last delivered page, so this requests the following one.
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void onRefresh() {
        // page is reset before the request so the reply is handled as a first page and replaces
        // the list.
        page = 0;
        list.clear();
        adapter.notifyDataSetChanged(list);
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void delete(int position) {
    }

    /**
     * Passes both ids of the tapped message to the conversation screen, then marks the message
     * read by its id; the read confirmation reloads this list.
     */
    @Override
    public void itemClick(int position) {
        Message message=list.get(position);
        Intent intent=new Intent(context, MessageDetailActivity.class);
        intent.putExtra("senderId", message.senderId);
        intent.putExtra("receiverId", message.receiverId);
        startActivity(intent);
        readMessage(message.id);
    }

    @Override
    public void sendMessage(String senderId, String receiverId, String content) {

    }

    @Override
    public void readMessage(String messageIds) {
        privateMessagePresenter.readMessage(messageIds);
    }

    @Override
    public void getMessageDetail(String senderId, String receiverId, String page, String size) {

    }

    @Override
    public void deleteMessage(String messageIds) {

    }

    @Override
    public void onSendMessage() {

    }

    /**
     * Reloads from page 0 after a message is marked read, so the list reflects the new state.
     */
    @Override
    public void onReadMessage() {
        page=0;
        list.clear();
        adapter.notifyDataSetChanged(list);
        getListData(prefsUtil.getString("pre_uid", ""), page, 10);
    }

    @Override
    public void onGetMessageDetail(List<Message> messages) {

    }

    @Override
    public void onDeleteMessage() {

    }

    @Override
    public void getListData(String uid, int page, int size) {
        messageListPresenter.getListData(uid, page, size);
    }

    @Override
    public void onListData(List<Message> result) {
        // An empty or missing page means there is nothing more to show: indicators stop after 100
        // ms and load-more is turned off. On page 0 the list is emptied too, and page is not
        // advanced.
        if (result == null || result.isEmpty() || result.size() == 0) {
            stlMyProductList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stlMyProductList.setRefreshing(false);
                    stlMyProductList.setLoadingMore(false);
                    stlMyProductList.setLoadMoreEnabled(false);
                }
            }, 100L);
            if (page == 0) {
                list.clear();
            }
            adapter.notifyDataSetChanged(list);
        } else {
            page++;
            // A page shorter than the requested ten is taken as the last one. Example: 10 results
            // enable load-more for page 1; 4 results disable it.
            if (result.size()<10){
                stlMyProductList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stlMyProductList.setRefreshing(false);
                        stlMyProductList.setLoadingMore(false);
                        stlMyProductList.setLoadMoreEnabled(false);
                    }
                }, 100L);
            }else {
                stlMyProductList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stlMyProductList.setRefreshing(false);
                        stlMyProductList.setLoadingMore(false);
                        stlMyProductList.setLoadMoreEnabled(true);
                    }
                }, 100L);
            }
            // Results are appended in the order received, after the page counter has moved on.
            list.addAll(result);
            adapter.notifyDataSetChanged(list);
        }
    }
}
