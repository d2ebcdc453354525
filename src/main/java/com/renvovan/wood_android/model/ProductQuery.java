/*
 * Query parameters for a product list: page and size, sort field and direction, material,
 * supplier, length and diameter bounds, and search text.
 */
package com.renvovan.wood_android.model;

public class ProductQuery {

    public int page;
    public int size;
    public String sortProperty;
    public String sortType;
    public String material;

    //供应商
    public String supplier;
    public String beginLength;
    public String endLength;
    public String beginDiameter;
    public String endDiameter;
    public String searchString;
}
