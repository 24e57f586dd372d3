/*
 * Carries whether getting a guest token after logout succeeded, as a boxed flag.
 */
package com.wellevex.pokamax.bus;

public class EventGuestTokenAfterLogout {
    public Boolean success;
    public EventGuestTokenAfterLogout(Boolean success){
        this.success = success;
    }
}
