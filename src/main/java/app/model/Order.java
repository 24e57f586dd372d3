/*
 * Immutable value record for an order. The constructor rejects null for every reference field, so
 * all eight fields are non-null after construction, and they stay fixed because each is final.
 * Equality compares all eight fields and hashCode folds the same eight in the same order, which
 * keeps the two consistent; toString prints them all, with the identifier labelled id.
 */
package app.model;

import com.wellevex.pokamax.data.OrderId;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class Order {
    public final OrderId orderId;
    public final String origin;
    public final int productId;
    public final String payment;
    public final int cardCount;
    public final String thumbUrl;
    public final Instant createdAt;
    public final Instant updatedAt;

    public Order(OrderId id,
                 String origin,
                 int productId,
                 String payment,
                 int cardCount,
                 String thumbUrl,
                 Instant createdAt,
                 Instant updatedAt) {
        // Each check throws before any field is assigned, so a partly built order is never
        // observed; productId and cardCount are primitives and need no check.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(payment, "payment");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.orderId = id;
        this.origin = origin;
        this.productId = productId;
        this.payment = payment;
        this.cardCount = cardCount;
        this.thumbUrl = thumbUrl;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Order)) return false;

        Order order = (Order) o;

        // areEqual is null-safe, though the constructor already guarantees non-null here; fields
        // are compared in declaration order and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.orderId, order.orderId)) return false;
        if (!Intrinsics.areEqual(origin, order.origin)) return false;
        if (productId != order.productId) return false;
        if (!Intrinsics.areEqual(payment, order.payment)) return false;
        if (cardCount != order.cardCount) return false;
        if (!Intrinsics.areEqual(thumbUrl, order.thumbUrl)) return false;
        if (!Intrinsics.areEqual(createdAt, order.createdAt)) return false;
        if (!Intrinsics.areEqual(updatedAt, order.updatedAt)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // No null guards are needed because construction rejected nulls; each step multiplies by
        // 31 and adds the next field, with the two ints added as their raw values.
        int hash = orderId.hashCode();
        hash = 31 * hash + origin.hashCode();
        hash = 31 * hash + productId;
        hash = 31 * hash + payment.hashCode();
        hash = 31 * hash + cardCount;
        hash = 31 * hash + thumbUrl.hashCode();
        hash = 31 * hash + createdAt.hashCode();
        hash = 31 * hash + updatedAt.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return "Order(id=" +
                orderId +
                ", origin=" +
                origin +
                ", productId=" +
                productId +
                ", payment=" +
                payment +
                ", cardCount=" +
                cardCount +
                ", thumbUrl=" +
                thumbUrl +
                ", createdAt=" +
                createdAt +
                ", updatedAt=" +
                updatedAt +
                ')';
    }
}
