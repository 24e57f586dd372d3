/*
 * Carries the id of a deleted group in a public field.
 */
package com.wellevex.pokamax.bus;

public class EventGroupDeleted {
    public Long groupId;
    public EventGroupDeleted(Long groupId) {
        this.groupId = groupId;
    }
}
