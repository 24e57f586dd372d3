/*
 * Immutable description of a picture with two timestamps and two URLs, all required non-null by
 * the constructor; equality and hashing cover all four fields in the same order.
 */
package app.model;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class PaperPicture {
    public final Instant createdAt;
    public final Instant updatedAt;
    public final String thumbUrl;
    public final String imageUrl;

    public PaperPicture(Instant createdAt, Instant updatedAt, String thumbUrl, String imageUrl) {
        // These checks run before assignment, so an instance with any null field cannot be
        // created.
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.thumbUrl = thumbUrl;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaperPicture)) return false;

        PaperPicture that = (PaperPicture) o;

        // Two pictures are equal only when both timestamps and both URLs match; areEqual is
        // null-safe, but nulls cannot occur here.
        if (!Intrinsics.areEqual(this.createdAt, that.createdAt)) return false;
        if (!Intrinsics.areEqual(updatedAt, that.updatedAt)) return false;
        if (!Intrinsics.areEqual(thumbUrl, that.thumbUrl)) return false;
        if (!Intrinsics.areEqual(imageUrl, that.imageUrl)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashing without null guards relies on the constructor checks; without them a null field
        // would make this line throw NullPointerException.
        int result = createdAt.hashCode();
        result = 31 * result + updatedAt.hashCode();
        result = 31 * result + thumbUrl.hashCode();
        result = 31 * result + (imageUrl.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "PaperPicture(createdAt=" +
                createdAt +
                ", updatedAt=" +
                updatedAt +
                ", thumbUrl=" +
                thumbUrl +
                ", imageUrl=" +
                imageUrl +
                ')';
    }
}
