/*
 * Immutable page marker holding the current page number, an optional next page and the order
 * identifier it belongs to.
 */
package app.model;

import com.wellevex.pokamax.data.OrderId;

import kotlin.jvm.internal.Intrinsics;

public final class OrderPage {
    public final int page;
    /**
     * Boxed so it can be null, which equality and hashing treat as a distinct value.
     */
    public final Integer nextPage;
    public final OrderId orderId;

    public OrderPage(int page, Integer nextPage, OrderId orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.page = page;
        this.nextPage = nextPage;
        this.orderId = orderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderPage)) return false;

        OrderPage page1 = (OrderPage) o;

        if (page != page1.page) return false;
        if (!Intrinsics.areEqual(nextPage, page1.nextPage)) return false;
        if (!Intrinsics.areEqual(orderId, page1.orderId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: page 2, nextPage null and orderId hash h give 2*31+0 = 62, then 62*31+h =
        // 1922+h; int overflow wraps silently.
        int result = Integer.hashCode(page);
        result = 31 * result + (nextPage != null ? nextPage.hashCode() : 0);
        result = 31 * result + orderId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OrderPage(page=" + page + ", nextPage=" + nextPage + ", orderId=" + orderId + ')';
    }
}
