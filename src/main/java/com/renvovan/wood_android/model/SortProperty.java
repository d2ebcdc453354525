/*
 * Sort option pairing a display name with a value; the two-argument constructor takes name before
 * value.
 */
package com.renvovan.wood_android.model;

public class SortProperty {
    public String value;
    public String name;

    public SortProperty(String name, String value){
        this.name = name;
        this.value = value;
    }

    public SortProperty(){

    }
}
