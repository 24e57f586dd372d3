/*
 * Carries a new avatar's URL together with a boxed success flag.
 */
package com.wellevex.pokamax.bus;

public class EventNewAvatar {
    public Boolean success;
    public String url;
    public EventNewAvatar(Boolean success, String url) {
        this.success = success;
        this.url = url;
    }
}
