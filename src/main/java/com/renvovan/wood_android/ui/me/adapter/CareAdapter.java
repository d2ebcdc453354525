/*
 * Feeds a RecyclerView with MyCare entries, each row showing an avatar, a nickname, a time and a
 * follow label, or shows one placeholder row when the list is null or empty. getItemCount,
 * getItemViewType and the holder constructor each test the list the same way, so an empty list
 * yields exactly one list_none row that is never bound. A tap on a row or on its follow label
 * reports the position to the CareClickListener given to the constructor. Callers swap in data
 * through notifyDataSetChanged(List), which replaces the list before asking the view to redraw.
 */
package com.renvovan.wood_android.ui.me.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class CareAdapter extends RecyclerView.Adapter<CareAdapter.ViewHolder> {
    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, decided only by emptiness; for example, an empty list
        // gives type 1 for its lone placeholder position, and a list of three gives type 2 three
        // times.
        return (list == null || list.isEmpty())? VIEW_TYPE_NONE: VIEW_TYPE_NORMAL;
    }

    private static final int VIEW_TYPE_NONE = 1;
    private static final int VIEW_TYPE_NORMAL = 2;

    /**
     * May be null or empty, in which case the adapter shows the placeholder and never reads from
     * it.
     */
    private List<MyCare> list;
    Context context;
    /**
     * May be null, in which case taps do nothing.
     */
    private CareAdapter.CareClickListener careClickListener;

    public interface CareClickListener {
        public void itemClick(int position);
        public void attention(int position);
    }

    //初始化适配器
    public CareAdapter(Context context, List<MyCare> list ,CareAdapter.CareClickListener careClickListener) {
        this.context = context;
        this.list = list;

        this.careClickListener = careClickListener;
    }

    //当适配器有变化时刷新数据
    public void notifyDataSetChanged(List<MyCare> list) {
        // The reference must be replaced before notifying, because the redraw reads the count and
        // the types from this field.
        this.list = list;
        super.notifyDataSetChanged();
    }
    //当新的viewholder 需要new时，调用这个方法
    @Override
    public CareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CareAdapter.ViewHolder holder;
        // The type only picks the layout; both branches build the same holder class, whose
        // constructor decides on its own whether to bind the views.
        if(viewType == VIEW_TYPE_NONE){
            View view = LayoutInflater.from(context).inflate(R.layout.list_none, parent, false);
            holder = new CareAdapter.ViewHolder(view);
        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.item_care, parent, false);
            holder = new CareAdapter.ViewHolder(view);
        }
        return holder;
    }
    //绑定数据
    @Override
    public void onBindViewHolder(CareAdapter.ViewHolder holder, final  int position) {
        // Placeholder holders keep null view fields, so binding is skipped for them.
        if(holder.getItemViewType() != VIEW_TYPE_NONE) {
        //取出数据
        final MyCare myCare = list.get(position);
        // The avatar URL joins the server base with the entry's relative logo path, and btn_tj
        // shows until the image arrives.
        Glide.with(context).load(HttpApi.BASE_URL + myCare.logoUrl).dontAnimate().placeholder(R.drawable.btn_tj).into(holder.carePhoto);
        holder.careName.setText(myCare.nickName);
        holder.careData.setText(myCare.creationTime);
            // EACH_OTHER and CARED, compared ignoring case, both show the followed label with no
            // icon; any other status shows a plus icon, the add label and white text.
            if (myCare.careStatus.equalsIgnoreCase("EACH_OTHER")){
                holder.attentionTv.setText("已关注");
                holder.attentionTv.setCompoundDrawables(null,null,null,null);

            }
            else if (myCare.careStatus.equalsIgnoreCase("CARED")){
                holder.attentionTv.setText("已关注");
                holder.attentionTv.setCompoundDrawables(null,null,null,null);
            }
            else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_plus);
                // A drawable passed to setCompoundDrawables needs bounds to be drawn, so its
                // minimum size is set first.
                drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                holder.attentionTv.setCompoundDrawables(drawable,null,null,null);
                holder.attentionTv.setText("加关注");
                holder.attentionTv.setTextColor(context.getResources().getColor(R.color.white));
            }
        // Both listeners capture the position given at bind time and pass it to the callback.
        holder.attentionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(careClickListener != null){
                    careClickListener.attention(position);
                }
            }
        });
        holder.careRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(careClickListener != null){
                    careClickListener.itemClick(position);
                }
            }
        });
     }
    }
    @Override
    public int getItemCount() {
        // When empty, the constant 1 serves as the count so exactly one placeholder row appears;
        // otherwise the count is the list size.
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
            // The holder reads the adapter's list when it is built; with no data it skips binding,
            // leaving every view field null for the placeholder.
            if (list == null || list.isEmpty()) {

            }else{
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
