/*
 * Postcard variant of Paper carrying an optional back picture, a name, a sort key and timestamps.
 * The identifier is stored twice, in the inherited paperId and in cardId, and getPaperId returns
 * cardId; both receive the same constructor argument, so they always agree. Equality and hashing
 * use cardId plus the five own fields and never consult the inherited field.
 */
package app.model;

import com.wellevex.pokamax.data.PaperId;

import java.time.Instant;

import kotlin.jvm.internal.Intrinsics;

public final class PostCardPaper extends Paper {
    public final PaperId cardId;
    public final PaperPicture backPicture;
    public final String name;
    public final int sorting;
    public final Instant createdAt;
    public final Instant updatedAt;

    public PostCardPaper(PaperId id,
                         PaperPicture backPicture,
                         String name,
                         int sorting,
                         Instant createdAt,
                         Instant updatedAt) {
        // Java requires the super call first, so paperId is set before the null check on id runs;
        // a null id still aborts construction with the check's exception.
        super(id);
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.cardId = id;
        // backPicture is not checked and may be null, which equals and hashCode accommodate.
        this.backPicture = backPicture;
        this.name = name;
        this.sorting = sorting;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public PaperId getPaperId() {
        return cardId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PostCardPaper)) return false;

        PostCardPaper that = (PostCardPaper) o;

        if (!Intrinsics.areEqual(this.cardId, that.cardId)) return false;

        if (!Intrinsics.areEqual(backPicture, that.backPicture)) return false;
        if (!Intrinsics.areEqual(name, that.name)) return false;
        // sorting is an int, so plain inequality suffices here.
        if (sorting != that.sorting) return false;
        if (!Intrinsics.areEqual(createdAt, that.createdAt)) return false;

        return Intrinsics.areEqual(updatedAt, that.updatedAt);
    }

    @Override
    public int hashCode() {
        int result = cardId.hashCode();
        result = 31 * result + (backPicture != null ? backPicture.hashCode() : 0);
        result = 31 * result + name.hashCode();
        result = 31 * result + sorting;
        result = 31 * result + createdAt.hashCode();
        result = 31 * result + updatedAt.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PostCardPaper(id=" +
                cardId +
                ", backPicture=" +
                backPicture +
                ", name=" +
                name +
                ", sorting=" +
                sorting +
                ", createdAt=" +
                createdAt +
                ", updatedAt=" +
                updatedAt +
                ')';
    }
}
