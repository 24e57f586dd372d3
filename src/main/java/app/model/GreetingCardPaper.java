package app.model;

import com.google.android.gms.internal.measurement.c3_2;
import com.wellevex.pokamax.data.PaperId;

import java.time.Instant;

import o1.d0_2;

public final class GreetingCardPaper extends Paper {

    public final PaperId id;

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
        ac.l_2.f(paperId, "id");
        ac.l_2.f(name, "name");
        ac.l_2.f(createdAt, "createdAt");
        ac.l_2.f(updatedAt, "updatedAt");
        super(paperId);
        this.id = paperId;
        this.innerPicture = innerPicture;
        this.innerPictureLid = innerPictureLid;
        this.backPicture = backPicture;
        this.name = name;
        this.sorting = sorting;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @Override
    public final PaperId getPaperId() {
        return this.id;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GreetingCardPaper)) {
            return false;
        }
        GreetingCardPaper greetingCardPaper = (GreetingCardPaper) obj;
        if (!ac.l_2.a(this.id, greetingCardPaper.id)) {
            return false;
        }
        if (!ac.l_2.a(this.innerPicture, greetingCardPaper.innerPicture)) {
            return false;
        }
        if (!ac.l_2.a(this.innerPictureLid, greetingCardPaper.innerPictureLid)) {
            return false;
        }
        if (!ac.l_2.a(this.backPicture, greetingCardPaper.backPicture)) {
            return false;
        }
        if (!ac.l_2.a(this.name, greetingCardPaper.name)) {
            return false;
        }
        if (this.sorting != greetingCardPaper.sorting) {
            return false;
        }
        return ac.l_2.a(this.createdAt, greetingCardPaper.createdAt) && ac.l_2.a(this.updatedAt, greetingCardPaper.updatedAt);
    }

    @Override
    public final int hashCode() {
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
        return this.updatedAt.hashCode() + ((this.createdAt.hashCode() + c3_2.b(this.sorting, d0_2.a(this.name, (innerLidHash + backHash) * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        return "GreetingCardPaper(id=" + this.id + ", innerPicture=" + this.innerPicture + ", innerPictureLid=" + this.innerPictureLid + ", backPicture=" + this.backPicture + ", name=" + this.name + ", sorting=" + this.sorting + ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt + ")";
    }
}
