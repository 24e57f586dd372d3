/*
 * Pairs the offline order card being deleted with whether the deletion succeeded.
 */
package com.wellevex.pokamax.bus;

import com.wellevex.pokamax.objects.OfflineOrderCard;

public class EventOrderDelete {
    public OfflineOrderCard ooc;
    public Boolean success;
    public EventOrderDelete(OfflineOrderCard ooc, Boolean success) {
        this.ooc = ooc;
        this.success = success;
    }
}
