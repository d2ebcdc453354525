/*
 * Binds the user's products to RecyclerView rows, or to a single placeholder row when the list is
 * null or empty. getItemCount and getItemViewType test the same emptiness, so when there are no
 * products the one row is the placeholder and list.get is not reached. Each product row shows
 * material, length and diameter, storage location and the first album picture. It forwards taps on
 * the row and its three buttons, by position, to the ListPositionClickInterface. The type given at
 * construction sets the first button's label and whether the second is shown;
 * notifyDataSetChanged(List) swaps the list and redraws every row.
 */
package com.renvovan.wood_android.ui.me.adapter;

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
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.ui.me.product.MyProductListActivity;
import com.renvovan.wood_android.utils.AppUtil;

import java.util.List;

/**
 * The user's own products (on sale, off sale or private). Each row has three buttons: one takes
 * the product off sale (on-sale list) or puts it on sale (the others), two deletes it (not on the
 * on-sale list), three edits it. An empty list shows the list_none row.
 */
public class MyProductAdapter extends RecyclerView.Adapter<MyProductAdapter.ViewHolder> {
    /**
     * Only compared with each other to pick a layout; the numbers carry no further meaning.
     */
    private final static int VIEW_TYPE_NONE = 0x01;
    private final static int VIEW_TYPE_NORMAL = 0x02;

    private List<ProductBean> list;
    /**
     * May be null; every click handler checks it before calling.
     */
    private ListPositionClickInterface clickInterface;
    /**
     * Compared only with MyProductListActivity.ON_SELL; any other value gets the put-on-sale and
     * delete layout.
     */
    private int type;
    Context context;

    /**
     * Every callback gets the position bound for that row, not the product, so the caller looks
     * the product up in its own list.
     */
    public interface ListPositionClickInterface {
        void onItemClick(int position);
        void onClickOne(int position);
        void onClickTwo(int position);
        void onClickThree(int position);
    }

    public MyProductAdapter(Context context, List<ProductBean> list, ListPositionClickInterface clickInterface, int type) {
        this.context = context;
        this.list = list;
        this.clickInterface = clickInterface;
        this.type = type;
    }

    /**
     * Takes the given list reference as the new data and redraws all rows; passing null or an
     * empty list switches to the placeholder row.
     */
    public void notifyDataSetChanged(List<ProductBean> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list != null && !list.isEmpty() ? VIEW_TYPE_NORMAL : VIEW_TYPE_NONE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_NONE) {
            view = LayoutInflater.from(context).inflate(R.layout.list_none, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_my_product, parent, false);
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The placeholder row has none of the product views, so binding stops before any of them
        // are touched.
        if (holder.getItemViewType() == VIEW_TYPE_NONE) {
            return;
        }
        ProductBean bean = list.get(position);
        holder.titleTv.setText(AppUtil.getNullString(bean.material));
        holder.sizeTv.setText(context.getString(R.string.format_length_and_diameter,
                AppUtil.getNullString(bean.length), AppUtil.getNullString(bean.diameter)));
        holder.locationTv.setText(context.getString(R.string.format_location,
                AppUtil.getNullString(bean.storageLocation)));
        // The album is a comma-separated list of server paths; the first one is the cover.
        String[] imageUrls = AppUtil.getNullString(bean.productAlbum).split(",");
        // For an album of "a.jpg,b.jpg" the cover loads BASE_URL + "a.jpg"; centerCrop fills the
        // cover view and trims what overflows.
        Glide.with(context)
                .load(HttpApi.BASE_URL + imageUrls[0])
                .placeholder(R.drawable.pic_album)
                .error(R.drawable.pic_break)
                .centerCrop()
                .into(holder.coverIv);

        // On-sale rows offer take-off-sale and hide delete; other lists offer put-on-sale and show
        // delete. Both branches set visibility because row views are reused.
        if (type == MyProductListActivity.ON_SELL) {
            holder.oneTv.setText("下架");
            holder.twoTv.setVisibility(View.GONE);
        } else {
            holder.oneTv.setText("上架");
            holder.twoTv.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind and report the position captured when the row was
        // bound.
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onItemClick(position);
                }
            }
        });
        holder.oneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onClickOne(position);
                }
            }
        });
        holder.twoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onClickTwo(position);
                }
            }
        });
        holder.threeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) {
                    clickInterface.onClickThree(position);
                }
            }
        });
    }

    /**
     * Must agree with getItemViewType: an empty list gives count 1 of type NONE, three products
     * give count 3 of type NORMAL.
     */
    @Override
    public int getItemCount() {
        // An empty list still shows one row, the placeholder.
        return list != null && !list.isEmpty() ? list.size() : 1;
    }

    /**
     * All fields stay null for the placeholder type; only product rows look them up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootLayout;
        ImageView coverIv;
        TextView titleTv;
        TextView sizeTv;
        TextView locationTv;
        TextView oneTv;
        TextView twoTv;
        TextView threeTv;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // list_none has none of these views.
            if (viewType == VIEW_TYPE_NORMAL) {
                rootLayout = (LinearLayout) itemView.findViewById(R.id.item_my_product_root);
                coverIv = (ImageView) itemView.findViewById(R.id.item_my_product_iv);
                titleTv = (TextView) itemView.findViewById(R.id.item_my_product_title_tv);
                sizeTv = (TextView) itemView.findViewById(R.id.item_my_product_size_tv);
                locationTv = (TextView) itemView.findViewById(R.id.item_my_product_location_tv);
                oneTv = (TextView) itemView.findViewById(R.id.item_my_product_one_tv);
                twoTv = (TextView) itemView.findViewById(R.id.item_my_product_two_tv);
                threeTv = (TextView) itemView.findViewById(R.id.item_my_product_three_tv);
            }
        }
    }
}
