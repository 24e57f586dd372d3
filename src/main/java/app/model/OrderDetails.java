/*
 * Immutable pairing of an order identifier with a payment URL, compared and hashed by both fields.
 */
package app.model;

import com.wellevex.pokamax.data.OrderId;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDetails {
    public final OrderId orderId;
    public final String paymentUrl;

    public OrderDetails(OrderId orderId, String paymentUrl) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.orderId = orderId;
        // paymentUrl is not checked and may be null; equals and hashCode both accept that.
        this.paymentUrl = paymentUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderDetails)) return false;

        OrderDetails that = (OrderDetails) o;

        if (!Intrinsics.areEqual(this.orderId, that.orderId)) return false;
        if (!Intrinsics.areEqual(paymentUrl, that.paymentUrl)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = orderId.hashCode();
        // A null paymentUrl contributes 0, so the result is then simply orderId's hash times 31.
        result = 31 * result + (paymentUrl != null ? paymentUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrderDetails(orderId=" + orderId + ", paymentUrl=" + paymentUrl + ')';
    }
}
