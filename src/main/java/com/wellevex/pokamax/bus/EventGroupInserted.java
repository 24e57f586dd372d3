/*
 * Carries the id of an inserted group in a public field.
 */
package com.wellevex.pokamax.bus;

public class EventGroupInserted {
    public Long groupId;
    public EventGroupInserted(Long groupId) {
        this.groupId = groupId;
    }
}
