/*
 * Shows a private conversation between two users and lets the signed-in user reply. onCreate reads
 * the sender and receiver ids from the intent extras and the current user id from preferences,
 * then asks PrivateMessagePresenter for the first page of ten messages. Results come back through
 * onGetMessageDetail, which reverses each page into the shared LinkedList that the adapter
 * displays. Pulling down to refresh fetches the next page and prepends it, while a successful send
 * clears the list, resets page to 0 and reloads from the start.
 */
package com.renvovan.wood_android.ui.me.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.renvovan.wood_android.ui.me.adapter.MessageDetailsAdapter;

import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

//消息详情

public class MessageDetailActivity extends BaseActivity implements PrivateMessageViewer, OnRefreshListener, OnLoadMoreListener, MessageDetailsAdapter.ClickListener {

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
    @BindView(R.id.edit_message_detail)
    EditText editMessageDetail;
    @BindView(R.id.send_bottom)
    LinearLayout sendBottom;


    MessageDetailsAdapter adapter;
    PrivateMessagePresenter privateMessagePresenter;
    /**
     * Backing list shared with the adapter; it is a LinkedList so older pages can be put at the
     * front with addFirst.
     */
    private LinkedList<Message> list;
    private String senderId="";
    private String receiverId="";
    /**
     * Zero-based index of the next page to request; it is incremented once per delivered page.
     */
    private int page;
    private String content;
    /**
     * Signed-in user's id, compared with receiverId to pick the reply recipient.
     */
    private String currentId="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        list=new LinkedList<Message>();
        currentId=prefsUtil.getString("pre_uid","");
        adapter=new MessageDetailsAdapter(context,list,currentId);
        adapter.setClickListener(this);
        swipeTarget.setAdapter(adapter);
        // Without extras there are no conversation ids, so the screen closes at once and neither
        // the listeners nor the presenter are set up.
        if (null==getIntent()||getIntent().getExtras()==null){
            finish();
        }else {
            senderId= getIntent().getExtras().getString("senderId");
            receiverId=getIntent().getExtras().getString("receiverId");
            privateMessagePresenter=new PrivateMessagePresenter();
            privateMessagePresenter.setViewer(this);
            stlMyProductList.setOnRefreshListener(this);
            stlMyProductList.setOnLoadMoreListener(this);
            // History is paged only through pull-down refresh; load-more at the bottom stays off.
            stlMyProductList.setLoadMoreEnabled(false);
            stlMyProductList.setRefreshEnabled(true);
            topbarLeftIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            topbarTitleTv.setText("私聊");
            // Starting from page 0 makes onGetMessageDetail take its first-page branch and fill
            // the empty list.
            page=0;
            list.clear();
            getMessageDetail(senderId,receiverId,page+"","10");
            sendBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    content=editMessageDetail.getText().toString();
                    if (content!=null&&!"".equals(content.trim())){
                        // The reply goes to whichever party is not the current user: if currentId
                        // equals receiverId the message is addressed to senderId, otherwise to
                        // receiverId. Blank or whitespace-only text is not sent.
                        sendMessage(currentId,currentId.equals(receiverId)?senderId:receiverId,content);
                    }

                }
            });

        }

    }

    @Override
    public void onLoadMore() {

    }
    @Override
    public void onRefresh() {
        getMessageDetail(senderId,receiverId,page+"","10");
    }

    @Override
    public void sendMessage(String senderId, String receiverId, String content) {
        privateMessagePresenter.sendMessage(senderId,receiverId,content);
    }

    @Override
    public void readMessage(String messageIds) {

    }

    @Override
    public void getMessageDetail(String senderId, String receiverId, String page, String size) {
        privateMessagePresenter.getMessageDetail(senderId,receiverId,page,size);
    }

    @Override
    public void deleteMessage(String messageIds) {

    }

    @Override
    public void onSendMessage() {
        showToastMessage("发送成功");
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
// 切换软键盘的开启与关闭状态
        imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
        editMessageDetail.setText("");
        // Clearing and resetting page to 0 before reloading makes the sent message appear through
        // a fresh first page instead of being added locally.
        list.clear();
        adapter.notifyDataSetChanged(list);
        page=0;
        getMessageDetail(senderId,receiverId,page+"","10");
    }

    @Override
    public void onReadMessage() {

    }

    @Override
    public void onGetMessageDetail(List<Message> result) {
        // Stops the refresh and load-more indicators after 100 ms and keeps load-more off; this
        // runs for every delivered page.
        stlMyProductList.postDelayed(new Runnable() {
            @Override
            public void run() {
                stlMyProductList.setRefreshing(false);
                stlMyProductList.setLoadingMore(false);
                stlMyProductList.setLoadMoreEnabled(false);
            }
        }, 100L);
        // Worked example, first page [A, B, C]: pushing leaves C on top, and popping appends C, B,
        // A, so the list holds the page in reverse order.
        if (page==0){
            if (result==null||result.isEmpty()||result.size()==0){
                list.clear();
            }else {
                Stack<Message> stack=new Stack<>();
                for (Message msg:result) {
                    stack.push(msg);
                }
                while (!stack.isEmpty()){
                    Message message=stack.pop();
                    list.add(message);
                }
            }

        }else {
            // Later pages go to the front. For a page [D, E] and list [C, B, A]: remove(0) takes
            // the bottom of the stack (D) first and addFirst gives [D, C, B, A], then E gives [E,
            // D, C, B, A].
            Stack<Message> stack=new Stack<>();
            for (Message msg:result) {
                stack.push(msg);
            }
            while (!stack.isEmpty()){
                Message message=stack.remove(0);
                list.addFirst(message);
            }
        }
        // Also advanced for an empty first page, so the next refresh asks for page 1.
        page++;
        adapter.notifyDataSetChanged(list);
    }

    @Override
    public void onDeleteMessage() {

    }


    @Override
    public void itemClick(int position) {

    }


}
