/*
 * Signal with no fields; its type is the whole message.
 */
package com.wellevex.pokamax.bus;

public class EventLogin {
    public EventLogin() {
    }
}
