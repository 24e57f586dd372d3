/*
 * Carries whether initialization succeeded as a boxed Boolean flag.
 */
package com.wellevex.pokamax.bus;

public class EventInitialized {
    public Boolean success;
    public EventInitialized(Boolean success) {
        this.success = success;
    }
}
