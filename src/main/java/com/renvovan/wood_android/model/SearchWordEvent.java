/*
 * Pairs a search word with a search type string, both set at construction.
 */
package com.renvovan.wood_android.model;

public class SearchWordEvent {
    public String word;
    public String searchType;

    public SearchWordEvent(String word, String searchType) {
        this.word = word;
        this.searchType = searchType;
    }
}
