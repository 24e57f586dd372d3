/*
 * Bundles an Order with its OrderDetails, which may be null, and its list of FullRecipient
 * entries. Equality, hash and toString each cover all three fields.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.Order;
import app.model.OrderDetails;

public final class FullOrder {

    public final Order order;

    public final OrderDetails details;

    public final List<FullRecipient> recipients;

    /**
     * Only recipients is null-checked. details may be null, which equals (via Intrinsics.areEqual)
     * and hashCode both handle.
     */
    public FullOrder(Order order, OrderDetails details, ArrayList recipients) {
        Intrinsics.checkNotNullParameter(recipients, "recipients");
        this.order = order;
        this.details = details;
        this.recipients = recipients;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FullOrder)) {
            return false;
        }
        FullOrder fullOrder = (FullOrder) other;
        if (!Intrinsics.areEqual(this.order, fullOrder.order)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.details, fullOrder.details)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.recipients, fullOrder.recipients)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = this.order.hashCode() * 31;
        OrderDetails orderDetails = this.details;
        // A null details contributes 0; for example order hash 2, no details and recipients hash 5
        // give (2*31+0)*31+5 = 1927.
        return this.recipients.hashCode() + ((hash + (orderDetails == null ? 0 : orderDetails.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "FullOrder(order=" + this.order + ", details=" + this.details + ", recipients=" + this.recipients + ")";
    }
}
