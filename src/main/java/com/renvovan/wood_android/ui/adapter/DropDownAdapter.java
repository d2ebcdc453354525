/*
 * Supplies a drop-down filter bar whose first four menus are a supplier list, a wood-category
 * list, a sort-property list and a panel for length and diameter ranges. getView builds a fresh
 * view for each of those four positions. Each selection is reported through the single
 * OnFilterDoneListener, and while no listener is set, taps and buttons report nothing. Callers
 * fill the supplier and category lists through the getters and set the sort list before its menu
 * is built. notifyChangeData relies on the two adapters that getView creates for menus 0 and 1.
 * Every confirm on the range panel reports the same reused RangeFilter instance.
 */
package com.renvovan.wood_android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;
import com.renvovan.wood_android.R;
import com.renvovan.wood_android.model.RangeFilter;
import com.renvovan.wood_android.model.SortProperty;
import com.renvovan.wood_android.model.Supplier;
import com.renvovan.wood_android.model.WoodCategory;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class DropDownAdapter implements MenuAdapter {

    private Context mContext;
    private String[] titles ;
    /**
     * Assigned only when getView builds menu 0, and read by notifyChangeData(0).
     */
    private SimpleTextAdapter<Supplier> mSupplierAdapter;
    /**
     * Assigned only when getView builds menu 1, and read by notifyChangeData(1).
     */
    private SimpleTextAdapter<WoodCategory> mWoodsAdapter;
    /**
     * Created once and never replaced, so callers can fill it through getSupplierList before or
     * after the menu is built.
     */
    private List<Supplier> mSupplierList = new ArrayList<>();
    private List<WoodCategory> mWoodCategories = new ArrayList<>();
    /**
     * Null until setSortProperties is called, and read only when menu 2 is built.
     */
    private List<SortProperty> mSortProperties;
    private OnFilterDoneListener mOnFilterDoneListener;
    /**
     * One object is reused for every confirm and handed to onRangeFilter, so a listener that keeps
     * it sees it change on the next confirm.
     */
    private RangeFilter mRangeFilter = new RangeFilter();

    public DropDownAdapter(Context context, String[] titles) {
        mContext = context;
        this.titles = titles;
    }

    @Override
    public int getMenuCount() {
        // The count follows the titles array, but getView only builds content for positions 0 to
        // 3.
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public Drawable getMenuIndicator(int position) {
        // Position 3, the range panel, gets its own indicator, and every other menu shares the
        // list indicator.
        if (position == 3){
            return mContext.getResources().getDrawable(R.drawable.home_sx);
        }

        return mContext.getResources().getDrawable(R.drawable.level_filter);
    }

    @Override
    public int getBottomMargin(int position) {
        // The range panel has no bottom margin, while each list menu leaves 140dp below it.
        if (position == 3) {
            return 0;
        }

        return UIUtil.dp(mContext, 140);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // The existing child is returned only for positions outside 0–3. Each of 0–3 builds a new
        // view, and for 0 and 1 that also replaces the adapter field.
        View view = parentContainer.getChildAt(position);

        switch (position) {
            case 0:
                view = createSupplierListView();
                break;
            case 1:
                view = createWoodsListView();
                break;
            case 2:
                view = createSingleListView();
                break;
            case 3:
                view = createDoubleFilterView();
                break;
        }

        return view;
    }

    private View createSupplierListView() {
        SingleListView<Supplier> singleListView = new SingleListView<>(mContext);
        // Kept in a field so notifyChangeData(0) can refresh the supplier menu. Each row shows the
        // company name.
        mSupplierAdapter = new SimpleTextAdapter<Supplier>(null, mContext) {
            @Override
            public String provideText(Supplier supplier) {
                return supplier.companyName;
            }
        };

        singleListView.adapter(mSupplierAdapter).onItemClick(new OnFilterItemClickListener<Supplier>() {
            @Override
            public void onItemClick(Supplier item) {
                if (mOnFilterDoneListener != null)
                    mOnFilterDoneListener.onFilterDone(item);
            }
        });

        singleListView.setList(mSupplierList, -1);
        return singleListView;
    }

    private View createWoodsListView() {
        SingleListView<WoodCategory> singleListView = new SingleListView<>(mContext);
        // Kept in a field so notifyChangeData(1) can refresh the category menu. Each row shows the
        // category name.
        mWoodsAdapter = new SimpleTextAdapter<WoodCategory>(null, mContext) {
            @Override
            public String provideText(WoodCategory woodCategory) {
                return woodCategory.name;
            }
        };

        singleListView.adapter(mWoodsAdapter).onItemClick(new OnFilterItemClickListener<WoodCategory>() {
            @Override
            public void onItemClick(WoodCategory item) {
                if (mOnFilterDoneListener != null)
                    mOnFilterDoneListener.onFilterDone(item);
            }
        });

        singleListView.setList(mWoodCategories, -1);
        return singleListView;
    }

    private View createSingleListView() {
        // This adapter is local, so notifyChangeData has no way to refresh the sort menu.
        SimpleTextAdapter<SortProperty> adapter =  new SimpleTextAdapter<SortProperty>(null, mContext) {
            @Override
            public String provideText(SortProperty sortProperty) {
                return sortProperty.name;
            }

            @Override
            protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
                // The same value pads the left, top and bottom, which is 15dp on each, and the
                // right side has no padding.
                int paddingTopAndBottom = UIUtil.dp(mContext, 15);
                checkedTextView.setPadding(paddingTopAndBottom, paddingTopAndBottom, 0, paddingTopAndBottom);
            }
        };

        adapter.setWidthWeight(1);

        SingleListView<SortProperty> singleListView = new SingleListView<>(mContext)
                .adapter(adapter)
                .onItemClick(new OnFilterItemClickListener<SortProperty>() {
                    @Override
                    public void onItemClick(SortProperty item) {
                        if (mOnFilterDoneListener != null)
                            mOnFilterDoneListener.onFilterDone(item);
                    }
                });

        // This takes whatever list setSortProperties last stored, so that setter has to run before
        // menu 2 is built.
        singleListView.setList(mSortProperties, -1);
        return singleListView;
    }

    private View createDoubleFilterView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_wood_filter, null);
        final TagFlowLayout lengthFLayout = (TagFlowLayout) view.findViewById(R.id.view_wood_filter_length_flowLayout);
        final TagFlowLayout diameterFLayout = (TagFlowLayout) view.findViewById(R.id.view_wood_filter_diameter_flowLayout);
        Button cancelBtn = (Button) view.findViewById(R.id.view_wood_filter_cancel_btn);
        Button okBtn = (Button) view.findViewById(R.id.view_wood_filter_confirm_btn);
        final TextView lengthTv = (TextView) view.findViewById(R.id.view_wood_filter_length_tv);
        final TextView diameterTv = (TextView) view.findViewById(R.id.view_wood_filter_diameter_tv);
        final EditText beginLengthEt = (EditText) view.findViewById(R.id.view_wood_filter_begin_length_et);
        final EditText endLengthEt = (EditText) view.findViewById(R.id.view_wood_filter_end_length_et);
        final EditText beginDiameterEt = (EditText) view.findViewById(R.id.view_wood_filter_begin_diameter_et);
        final EditText endDiameterEt = (EditText) view.findViewById(R.id.view_wood_filter_end_diameter_et);

        // Each panel build makes new preset lists: seven length tags and nine diameter tags.
        final List<RangeFilter> lengthList = getLengthFilters();
        final List<RangeFilter> diameterList = getDiameterFilters();

        final RangeTagAdapter lengthTagAdapter = new RangeTagAdapter(lengthList,mContext);
        final RangeTagAdapter diameterTagAdater = new RangeTagAdapter(diameterList,mContext);
        lengthFLayout.setAdapter(lengthTagAdapter);
        diameterFLayout.setAdapter(diameterTagAdater);


        // Cancel only resets the widgets and reports null. It leaves mRangeFilter as it is, and
        // the next confirm clears that anyway.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only happens when a listener is set; then the labels and typed fields
                // reset, both tag layouts redraw, and null is reported as "no range".
                if (mOnFilterDoneListener != null){
                    lengthTv.setText("");
                    diameterTv.setText("");
                    beginLengthEt.setText("");
                    endLengthEt.setText("");
                    beginDiameterEt.setText("");
                    endDiameterEt.setText("");
                    diameterFLayout.onChanged();
                    lengthFLayout.onChanged();
                    mOnFilterDoneListener.onRangeFilter(null);
                }

            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnFilterDoneListener != null){
                    // Each confirm starts from no range, so only what the panel shows now counts.
                    mRangeFilter.beginLength = mRangeFilter.endLength = null;
                    mRangeFilter.beginDiameter = mRangeFilter.endDiameter = null;
                    // The tag layouts report selected positions as a set of indices into the
                    // preset lists.
                    Set<Integer> lengthSets = lengthFLayout.getSelectedList();
                    if (lengthSets != null && !lengthSets.isEmpty()) {
                        // The loop keeps the last position in the set's iteration order. A set {2}
                        // gives index 2, the "4-6" tag, which has begin "4" and end "6".
                        int index = 0;
                        for (int position:lengthSets){
                            index = position;
                        }

                        // Preset lengths are written into mRangeFilter, which is one instance
                        // reused across every confirm and cleared at its start.
                        RangeFilter filter = lengthTagAdapter.getItem(index);
                        mRangeFilter.beginLength = filter.beginLength;
                        mRangeFilter.endLength = filter.endLength;
                    }

                    Set<Integer> diameterSets = diameterFLayout.getSelectedList();
                    if (diameterSets != null && !diameterSets.isEmpty()) {
                        int index = 0;
                        for (int position:diameterSets){
                            index = position;
                        }

                        RangeFilter filter = diameterTagAdater.getItem(index);
                        mRangeFilter.beginDiameter = filter.beginDiameter;
                        mRangeFilter.endDiameter = filter.endDiameter;
                    }

                    // Typed text is read after the presets so that it can override them.
                    String beginLength = beginLengthEt.getText().toString();
                    String endLength = endLengthEt.getText().toString();
                    String beginDiameter = beginDiameterEt.getText().toString();
                    String endDiameter = endDiameterEt.getText().toString();

                    // If either length field holds text, both typed values replace the preset,
                    // including an empty one. Typing begin "5" with the end left blank over the
                    // "4-6" tag gives beginLength "5" and endLength "".
                    if (!TextUtils.isEmpty(beginLength) || !TextUtils.isEmpty(endLength)){
                        mRangeFilter.beginLength = beginLength;
                        mRangeFilter.endLength = endLength;
                    }

                    // Diameter follows the same rule, so typed text in either field replaces both
                    // preset bounds.
                    if (!TextUtils.isEmpty(beginDiameter) || !TextUtils.isEmpty(endDiameter)){
                        mRangeFilter.beginDiameter = beginDiameter;
                        mRangeFilter.endDiameter = endDiameter;
                    }

                    // When nothing is selected and nothing is typed, all four bounds are null, but
                    // the filter object itself is still passed. Cancel is the path that reports
                    // null.
                    mOnFilterDoneListener.onRangeFilter(mRangeFilter);
                }

            }
        });

        lengthFLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                RangeFilter item = lengthTagAdapter.getItem(position);
                // The label shows the tapped tag's text when its position is in the selected set,
                // and it is cleared otherwise, so deselecting a tag empties the label.
                lengthTv.setText(lengthFLayout.getSelectedList().contains(position) ? item.displayValue : "");
                return false;
            }
        });

        diameterFLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                RangeFilter item = diameterTagAdater.getItem(position);
                diameterTv.setText(diameterFLayout.getSelectedList().contains(position) ? item.displayValue : "");
                return false;
            }
        });

        return view;
    }

    /**
     * Seven length presets in ascending order, given as string bounds. The first has only an end
     * and the last has only a begin, so both ends are open.
     */
    private List<RangeFilter> getLengthFilters(){
        List<RangeFilter> list = new ArrayList<>();


        RangeFilter rangeFilter = new RangeFilter();
        rangeFilter.endLength = "2";
        rangeFilter.displayValue = "2以下";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginLength = "2";
        rangeFilter.endLength = "4";
        rangeFilter.displayValue = "2-4";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginLength = "4";
        rangeFilter.endLength = "6";
        rangeFilter.displayValue = "4-6";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginLength = "6";
        rangeFilter.endLength = "8";
        rangeFilter.displayValue = "6-8";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginLength = "8";
        rangeFilter.endLength = "10";
        rangeFilter.displayValue = "8-10";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginLength = "10";
        rangeFilter.endLength = "13";
        rangeFilter.displayValue = "10-13";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginLength = "13";
        rangeFilter.displayValue = "13以上";
        list.add(rangeFilter);

        return list;
    }

    /**
     * Nine diameter presets in steps of 10, from an end-only "80" up to a begin-only "150", with
     * each inner range sharing its bounds with its neighbours.
     */
    private List<RangeFilter> getDiameterFilters(){
        List<RangeFilter> list = new ArrayList<>();


        RangeFilter rangeFilter = new RangeFilter();
        rangeFilter.endDiameter = "80";
        rangeFilter.displayValue = "80以下";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "80";
        rangeFilter.endDiameter = "90";
        rangeFilter.displayValue = "80-90";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "90";
        rangeFilter.endDiameter = "100";
        rangeFilter.displayValue = "90-100";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "100";
        rangeFilter.endDiameter = "110";
        rangeFilter.displayValue = "100-110";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "110";
        rangeFilter.endDiameter = "120";
        rangeFilter.displayValue = "110-120";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "120";
        rangeFilter.endDiameter = "130";
        rangeFilter.displayValue = "120-130";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "130";
        rangeFilter.endDiameter = "140";
        rangeFilter.displayValue = "130-140";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "140";
        rangeFilter.endDiameter = "150";
        rangeFilter.displayValue = "140-150";
        list.add(rangeFilter);

        rangeFilter = new RangeFilter();
        rangeFilter.beginDiameter = "150";
        rangeFilter.displayValue = "150以上";
        list.add(rangeFilter);

        return list;
    }

    public List<SortProperty> getSortProperties() {
        return mSortProperties;
    }

    /**
     * The list is kept as given and is used only the next time menu 2 is built.
     */
    public void setSortProperties(List<SortProperty> sortProperties) {
        mSortProperties = sortProperties;
    }

    public List<WoodCategory> getWoodCategories() {
        return mWoodCategories;
    }

    public List<Supplier> getSupplierList() {
        return mSupplierList;
    }

    /**
     * Positions 0 and 1 need getView to have built their menus first, because the adapters are
     * assigned there. Any other position does nothing.
     */
    public void notifyChangeData(int position) {
        switch (position) {
            case 0:
                mSupplierAdapter.notifyDataSetChanged();
                break;

            case 1:
                mWoodsAdapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * One listener at a time, and each call replaces the previous one. Passing null stops every
     * report.
     */
    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener){
        mOnFilterDoneListener = onFilterDoneListener;
    }

    /**
     * Overloads are chosen by the item type of the menu that was tapped. onRangeFilter receives
     * null from cancel and the shared mRangeFilter from confirm.
     */
    public interface OnFilterDoneListener{
        void onFilterDone(Supplier supplier);
        void onFilterDone(WoodCategory woodCategory);
        void onFilterDone(SortProperty sortProperty);
        void onRangeFilter(RangeFilter rangeFilter);
    }
}
