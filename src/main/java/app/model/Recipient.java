/*
 * Immutable link between a recipient identifier, an optional contact held as addresseeId, the
 * recipient's name and the order it belongs to. Equality and hashing cover all four fields.
 */
package app.model;

import com.wellevex.pokamax.data.ContactId;
import com.wellevex.pokamax.data.OrderId;
import com.wellevex.pokamax.data.RecipientId;

import kotlin.jvm.internal.Intrinsics;

public final class Recipient {
    public final RecipientId recipientId;
    public final ContactId addresseeId;
    public final String recipientName;
    public final OrderId orderId;

    /**
     * The constructor parameter for recipientId is named id, matching the id label in toString.
     */
    public Recipient(RecipientId id, ContactId addresseeId, String recipientName, OrderId orderId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(recipientName, "recipientName");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.recipientId = id;
        // addresseeId is the only unchecked field and may be null; hashCode maps that to 0.
        this.addresseeId = addresseeId;
        this.recipientName = recipientName;
        this.orderId = orderId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Recipient)) return false;

        Recipient recipient = (Recipient) o;

        // Equal only when all four fields match; areEqual lets the nullable addresseeId compare
        // without throwing.
        if (!Intrinsics.areEqual(recipientId, recipient.recipientId)) return false;
        if (!Intrinsics.areEqual(addresseeId, recipient.addresseeId)) return false;
        if (!Intrinsics.areEqual(recipientName, recipient.recipientName)) return false;
        if (!Intrinsics.areEqual(orderId, recipient.orderId)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: a null addresseeId with recipientId hash r, name hash n and order hash o gives
        // ((r*31+0)*31+n)*31+o.
        int result = recipientId.hashCode();
        result = 31 * result + (addresseeId != null ? addresseeId.hashCode() : 0);
        result = 31 * result + recipientName.hashCode();
        result = 31 * result + orderId.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Recipient(id=" +
                recipientId +
                ", addresseeId=" +
                addresseeId +
                ", recipientName=" +
                recipientName +
                ", orderId=" +
                orderId +
                ')';
    }
}
