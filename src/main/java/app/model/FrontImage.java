/*
 * Immutable record linking a front-card image's original and cropped file paths to its position
 * and owning draft. equals, hashCode and toString cover all four fields.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import com.wellevex.pokamax.data.DraftId;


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

    /**
     * All three reference fields must be non-null. position is not range-checked, so negative
     * values are accepted.
     */
    public FrontImage(String originalPath, String croppedPath, int position, DraftId parentId) {
        Intrinsics.checkNotNullParameter(originalPath, "originalPath");
        Intrinsics.checkNotNullParameter(croppedPath, "croppedPath");
        Intrinsics.checkNotNullParameter(parentId, "parentId");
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
        // Two images with the same paths but a different position or draft are not equal, so
        // moving an image yields a distinct value.
        if (!Intrinsics.areEqual(this.originalPath, frontImage.originalPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.croppedPath, frontImage.croppedPath)) {
            return false;
        }
        if (this.position != frontImage.position) {
            return false;
        }
        return Intrinsics.areEqual(this.parentId, frontImage.parentId);
    }

    @Override
    public final int hashCode() {
        // Folds the four fields with multiplier 31 in declaration order, matching equals.
        return this.parentId.hashCode() + ((this.originalPath.hashCode() * 31 + this.croppedPath.hashCode()) * 31 + Integer.hashCode(this.position)) * 31;
    }

    @Override
    public final String toString() {
        return "FrontImage(originalPath=" + this.originalPath + ", croppedPath=" + this.croppedPath + ", position=" + this.position + ", parentId=" + this.parentId + ")";
    }
}
