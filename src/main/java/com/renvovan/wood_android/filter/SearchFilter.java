/*
 * Filters a pool of searchable items by keyword and publishes the matches into a list the caller
 * also gives to an adapter. addSearchList fills the pool. performFiltering matches and sorts on a
 * worker thread, and publishResults replaces the target list's contents on the UI thread.
 */
package com.renvovan.wood_android.filter;

import android.text.TextUtils;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按名称、拼音、简拼过滤可搜索列表，结果写入与Adapter共用的目标列表
 */
public class SearchFilter extends Filter {

    private final List<ISearchable> mTargetList;
    /**
     * Guarded by its own lock because the worker thread reads it while clear and addSearchList may
     * run elsewhere.
     */
    private final List<ISearchable> mSearchList = new ArrayList<>();

    public SearchFilter(List<ISearchable> target) {
        mTargetList = target;
    }

    public void clear() {
        synchronized (mSearchList) {
            mSearchList.clear();
        }
    }

    public void addSearchList(List<? extends ISearchable> list) {
        synchronized (mSearchList) {
            mSearchList.addAll(list);
        }
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<ISearchable> result = new ArrayList<>();
        // For example " AB " becomes "ab"; null or blank input yields an empty result, which
        // empties the target list.
        String keyword = constraint == null ? "" : constraint.toString().trim().toLowerCase();
        if (!TextUtils.isEmpty(keyword)) {
            synchronized (mSearchList) {
                for (ISearchable item : mSearchList) {
                    if (matches(item, keyword)) {
                        result.add(item);
                    }
                }
            }
            // Collator 非线程安全，排序时加锁
            synchronized (ComparatorUtils.searchComparator) {
                Collections.sort(result, ComparatorUtils.searchComparator);
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    private boolean matches(ISearchable item, String keyword) {
        String name = item.getShowName();
        if (name != null && name.toLowerCase().contains(keyword)) {
            return true;
        }
        // The name is tried first, then any full or short pinyin containing the keyword, each
        // lowercased.
        return contains(item.getPinyins(), keyword) || contains(item.getShortPinyins(), keyword);
    }

    private boolean contains(String[] words, String keyword) {
        if (words != null) {
            for (String word : words) {
                if (word != null && word.toLowerCase().contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Refills the same list object the adapter holds; this method does not notify the adapter.
        mTargetList.clear();
        mTargetList.addAll((List<ISearchable>) results.values);
    }
}
