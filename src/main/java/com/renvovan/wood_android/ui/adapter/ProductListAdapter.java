package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvovan.wood_android.net.HttpApi;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.ProductBean;
import com.renvovan.wood_android.utils.AppUtil;
import com.wangjie.androidbucket.adapter.ABaseAdapter;
import com.wangjie.androidbucket.application.ABApplication;
import com.wangjie.androidbucket.utils.ABViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the product list; each row shows a product's material, size, location, supplier,
 * serial number, cover image and a call button.
 */
public class ProductListAdapter extends ABaseAdapter {
    private List<ProductBean> mList = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private Context mContext;

    private OnCallListener mOnCallListener;

    public ProductListAdapter(AbsListView absListView, Context context) {
        super(absListView);
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_products_list, null);
        }
        ImageView imageView = ABViewUtil.obtainView(convertView, R.id.item_products_iv);
        TextView titleTv = ABViewUtil.obtainView(convertView, R.id.item_products_title_tv);
        TextView lengthAndDiameterTv = ABViewUtil.obtainView(convertView, R.id.item_products_length_diameter_tv);
        TextView locationTv = ABViewUtil.obtainView(convertView, R.id.item_products_location_tv);
        TextView locationNumTV = ABViewUtil.obtainView(convertView, R.id.item_products_locationNum_tv);
        TextView supplierTv = ABViewUtil.obtainView(convertView, R.id.item_products_supplier_tv);
        TextView numTv = ABViewUtil.obtainView(convertView, R.id.item_products_num_tv);
        ImageView callIv = ABViewUtil.obtainView(convertView, R.id.item_products_call_iv);

        // Every text field passes through AppUtil.getNullString before formatting, so a missing
        // field never reaches String.format or setText as null.
        final ProductBean bean = mList.get(position);
        String length = AppUtil.getNullString(bean.length);
        String diameter = AppUtil.getNullString(bean.diameter);
        String locationStr = AppUtil.getNullString(bean.storageLocation);
        String locationNum = AppUtil.getNullString(bean.locationNum);
        String supplier = AppUtil.getNullString(bean.supplier);
        String num = AppUtil.getNullString(bean.serialNo);
        titleTv.setText(AppUtil.getNullString(bean.material));
        // Format strings come from the application's resources, not from the context passed to the
        // constructor.
        Resources resources = ABApplication.getInstance().getResources();
        lengthAndDiameterTv.setText(String.format(resources.getString(R.string.format_length_and_diameter),
                length, diameter));
        locationTv.setText(String.format(resources.getString(R.string.format_location), locationStr));
        supplierTv.setText(String.format(resources.getString(R.string.format_supplier), supplier));
        locationNumTV.setText(String.format(resources.getString(R.string.format_location_num), locationNum));
        numTv.setText(String.format(resources.getString(R.string.format_num), num));
        String album = AppUtil.getNullString(bean.productAlbum);
        // The album is a comma-separated list of image paths; the first one is the cover
        String[] imageUrls = album.split(",");
        // Only the first path is used, appended to a fixed host; an empty album gives the bare
        // host, since split on an empty string yields one empty element.
        String imgUrl = HttpApi.BASE_URL + imageUrls[0];
        // Glide shows pic_album while loading and pic_break if the load fails, so a bad or empty
        // path still fills the slot.
        Glide.with(mContext)
                .load(imgUrl)
                .placeholder(R.drawable.pic_album)
                .error(R.drawable.pic_break)
                .centerCrop()
                .into(imageView);
        // Captured per row so the click reports the number of the product bound at this position,
        // even after the view is recycled.
        final String phoneNum = bean.supplierTel;
        callIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a listener is set.
                if (mOnCallListener != null) {
                    mOnCallListener.callPhone(phoneNum);
                }
            }
        });
        return convertView;
    }

    public List<ProductBean> getList() {
        return mList;
    }

    /**
     * Replaces the backing list by reference; callers must notify the adapter themselves, and a
     * null list makes getCount throw.
     */
    public void setList(List<ProductBean> list) {
        mList = list;
    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.mOnCallListener = onCallListener;
    }

    public interface OnCallListener {
        void callPhone(String phoneNumber);
    }
}
