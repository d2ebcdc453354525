package com.renvovan.wood_android.filter;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class SearchSpellComparator implements Comparator<ISearchable> {

    /**
     * Collator instances are not thread-safe, so this comparator should not be shared across
     * threads while sorting.
     */
    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(ISearchable obj1, ISearchable obj2) {
        int res = 0;
        if (obj1 == null) {
            res = (obj2 == null) ? 0 : 1;
        } else if (obj2 == null) {
            res = -1;
        } else if (TextUtils.isEmpty(obj1.getShowName())) {
            res = TextUtils.isEmpty(obj2.getShowName()) ? 0 : 1;
        } else if (TextUtils.isEmpty(obj2.getShowName())) {
            res = -1;
        } else {
            boolean b1 = obj1.isFirstCharChinese();
            boolean b2 = obj2.isFirstCharChinese();
            if (b1 && !b2) {
                res = 1;
            } else if (!b1 && b2) {
                res = -1;
            } else {
                res = collator.compare(obj1.getShowName(), obj2.getShowName());

            }
        }
        return res;
    }
}
