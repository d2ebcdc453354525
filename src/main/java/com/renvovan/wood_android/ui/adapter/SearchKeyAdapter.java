package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.DictionaryHot;

import java.util.LinkedList;

/**
 * RecyclerView adapter for the clickable search keyword list.
 */
public class SearchKeyAdapter extends RecyclerView.Adapter<SearchKeyAdapter.ViewHolder> {

    private LinkedList<DictionaryHot> list;
    private Context context;
    private SearchKeyAdapterCallClickInterface keyClickInterface;


    public SearchKeyAdapter(Context context, LinkedList<DictionaryHot> list, SearchKeyAdapterCallClickInterface keyClickInterface) {
        this.context = context;
        this.list = list;
        this.keyClickInterface = keyClickInterface;
    }


    /**
     * Replaces the list by reference and redraws every item; a null list shows nothing, as
     * getItemCount treats it as empty.
     */
    public void notifyDataSetChanged(LinkedList<DictionaryHot> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_contact_search_key, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only the dictionary name is shown; a null name leaves the row blank.
        final DictionaryHot model = list.get(position);
        holder.tvSearchKey.setText(model.dictionaryName);
        // The click reports the position captured at bind time, not a live adapter position, so
        // after inserts or removals without a full rebind it can point at a different item.
        holder.itemSearchKeyKRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (keyClickInterface != null) {
                    keyClickInterface.onItemKeyClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Null-safe so the adapter can be built before its data is available.
        return list == null ? 0 : list.size();
    }

   public interface SearchKeyAdapterCallClickInterface {
       void onItemKeyClick(int position);
    }


    /**
     * Holds the row root, which takes the click, and the keyword text view, looked up once per
     * created view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemSearchKeyKRoot;
        TextView tvSearchKey;

        public ViewHolder(View itemView) {
            super(itemView);
            itemSearchKeyKRoot = (LinearLayout) itemView.findViewById(R.id.item_search_key_root);
            tvSearchKey = (TextView) itemView.findViewById(R.id.item_search_key_tv);
        }
    }
}
