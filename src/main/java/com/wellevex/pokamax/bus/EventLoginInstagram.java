/*
 * Carries the resulting Instagram logged-in state as a boxed Boolean.
 */
package com.wellevex.pokamax.bus;

public class EventLoginInstagram {
    public Boolean loggedIn;

    public EventLoginInstagram(Boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}
