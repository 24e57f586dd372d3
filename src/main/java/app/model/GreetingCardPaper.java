/*
 * Describes one greeting-card paper type as an immutable Paper subtype: its id, three optional
 * pictures, a name, a sorting value and two timestamps. The id is passed to Paper and also kept
 * here, and getPaperId returns this copy. equals, hashCode and toString cover the eight fields
 * declared in this class.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.PaperId;

import java.time.Instant;


public final class GreetingCardPaper extends Paper {

    public final PaperId id;

    /**
     * The three picture fields are nullable: the constructor does not check them, and hashCode
     * counts null as 0.
     */
    public final PaperPicture innerPicture;

    public final PaperPicture innerPictureLid;

    public final PaperPicture backPicture;

    public final String name;

    public final int sorting;

    public final Instant createdAt;

    public final Instant updatedAt;

    public GreetingCardPaper(
        PaperId paperId,
        PaperPicture innerPicture,
        PaperPicture innerPictureLid,
        PaperPicture backPicture,
        String name,
        int sorting,
        Instant createdAt,
        Instant updatedAt
    ) {
        // Java requires the superclass call first, so Paper receives paperId before the null check
        // below runs.
        super(paperId);
        Intrinsics.checkNotNullParameter(paperId, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(createdAt, "createdAt");
        Intrinsics.checkNotNullParameter(updatedAt, "updatedAt");
        this.id = paperId;
        this.innerPicture = innerPicture;
        this.innerPictureLid = innerPictureLid;
        this.backPicture = backPicture;
        this.name = name;
        this.sorting = sorting;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    /**
     * Returns the field set in this constructor, which is the same reference handed to Paper.
     */
    @Override
    public final PaperId getPaperId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Accepts only GreetingCardPaper, so any other object is unequal even if it reports the
        // same paper id.
        if (!(obj instanceof GreetingCardPaper)) {
            return false;
        }
        GreetingCardPaper greetingCardPaper = (GreetingCardPaper) obj;
        if (!Intrinsics.areEqual(this.id, greetingCardPaper.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.innerPicture, greetingCardPaper.innerPicture)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.innerPictureLid, greetingCardPaper.innerPictureLid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backPicture, greetingCardPaper.backPicture)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, greetingCardPaper.name)) {
            return false;
        }
        if (this.sorting != greetingCardPaper.sorting) {
            return false;
        }
        return Intrinsics.areEqual(this.createdAt, greetingCardPaper.createdAt) && Intrinsics.areEqual(this.updatedAt, greetingCardPaper.updatedAt);
    }

    @Override
    public final int hashCode() {
        // Applies a 31-multiplier hash in declaration order, with each null picture adding 0. The
        // two timestamps are folded in last.
        int idHash = this.id.hashCode() * 31;
        PaperPicture inner = this.innerPicture;
        int innerHash = (idHash + (inner == null ? 0 : inner.hashCode())) * 31;
        PaperPicture innerLid = this.innerPictureLid;
        int innerLidHash = (innerHash + (innerLid == null ? 0 : innerLid.hashCode())) * 31;
        PaperPicture back = this.backPicture;
        int backHash = 0;
        if (back != null) {
            backHash = back.hashCode();
        }
        return this.updatedAt.hashCode() + ((this.createdAt.hashCode() + (((innerLidHash + backHash) * 31 + this.name.hashCode()) * 31 + Integer.hashCode(this.sorting)) * 31) * 31);
    }

    @Override
    public final String toString() {
        return "GreetingCardPaper(id=" + this.id + ", innerPicture=" + this.innerPicture + ", innerPictureLid=" + this.innerPictureLid + ", backPicture=" + this.backPicture + ", name=" + this.name + ", sorting=" + this.sorting + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
