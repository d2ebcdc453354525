package com.renvovan.wood_android.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renvovan.wood_android.R;

import java.util.ArrayList;

/**
 * One editable cell per label; every edit is written back into labList at the cell's position,
 * so the caller reads the labels from its own list.
 */
public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    /**
     * Held by reference: edits land in the caller's list, and its size sets the cell count.
     */
    private ArrayList<String> labList;
    Context context;

    public LabelAdapter(Context context, ArrayList<String> labList) {
        this.context = context;
        this.labList = labList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This setText also fires the watcher, which writes the same text back.
        holder.labelEt.setText(labList.get(position));
    }

    @Override
    public int getItemCount() {
        return labList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        EditText labelEt;

        public ViewHolder(View itemView) {
            super(itemView);
            labelEt = (EditText) itemView.findViewById(R.id.item_label_et);
            // The watcher is added once per holder, not per bind, so a recycled cell never carries
            // two watchers.
            labelEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The position is looked up at edit time, so a recycled cell writes to the
                    // entry it shows now.
                    int position = getAdapterPosition();
                    // The position is NO_POSITION while the cell is bound to no row, and that edit
                    // is dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        labList.set(position, s.toString());
                    }
                }
            });
        }
    }
}
