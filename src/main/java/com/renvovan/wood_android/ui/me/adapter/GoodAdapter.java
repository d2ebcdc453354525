/*
 * Lists MyCare entries in a RecyclerView with an avatar, a nickname and a time, reusing the
 * item_care row but hiding its follow label; a null or empty list instead shows one list_none
 * placeholder row. The item count, the view type and the holder constructor each test the list for
 * emptiness, so the placeholder holder stays unbound and binding skips it. A row tap reports its
 * position to the CareClickListener, and the listener's attention method is never called by this
 * adapter.
 */
package com.renvovan.wood_android.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.MyCare;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GoodAdapter  extends RecyclerView.Adapter<GoodAdapter.ViewHolder> {

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list has entries, never on the position itself.
        return (list == null || list.isEmpty())? VIEW_TYPE_NONE: VIEW_TYPE_NORMAL;
    }

    private static final int VIEW_TYPE_NONE = 1;
    private static final int VIEW_TYPE_NORMAL = 2;

    private List<MyCare> list;
    Context context;
    private GoodAdapter.CareClickListener careClickListener;

    public interface CareClickListener {
        public void itemClick(int position);
        public void attention(int position);
    }

    //初始化适配器
    public GoodAdapter(Context context, List<MyCare> list ,GoodAdapter.CareClickListener careClickListener) {
        this.context = context;
        this.list = list;

        this.careClickListener = careClickListener;
    }

    //当适配器有变化时刷新数据
    public void notifyDataSetChanged(List<MyCare> list) {
        // The new list has to be in place before the refresh, since counts and types are read from
        // it.
        this.list = list;
        super.notifyDataSetChanged();
    }

    //当新的viewholder 需要new时，调用这个方法
    @Override
    public GoodAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GoodAdapter.ViewHolder holder;
        // Both layouts go into the same holder class; only the list_none layout is used for the
        // empty state.
        if(viewType == VIEW_TYPE_NONE){
            View view = LayoutInflater.from(context).inflate(R.layout.list_none, parent, false);
            holder = new GoodAdapter.ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_care, parent, false);
            holder = new GoodAdapter.ViewHolder(view);
        }
        return holder;
    }
    //绑定数据
    @Override
    public void onBindViewHolder(GoodAdapter.ViewHolder holder, final  int position) {
        // A placeholder holder has null view fields, so nothing is bound for it.
        if(holder.getItemViewType() != VIEW_TYPE_NONE) {
            //取出数据
            final MyCare myCare = list.get(position);
            // The avatar comes from the server base plus the entry's relative logo path, with
            // btn_tj shown meanwhile.
            Glide.with(context).load(HttpApi.BASE_URL + myCare.logoUrl).dontAnimate().placeholder(R.drawable.btn_tj).into(holder.carePhoto);
            holder.careName.setText(myCare.nickName);
            holder.careData.setText(myCare.creationTime);
            holder.careRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(careClickListener != null){
                        careClickListener.itemClick(position);
                    }
                }
            });
            // This list has no use for the row's follow label, so it is hidden on every bind.
            holder.attentionTv.setVisibility(View.GONE);
        }
    }
    @Override
    public int getItemCount() {
        // An empty or null list counts as one row, the placeholder; otherwise the count is the
        // list size, for example 4 entries give 4 rows.
        return (list == null || list.isEmpty())? VIEW_TYPE_NONE: list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.care_root)
        LinearLayout careRoot;
        @BindView(R.id.care_photo)
        CircleImageView carePhoto;
        @BindView(R.id.care_name)
        TextView careName;
        @BindView(R.id.care_data)
        TextView careData;
        @BindView(R.id.attention_tv)
        TextView attentionTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding is skipped when the list is empty, because the only holder made then is the
            // placeholder.
            if (list == null || list.isEmpty()) {

            }else{
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
