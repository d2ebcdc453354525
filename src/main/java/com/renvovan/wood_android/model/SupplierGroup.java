/*
 * Searchable, checkable supplier group. groupName drives the name, pinyin and short-pinyin
 * lookups, and the two derived arrays are built on first request and then cached.
 */
package com.renvovan.wood_android.model;

import android.text.TextUtils;

import com.renvovan.wood_android.filter.ISearchable;

/**
 * 供应商分组，可勾选，可按名称搜索。
 * 没有拼音库：拼音即名称的小写形式，简拼取每个汉字及每个单词的首字母；由于Gson不调用构造方法，按需计算。
 */
public class SupplierGroup implements ISearchable<String> {
    public String id;

    //分组名称
    public String groupName;

    public boolean checked;

    /**
     * transient so Gson skips these caches; they stay null until first asked for.
     */
    private transient String[] pinyins;
    private transient String[] shortPinyins;

    @Override
    public String getShowName() {
        return groupName;
    }

    @Override
    public String[] getPinyins() {
        if (pinyins == null) {
            pinyins = new String[]{groupName == null ? "" : groupName.toLowerCase()};
        }
        return pinyins;
    }

    @Override
    public String[] getShortPinyins() {
        // Keeps each character chinesePattern matches and the first character of each run of
        // letters or digits; for example "wood tools-2" gives "wt2".
        if (shortPinyins == null) {
            String name = getPinyins()[0];
            StringBuilder sb = new StringBuilder();
            boolean inWord = false;
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (chinesePattern.matcher(String.valueOf(c)).matches()) {
                    sb.append(c);
                    inWord = false;
                } else if (Character.isLetterOrDigit(c)) {
                    if (!inWord) {
                        sb.append(c);
                    }
                    inWord = true;
                } else {
                    inWord = false;
                }
            }
            shortPinyins = new String[]{sb.toString()};
        }
        return shortPinyins;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean isFirstCharChinese() {
        // False for a null or empty name; otherwise only the first character is tested.
        return !TextUtils.isEmpty(groupName)
                && chinesePattern.matcher(groupName.substring(0, 1)).matches();
    }
}
