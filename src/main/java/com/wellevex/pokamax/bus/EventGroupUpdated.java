/*
 * Carries the id of an updated group in a public field.
 */
package com.wellevex.pokamax.bus;

public class EventGroupUpdated {
    public Long groupId;
    public EventGroupUpdated(Long groupId) {
        this.groupId = groupId;
    }
}
