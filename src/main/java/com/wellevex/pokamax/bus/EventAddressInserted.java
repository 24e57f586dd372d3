/*
 * Carries the id of a newly inserted address in a public field.
 */
package com.wellevex.pokamax.bus;

public class EventAddressInserted {
    public Long id;
    public EventAddressInserted(Long id) {
        this.id = id;
    }
}
