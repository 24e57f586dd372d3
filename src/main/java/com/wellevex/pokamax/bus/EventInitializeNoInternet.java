/*
 * Signal with no fields; receiving the type is the whole message.
 */
package com.wellevex.pokamax.bus;

public class EventInitializeNoInternet {
    public EventInitializeNoInternet() {
    }
}
