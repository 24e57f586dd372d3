/*
 * Signal with no fields; the type itself is the message.
 */
package com.wellevex.pokamax.bus;

public class EventLoggedInStateChanged {
    public EventLoggedInStateChanged() {
    }
}
