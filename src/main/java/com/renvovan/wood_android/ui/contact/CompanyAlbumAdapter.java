/*
 * Shows album photos in a grid, loaded with Glide from paths appended to HttpApi.BASE_URL,
 * optionally followed by one "add" tile, and reports taps to an ImageClickListener. getItemCount
 * decides how many cells exist, and onBindViewHolder decides for each position whether it is a
 * photo or the add tile. The two must agree: a position equal to urls.length is treated as the add
 * tile. Callers replace the whole array through notifyDataSetChanged(String[]).
 */
package com.renvovan.wood_android.ui.contact;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;

/**
 * Company  相册 Adapter
 */
public class CompanyAlbumAdapter extends RecyclerView.Adapter<CompanyAlbumAdapter.ViewHolder> {
    /**
     * Cell cap while the add tile is shown; with 12 or more urls the add tile is dropped and only
     * the first 12 photos get cells.
     */
    public static final int MAX_PHOTO = 12;
    private String[] urls;
    /**
     * When false, no add tile is counted, so positions never reach urls.length and the add branch
     * is only hit through the null/empty case when showAdd allows a cell.
     */
    private boolean showAdd;
    private ImageClickListener imageClickListener;
    Context context;

    public CompanyAlbumAdapter(Context context, String[] urls, ImageClickListener imageClickListener, boolean showAdd) {
        this.context = context;
        this.urls = urls;
        this.imageClickListener = imageClickListener;
        this.showAdd = showAdd;
    }

    /**
     * Replaces the array reference and redraws every cell; no per-item change notification is
     * made.
     */
    public void notifyDataSetChanged(String[] urls) {
        this.urls = urls;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getItemCount gives 1 for null or empty urls with showAdd, and 0 otherwise, so the only
        // cell bound here is position 0, drawn as the add tile.
        if (urls == null || urls.length <= 0) {
            holder.iv.setImageResource(R.drawable.btn_tj);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageClickListener != null) {
                        imageClickListener.imageClick(true, position);
                    }
                }
            });
        }else{
            // Example: 3 urls with showAdd gives 4 cells, and position 3 lands here as the
            // trailing add tile.
            if (urls.length == position) {
                holder.iv.setImageResource(R.drawable.btn_tj);
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.imageClick(true, position);
                        }
                    }
                });
            } else {
                // The stored path is joined to BASE_URL; pic_break is shown until the image loads,
                // and dontAnimate skips Glide's fade-in.
                Glide.with(context).load(HttpApi.BASE_URL + urls[position]).dontAnimate().placeholder(R.drawable.pic_break).into(holder.iv);
                holder.iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(imageClickListener!=null){
                            // isAdd is false and the position indexes straight into urls.
                            imageClickListener.imageClick(false, position);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        int size = 0;
        if(urls==null){
            return showAdd?1:0;
        }

        if(showAdd){
            // Examples: 5 urls give 6 cells (add tile last); 11 give 12 with add at position 11;
            // 12 or 20 give 12 cells and no add tile, since urls.length is not below MAX_PHOTO.
            size = urls.length<MAX_PHOTO?urls.length + 1:MAX_PHOTO;
        }else{
            size = urls.length;
        }
        return size;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.company_album);
        }
    }

    /**
     * isAdd tells whether the add tile was tapped; pos is the adapter position of the tapped cell.
     */
    public interface ImageClickListener{
        void imageClick(boolean isAdd, int pos);
    }
}
