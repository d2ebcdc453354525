/*
 * Length and diameter bounds as strings, plus a label for display.
 */
package com.renvovan.wood_android.model;

public class RangeFilter{
    public String beginLength;
    public String endLength;
    public String beginDiameter;
    public String endDiameter;
    public String displayValue;

}
