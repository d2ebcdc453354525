/*
 * Contract for items listed and searched by display name, pinyin, pinyin initials and an id.
 */
package com.renvovan.wood_android.filter;

import java.util.regex.Pattern;

public interface ISearchable<T> {

    public String getShowName();
    public String[] getPinyins();
    public String[] getShortPinyins();
    public T getId();

    /**
     * Interface fields are implicitly static; this matches one character in the common CJK
     * ideograph range.
     */
    Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]");
    public boolean isFirstCharChinese();

}
