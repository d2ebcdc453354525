/*
 * Holds one shared SearchSpellComparator for sorting searchable items.
 */
package com.renvovan.wood_android.filter;

import java.util.Comparator;

public class ComparatorUtils {

    public static final Comparator<ISearchable> searchComparator = new SearchSpellComparator();
}
