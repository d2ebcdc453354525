/*
 * Binds conversation summaries to RecyclerView rows, or to a single placeholder row when the list
 * is null or empty. The signed-in user id, read from preferences once when the adapter is built,
 * decides which side of each message counts as the other party. Each row shows that party's avatar
 * and nick name, the message, its time and an unread badge, which appears only when the count is
 * present and not "0". The delete icon is shown on rows only when the adapter was built with
 * showDelete. Taps on the icon and on the row reach the ClickListener by position.
 */
package com.renvovan.wood_android.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.Message;
import com.wangjie.androidbucket.utils.ABPrefsUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Conversation list: each row shows the other party of the last message (avatar, nick name), the
 * message, its time and the unread count. An empty list shows the list_none row.
 */
public class PrivateMessageAdapter extends RecyclerView.Adapter<PrivateMessageAdapter.ViewHolder> {
    private List<Message> list;
    /**
     * Fixed at construction with no setter; changing delete mode means building a new adapter.
     */
    private boolean showDelete;
    private ClickListener clickListener;
    /**
     * Read once in the constructor; a user change after that is not seen by this adapter.
     */
    private String currentId;
    Context context;

    private final static int VIEW_TYPE_NONE = 0x01;
    private final static int VIEW_TYPE_NORMAL = 0x02;

    @Override
    public int getItemViewType(int position) {
        // Same test as getItemCount, so an empty list yields one row of the placeholder type.
        return list != null && !list.isEmpty() ? VIEW_TYPE_NORMAL : VIEW_TYPE_NONE;
    }

    public PrivateMessageAdapter(Context context, List<Message> list, boolean showDelete) {
        super();
        this.context = context;
        this.list = list;
        this.showDelete = showDelete;
        currentId = ABPrefsUtil.getInstance().getString("pre_uid", "");
    }

    /**
     * Optional; until it is set, taps do nothing because both handlers check for null.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Takes the given list reference and redraws all rows; null or empty shows the placeholder.
     */
    public void notifyDataSetChanged(List<Message> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NONE) {
            view = LayoutInflater.from(context).inflate(R.layout.list_none, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_private_message, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder row has none of the message views, so binding stops here.
        if (holder.getItemViewType() == VIEW_TYPE_NONE) {
            return;
        }
        Message message = list.get(position);
        // When the current user sent the last message, the other party is its receiver.
        String logoUrl;
        String nickName;
        // If currentId is "7" and senderId is "7", the row shows the receiver; any other sender id
        // shows the sender.
        if (currentId.equals(message.senderId)) {
            logoUrl = message.receiverLogoUrl;
            nickName = message.receiverNickName;
        } else {
            logoUrl = message.senderLogoUrl;
            nickName = message.senderNickName;
        }
        // dontAnimate sets the avatar without a fade; grzx_tx shows while it loads.
        Glide.with(context).load(HttpApi.BASE_URL + logoUrl).dontAnimate().placeholder(R.drawable.grzx_tx).into(holder.photoIv);
        holder.nameTv.setText(nickName);
        holder.timeTv.setText(message.creationTime);
        holder.contentTv.setText(message.message);
        // unReadCount is text: null, "" and "0" hide the badge, "3" shows it with "3".
        if (TextUtils.isEmpty(message.unReadCount) || "0".equals(message.unReadCount)) {
            holder.unreadTv.setVisibility(View.GONE);
        } else {
            holder.unreadTv.setVisibility(View.VISIBLE);
            holder.unreadTv.setText(message.unReadCount);
        }
        // Set on every bind because row views are reused.
        holder.deleteIv.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // Both listeners are replaced on each bind and pass the position captured at bind time.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.delete(position);
                }
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list still shows one row, the placeholder.
        return list != null && !list.isEmpty() ? list.size() : 1;
    }

    /**
     * All fields stay null for the placeholder type; only message rows look them up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        CircleImageView photoIv;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        TextView unreadTv;
        ImageView deleteIv;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // list_none has none of these views.
            if (viewType == VIEW_TYPE_NORMAL) {
                rootLayout = (LinearLayout) itemView.findViewById(R.id.item_private_message_root);
                photoIv = (CircleImageView) itemView.findViewById(R.id.item_private_message_photo_iv);
                nameTv = (TextView) itemView.findViewById(R.id.item_private_message_name_tv);
                timeTv = (TextView) itemView.findViewById(R.id.item_private_message_time_tv);
                contentTv = (TextView) itemView.findViewById(R.id.item_private_message_content_tv);
                unreadTv = (TextView) itemView.findViewById(R.id.item_private_message_unread_tv);
                deleteIv = (ImageView) itemView.findViewById(R.id.item_private_message_delete_iv);
            }
        }
    }

    /**
     * Both callbacks receive the row's bind-time position, not the message.
     */
    public interface ClickListener {
        void delete(int position);
        void itemClick(int position);
    }
}
