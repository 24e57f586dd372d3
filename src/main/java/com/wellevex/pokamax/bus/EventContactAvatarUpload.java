/*
 * Carries a contact avatar upload's success flag and URL; the constructor takes success first,
 * then url.
 */
package com.wellevex.pokamax.bus;

public class EventContactAvatarUpload {
    public Boolean success;
    public String url;
    public EventContactAvatarUpload(Boolean success, String url) {
        this.url = url;
        this.success = success;
    }
}
