/*
 * Carries whether a guest login succeeded as a boxed Boolean flag.
 */
package com.wellevex.pokamax.bus;

public class EventGuestLogin {
    public Boolean success;
    public EventGuestLogin(Boolean success){
        this.success = success;
    }
}
