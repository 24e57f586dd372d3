/*
 * Carries the id of a deleted address in a public field.
 */
package com.wellevex.pokamax.bus;

public class EventAddressDeleted {
    public Long addressId;
    public EventAddressDeleted(Long addressId) {
        this.addressId = addressId;
    }
}
