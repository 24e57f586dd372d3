/*
 * Carries an order id with a success flag and error text; the constructor order is success, error,
 * orderId.
 */
package com.wellevex.pokamax.bus;

public class EventOrderInvisible {
    public Boolean success;
    public String error;
    public String orderId;
    public EventOrderInvisible(Boolean success, String error, String orderId) {
        this.orderId = orderId;
        this.success = success;
        this.error = error;
    }
}
