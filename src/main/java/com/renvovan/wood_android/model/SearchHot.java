/*
 * Hot search term with its count; it can be built from a term alone or empty.
 */
package com.renvovan.wood_android.model;

public class SearchHot {


    //搜索热词
    public String q;

    //搜索次数
    public String searchCount;

    //如果热词没有上热词队列里
    public String queue;

    public SearchHot(String q){
        this.q = q;
    }

    public SearchHot(){

    }
}
