package app.model;

import com.google.android.gms.internal.measurement.c3_2;
import com.wellevex.pokamax.data.DraftId;

import o1.d0_2;

public final class FrontImage {

    /**
     * The original picture of a front card
     */
    public final String originalPath;

    /**
     * The cropped version of the selected front card image
     */
    public final String croppedPath;

    public final int position;

    /**
     * The id of the draft this image belongs to
     */
    public final DraftId parentId;

    public FrontImage(String originalPath, String croppedPath, int position, DraftId parentId) {
        ac.l_2.f(originalPath, "originalPath");
        ac.l_2.f(croppedPath, "croppedPath");
        ac.l_2.f(parentId, "parentId");
        this.originalPath = originalPath;
        this.croppedPath = croppedPath;
        this.position = position;
        this.parentId = parentId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrontImage)) {
            return false;
        }
        FrontImage frontImage = (FrontImage) obj;
        if (!ac.l_2.a(this.originalPath, frontImage.originalPath)) {
            return false;
        }
        if (!ac.l_2.a(this.croppedPath, frontImage.croppedPath)) {
            return false;
        }
        if (this.position != frontImage.position) {
            return false;
        }
        return ac.l_2.a(this.parentId, frontImage.parentId);
    }

    @Override
    public final int hashCode() {
        return this.parentId.hashCode() + c3_2.b(this.position, d0_2.a(this.croppedPath, this.originalPath.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "FrontImage(originalPath=" + this.originalPath + ", croppedPath=" + this.croppedPath + ", position=" + this.position + ", parentId=" + this.parentId + ")";
    }
}
