/*
 * Lists comments with avatar, nickname, time and text, or a single placeholder row when the list
 * is null or empty. getItemViewType, getItemCount and the ViewHolder constructor each test that
 * same emptiness condition. A placeholder holder therefore has no bound views, and binding returns
 * early for it. Taps on the delete icon or the row go to the CommentClickListener set through
 * setClickListener, with the adapter position; the delete icon shows only when showDelete is true.
 */
package com.renvovan.wood_android.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.Comment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserCommentAdapter extends RecyclerView.Adapter<UserCommentAdapter.ViewHolder> {
    private List<Comment> list;
    private boolean showDelete;
    private CommentClickListener commentClickListener;
    Context context;

    private final static int VIEW_TYPE_NONE = 0x01;
    private final static int VIEW_TYPE_NORMAL = 0x02;


    /**
     * The type depends on the whole list, not the position, so every row has the same type at any
     * moment.
     */
    @Override
    public int getItemViewType(int position) {
        return list != null && !list.isEmpty() ? VIEW_TYPE_NORMAL : VIEW_TYPE_NONE;
    }

    public UserCommentAdapter(Context context, List<Comment> list, boolean showDelete) {
        super();
        this.context = context;
        this.list = list;
        this.showDelete = showDelete;
    }

    public void setClickListener(CommentClickListener commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void notifyDataSetChanged(List<Comment> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == VIEW_TYPE_NONE) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_none, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_user_comment, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Placeholder holders have null view fields, so nothing is bound.
        if (holder.getItemViewType() == VIEW_TYPE_NONE) {
            return;
        }
        Comment comment = list.get(position);
        // The avatar path is joined to BASE_URL, with btn_tj shown until the image loads.
        Glide.with(context).load(HttpApi.BASE_URL + comment.senderLogoUrl).dontAnimate().placeholder(R.drawable.btn_tj).into(holder.civCommentPhoto);
        holder.userCommentName.setText(comment.senderNickName);
        holder.userCommentData.setText(comment.creationTime);
        holder.userCommentContent.setText(comment.content);
        // GONE rather than INVISIBLE, so the hidden icon takes no space.
        holder.userCommentDelete.setVisibility(showDelete?View.VISIBLE:View.GONE);
        holder.userCommentDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commentClickListener!=null){
                    // The position is captured at bind time and indexes the list given to this
                    // adapter.
                    commentClickListener.delete(position);
                }
            }
        });
        holder.itemRootComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(commentClickListener!=null){
                    commentClickListener.itemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Examples: 0 comments or null give 1 (the placeholder row); 3 comments give 3.
        return list != null && !list.isEmpty() ? list.size() : 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView civCommentPhoto;
        TextView userCommentName;
        TextView userCommentData;
        TextView userCommentContent;
        ImageView userCommentDelete;
        LinearLayout itemRootComment;


        public ViewHolder(View itemView) {
            super(itemView);
            // Child views are looked up only when the list has items, which matches the
            // item_user_comment layout chosen in that case; placeholder holders keep every field
            // null.
            if (list != null && !list.isEmpty()) {
                civCommentPhoto = (CircleImageView) itemView.findViewById(R.id.civ_comment_photo);
                userCommentName = (TextView) itemView.findViewById(R.id.user_comment_name);
                userCommentData = (TextView) itemView.findViewById(R.id.user_comment_data);
                userCommentContent = (TextView) itemView.findViewById(R.id.user_comment_content);
                userCommentDelete = (ImageView) itemView.findViewById(R.id.user_comment_delete);
                itemRootComment = (LinearLayout) itemView.findViewById(R.id.item_root_comment);
            }
        }
    }


    /**
     * pos is the adapter position, which is also the index into the comment list.
     */
    public interface CommentClickListener {
        void delete(int pos);
        void itemClick(int pos);
    }
}
