/*
 * Supplier plus a checked flag for selection state.
 */
package com.renvovan.wood_android.model;

public class CheckedSupplier extends Supplier {
    public boolean checked;
}
