/*
 * Orders searchable items: nulls go last, then items with an empty show name. Among the rest,
 * items whose isFirstCharChinese is false come before those where it is true, and each group is
 * sorted by a Chinese-locale Collator.
 */
package com.renvovan.wood_android.filter;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SearchSpellComparator implements Comparator<ISearchable> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ISearchable first, ISearchable second) {
        int res = 0;
        // Two nulls compare equal; a lone null sorts after the non-null side, so it returns 1 when
        // only first is null.
        if (first == null) {
            res = (second == null) ? 0 : 1;
        } else if (second == null) {
            res = -1;
        } else if (TextUtils.isEmpty(first.getShowName())) {
            res = TextUtils.isEmpty(second.getShowName()) ? 0 : 1;
        } else if (TextUtils.isEmpty(second.getShowName())) {
            res = -1;
        } else {
            boolean firstChinese = first.isFirstCharChinese();
            boolean secondChinese = second.isFirstCharChinese();
            // Example: a false item against a true item gives -1 here, so the false item is listed
            // first whatever the collator would say.
            if (firstChinese && !secondChinese) {
                res = 1;
            } else if (!firstChinese && secondChinese) {
                res = -1;
            } else {
                res = collator.compare(first.getShowName(), second.getShowName());

            }
        }
        return res;
    }
}
