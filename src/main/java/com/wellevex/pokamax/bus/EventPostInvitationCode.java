/*
 * Carries the outcome of posting an invitation code as a success flag and a message.
 */
package com.wellevex.pokamax.bus;

public class EventPostInvitationCode {
    public Boolean success;
    public String message;
    public EventPostInvitationCode(Boolean success, String message) {
        this.success = success;
        this.message = message;
    }
}
