/*
 * Carries an avatar upload result as a boxed success flag.
 */
package com.wellevex.pokamax.bus;

public class EventAvatarUpload {
    public Boolean success;
    public EventAvatarUpload(Boolean success) {
        this.success = success;
    }
}
