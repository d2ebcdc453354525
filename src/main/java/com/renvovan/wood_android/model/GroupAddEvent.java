package com.renvovan.wood_android.model;

/**
 * Event carrying whether a supplier group was added.
 */
public class GroupAddEvent {
    /**
     * Set only in the constructor; there is no setter.
     */
    private boolean add;

    public GroupAddEvent(boolean add){
        this.add = add;
    }

    public boolean isAdd() {
        return add;
    }
}
