/*
 * Carries offline orders as a fresh copy of the list given, so the event's list is never null; a
 * null argument gives an empty list.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.objects.OfflineOrder;

import java.util.ArrayList;

public class EventLoadOfflineOrders {
    public ArrayList<OfflineOrder> offlineOrders;
    public EventLoadOfflineOrders(ArrayList<OfflineOrder> orders) {
        offlineOrders = new ArrayList<OfflineOrder>();
        if (orders != null) {
            offlineOrders.addAll(orders);
        }
    }
}
