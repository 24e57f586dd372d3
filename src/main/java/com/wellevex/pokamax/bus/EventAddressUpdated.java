/*
 * Carries the id of an updated address in a public field.
 */
package com.wellevex.pokamax.bus;

public class EventAddressUpdated {
    public Long addressId;
    public EventAddressUpdated(Long addressId) {
        this.addressId = addressId;
    }
}
