/*
 * Feeds a RecyclerView with contact rows, or with one placeholder row when the list is null or
 * empty. getItemCount and getItemViewType both test for an empty list, so an empty list gives
 * exactly one item of the "none" type. onCreateViewHolder inflates list_none for that item, and
 * onBindViewHolder leaves it unbound. Each normal row shows the Contact at its position: photo,
 * nickname, company, product and a free/busy label. Taps on the call area or on the whole row are
 * passed by position to the callback interface, and notifyDataSetChanged(List) swaps the list
 * before a full redraw.
 */
package com.renvovan.wood_android.ui.fragment.contacts.adapter;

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
import com.renvovan.wood_android.model.Contact;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    /**
     * View type of the single placeholder row shown when there are no contacts; onCreateViewHolder
     * picks the layout by it, and onBindViewHolder skips binding for it.
     */
    private static final int VIEW_TYPE_NONE = 1;
    private static final int VIEW_TYPE_NORMAL = 2;

    private Context context;
    /**
     * May be null, which every check here treats the same as empty; notifyDataSetChanged(List)
     * replaces the whole reference.
     */
    private List<Contact> list;
    /**
     * May be null; both click listeners check it before calling.
     */
    private ContactAdpCallClickInterface contactAdpCallClickInterface;

    public ContactAdapter(Context context, List<Contact> list, ContactAdpCallClickInterface contactAdpCallClickInterface) {
        this.context = context;
        this.list = list;
        this.contactAdpCallClickInterface = contactAdpCallClickInterface;
    }

    /**
     * Assigns the new list reference rather than copying items, then asks RecyclerView to rebind
     * every row from it.
     */
    public void notifyDataSetChanged(List<Contact> list) {
        this.list = list;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position: with contacts every
        // row is normal, and without them the one row from getItemCount is VIEW_TYPE_NONE.
        if (list == null || list.isEmpty()) {
            return VIEW_TYPE_NONE;
        }

        return VIEW_TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view;
        // Both layouts use the same ViewHolder class; which child views it looks up is decided in
        // its constructor.
        if (viewType == VIEW_TYPE_NONE) {
            view = LayoutInflater.from(context).inflate(R.layout.list_none, parent, false);
            holder = new ViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.list_contact, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The placeholder row has no Contact to show, and its holder fields are null, so nothing
        // is bound.
        if (holder.getItemViewType() != VIEW_TYPE_NONE) {
            // 普通样式
            Contact model = list.get(position);

            // The logo URL is appended to HttpApi.BASE_URL; the placeholder drawable shows until
            // the image loads.
            Glide.with(context)
                    .load(HttpApi.BASE_URL + model.getLogoUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.grzx_tx)
                    .into(holder.civContactPhoto);

            holder.tvListContactName.setText(model.getNickName());
            holder.tvListContactCompany.setText(model.getCompanyName());
            holder.tvListContactInfo.setText(model.getProduct());

            // Only the exact string "FREE" shows the free label; null, "BUSY" or a different case
            // such as "free" all show the busy label.
            if (model.getWorkerStatus() != null && model.getWorkerStatus().equals("FREE")) {
                holder.tvCallText.setText("空闲");
            } else {
                holder.tvCallText.setText("繁忙");
            }

            // Both listeners report the position passed to this bind call.
            holder.llContactListCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (contactAdpCallClickInterface != null) {
                        contactAdpCallClickInterface.onCallClick(position);
                    }
                }
            });

            holder.ll_contact_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (contactAdpCallClickInterface != null) {
                        contactAdpCallClickInterface.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 instead of 0 for a null or empty list, so the placeholder row still appears.
        if (list == null || list.isEmpty()) {
            return 1;
        } else {
            return list.size();
        }
    }


    /**
     * Serves both row types. As a non-static inner class it can read the adapter's list: child
     * views are looked up only when the list has contacts, so in the placeholder case every field
     * stays null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_contact_root;
        CircleImageView civContactPhoto;
        TextView tvListContactName;
        TextView tvListContactCompany;
        TextView tvListContactInfo;
        TextView tvCallText;
        LinearLayout llContactListCall;
        ImageView tvCall;

        public ViewHolder(View itemView) {
            super(itemView);

            if (list != null && !list.isEmpty()) {
                ll_contact_root = (LinearLayout) itemView.findViewById(R.id.ll_contact_root);
                civContactPhoto = (CircleImageView) itemView.findViewById(R.id.civ_contact_photo);
                tvListContactName = (TextView) itemView.findViewById(R.id.tv_list_contact_name);
                tvListContactCompany = (TextView) itemView.findViewById(R.id.tv_list_contact_company);
                tvListContactInfo = (TextView) itemView.findViewById(R.id.tv_list_contact_info);
                tvCallText = (TextView) itemView.findViewById(R.id.tv_call_text);
                llContactListCall = (LinearLayout) itemView.findViewById(R.id.ll_contact_list_call);
                tvCall = (ImageView) itemView.findViewById(R.id.tv_call);
                tvCallText = (TextView) itemView.findViewById(R.id.tv_call_text);
            }
        }
    }

    /**
     * Receives row taps by adapter position: onCallClick for the call area and onItemClick for the
     * row itself.
     */
    public interface ContactAdpCallClickInterface {
        void onCallClick(int position);

        void onItemClick(int position);
    }
}
