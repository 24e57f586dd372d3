/*
 * Typed argument holder for the front-page editor destination, rebuilt from the navigation Bundle
 * by fromBundle. Each of the five keys must be present, or an IllegalArgumentException is thrown.
 * cardType and layoutType must also be non-null, while galleryData and draftId may be null. Object
 * values are read with Bundle.get and cast, but only after checking that their class is Parcelable
 * or Serializable. equals, hashCode and toString cover all five fields.
 */
package front;

import android.os.Bundle;
import android.os.Parcelable;

import com.wellevex.pokamax.data.Draft;
import com.wellevex.pokamax.data.DraftId;
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData;
import com.wellevex.pokamax.ui.draft.edit.LayoutType;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class FragmentEditFrontpageArgs implements NavArgs {
    public final Draft.CardType cardType;
    /**
     * May be null, since fromBundle keeps a null stored value.
     */
    public final ImageData galleryData;
    public final boolean imageIsPortrait;
    public final LayoutType layoutType;
    /**
     * May be null, like galleryData.
     */
    public final DraftId draftId;

    public FragmentEditFrontpageArgs(Draft.CardType cardType,
                                     ImageData galleryData, boolean imageIsPortrait, LayoutType layoutType, DraftId draftId) {
        this.cardType = cardType;
        this.galleryData = galleryData;
        this.imageIsPortrait = imageIsPortrait;
        this.layoutType = layoutType;
        this.draftId = draftId;
    }

    public static final FragmentEditFrontpageArgs fromBundle(Bundle bundle) {
        // The class loader is set first so the bundle can unmarshal this app's own Parcelable
        // classes when the values are read.
        bundle.setClassLoader(FragmentEditFrontpageArgs.class.getClassLoader());
        Draft.CardType cardType;
        if (bundle.containsKey("cardType")) {
            // This check depends only on the class, not on the bundle, so for a given type it
            // either always passes or always throws.
            if (Parcelable.class.isAssignableFrom(Draft.CardType.class) || Serializable.class.isAssignableFrom(Draft.CardType.class)) {
                // A value of another type under this key makes the cast throw ClassCastException.
                cardType = (Draft.CardType) bundle.get("cardType");
            } else {
                throw new UnsupportedOperationException(Draft.CardType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // cardType has no default, so every caller must supply it.
            throw new IllegalArgumentException("Required argument \"cardType\" is missing and does not have an android:defaultValue");
        }
        // A key that is present but holds null is rejected as well, unlike galleryData below.
        if (cardType == null) {
            throw new IllegalArgumentException("Argument \"cardType\" is marked as non-null but was passed a null value.");
        }
        ImageData galleryData;
        if (bundle.containsKey("galleryData")) {
            if (Parcelable.class.isAssignableFrom(ImageData.class) || Serializable.class.isAssignableFrom(ImageData.class)) {
                // Any null read here is kept; there is no null check for galleryData.
                galleryData = (ImageData) bundle.get("galleryData");
            } else {
                throw new UnsupportedOperationException(ImageData.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"galleryData\" is missing and does not have an android:defaultValue");
        }
        boolean imageIsPortrait;
        if (bundle.containsKey("imageIsPortrait")) {
            // getBoolean is reached only after containsKey succeeds, so its false default never
            // replaces a missing key.
            imageIsPortrait = bundle.getBoolean("imageIsPortrait");
        } else {
            throw new IllegalArgumentException("Required argument \"imageIsPortrait\" is missing and does not have an android:defaultValue");
        }
        LayoutType layoutType;
        if (bundle.containsKey("layoutType")) {
            if (Parcelable.class.isAssignableFrom(LayoutType.class) || Serializable.class.isAssignableFrom(LayoutType.class)) {
                layoutType = (LayoutType) bundle.get("layoutType");
            } else {
                throw new UnsupportedOperationException(LayoutType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"layoutType\" is missing and does not have an android:defaultValue");
        }
        // layoutType gets the same non-null rule as cardType.
        if (layoutType == null) {
            throw new IllegalArgumentException("Argument \"layoutType\" is marked as non-null but was passed a null value.");
        }
        DraftId draftId;
        if (bundle.containsKey("draftId")) {
            if (Parcelable.class.isAssignableFrom(DraftId.class) || Serializable.class.isAssignableFrom(DraftId.class)) {
                // draftId, like galleryData, is accepted as null.
                draftId = (DraftId) bundle.get("draftId");
            } else {
                throw new UnsupportedOperationException(DraftId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"draftId\" is missing and does not have an android:defaultValue");
        }
        // Keys are checked in a fixed order: cardType, galleryData, imageIsPortrait, layoutType,
        // draftId. With several keys missing, the first in that order is the one reported.
        return new FragmentEditFrontpageArgs(cardType, galleryData, imageIsPortrait, layoutType, draftId);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FragmentEditFrontpageArgs that = (FragmentEditFrontpageArgs) object;
        // cardType and layoutType are compared by reference with !=.
        if (cardType != that.cardType) {
            return false;
        }
        if (!java.util.Objects.equals(galleryData, that.galleryData)) {
            return false;
        }
        if (imageIsPortrait != that.imageIsPortrait) {
            return false;
        }
        if (layoutType != that.layoutType) {
            return false;
        }
        return java.util.Objects.equals(draftId, that.draftId);
    }

    @Override
    public int hashCode() {
        // hashCode dereferences cardType and layoutType, so the constructor must be given non-null
        // values for both. fromBundle ensures this.
        int result = cardType.hashCode();
        // A null galleryData or draftId hashes as 0, matching Objects.equals, which treats two
        // nulls as equal.
        result = 31 * result + (galleryData != null ? galleryData.hashCode() : 0);
        result = 31 * result + Boolean.hashCode(imageIsPortrait);
        result = 31 * result + layoutType.hashCode();
        result = 31 * result + (draftId != null ? draftId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FragmentEditFrontpageArgs(" +
                "cardType=" + cardType +
                ", galleryData=" + galleryData +
                ", imageIsPortrait=" + imageIsPortrait +
                ", layoutType=" + layoutType +
                ", draftId=" + draftId +
                ")";
    }
}
