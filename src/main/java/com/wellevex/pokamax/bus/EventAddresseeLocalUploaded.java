/*
 * Signal with no data; its type alone carries the meaning.
 */
package com.wellevex.pokamax.bus;

public class EventAddresseeLocalUploaded {
    public EventAddresseeLocalUploaded() {
    }
}
