/*
 * Shows a conversation as a RecyclerView of messages, picking one of two row layouts for each
 * message by comparing its sender id with the user id given to the constructor. getItemViewType
 * chooses the side, onCreateViewHolder inflates the matching layout and holder class, and
 * onBindViewHolder casts the holder by that same type to fill in the avatar and the text. Both
 * holder classes have identically named fields bound to the same ids, so only the layout and the
 * cast differ.
 */
package com.renvovan.wood_android.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.Message;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MessageDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_MESSAGE_LEFT = 1;
    private static final int VIEW_MESSAGE_RIGHT = 2;
    private ClickListener clickListener;

    @Override
    public int getItemViewType(int position) {
        // A sender id equal to currentId, ignoring case, gives the left layout; a null or
        // different id gives the right. For example, with currentId "7" a message from "7" goes
        // left and one from "9" goes right.
        return (list.get(position).senderId == null)? VIEW_MESSAGE_RIGHT:(list.get(position).senderId.equalsIgnoreCase(currentId))? VIEW_MESSAGE_LEFT:VIEW_MESSAGE_RIGHT;
    }

    private List<Message> list;
    /**
     * The user id that each message's sender is compared with to choose its side.
     */
    private String  currentId;
    Context context;

    public interface ClickListener {
        void itemClick(int position);
    }

    //初始化适配器
    public MessageDetailsAdapter(Context context, List<Message> list ,String userId) {
        this.context = context;
        this.list = list;
        currentId = userId;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    //当适配器有变化时刷新数据
    public void notifyDataSetChanged(List<Message> list) {
        // The list is replaced before notifying, because the item types are recomputed from it.
        this.list = list;
        super.notifyDataSetChanged();
    }

    //当新的viewholder 需要new时，调用这个方法
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Left and right use different holder classes, so the type decides both the layout and the
        // class that onBindViewHolder later casts to.
        if(viewType == VIEW_MESSAGE_LEFT){
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_detail_left, parent, false);
            holder = new ViewHolderLeft(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_message_detail_right, parent, false);
            holder = new ViewHolderRight(view);
        }
        return holder;
    }

    //绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Message msg = list.get(position);
        // The cast has to follow the holder's type, because a ViewHolderLeft is only created for
        // the left type; both sides load the sender's avatar with grzx_tx as a placeholder.
        if (holder.getItemViewType() == VIEW_MESSAGE_LEFT) {
            Glide.with(context).load(HttpApi.BASE_URL + msg.senderLogoUrl)
                    .dontAnimate()
                    .placeholder(R.drawable.grzx_tx)
                    .into(((ViewHolderLeft) holder).civCommentPhoto);
            ((ViewHolderLeft) holder).userMessageContent.setText(msg.message);
        } else {
            Glide.with(context).load(HttpApi.BASE_URL + msg.senderLogoUrl).dontAnimate().placeholder(R.drawable.grzx_tx).into(((ViewHolderRight) holder).civCommentPhoto);
            ((ViewHolderRight) holder).userMessageContent.setText(msg.message);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so no placeholder row is shown and no item type is
        // ever asked for.
        return (list == null || list.isEmpty())? 0: list.size();
    }

    /**
     * Right-side row holder, bound as soon as it is built, since this adapter always has real data
     * for each row.
     */
    class ViewHolderRight extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_comment_photo)
        CircleImageView civCommentPhoto;
        @BindView(R.id.user_message_content)
        TextView userMessageContent;

        public ViewHolderRight(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Left-side row holder, with the same field names and ids as the right one, so that binding
     * differs only in the cast.
     */
    class ViewHolderLeft extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_comment_photo)
        CircleImageView civCommentPhoto;
        @BindView(R.id.user_message_content)
        TextView userMessageContent;

        public ViewHolderLeft(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
