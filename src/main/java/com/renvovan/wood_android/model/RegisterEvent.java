/*
 * Holds a registered flag given at construction; the field stays public and can be changed.
 */
package com.renvovan.wood_android.model;

public class RegisterEvent {
    public boolean registered;

    public RegisterEvent(boolean registered){
        this.registered = registered;
    }
}
