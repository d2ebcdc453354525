/*
 * Carries one completed flag, set at construction but public and mutable.
 */
package com.renvovan.wood_android.model;

public class DownloadEvent {
    public boolean completed;

    public DownloadEvent(boolean completed){
        this.completed = completed;
    }
}
