/*
 * Pairs the offline order card a complaint concerns with whether the complaint succeeded.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.objects.OfflineOrderCard;

public class EventOrderComplaint {
    public OfflineOrderCard ooc;
    public Boolean success;
    public EventOrderComplaint(OfflineOrderCard ooc, Boolean success) {
        this.ooc = ooc;
        this.success = success;
    }
}
