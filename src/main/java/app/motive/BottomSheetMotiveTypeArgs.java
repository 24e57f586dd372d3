/*
 * Navigation arguments for the motive sheet. They carry one GalleryImageId read from a Bundle
 * under the key galleryImageId, and equality and hashing depend on that id alone.
 */
package app.motive;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;

import com.wellevex.pokamax.data.GalleryImageId;

import java.io.Serializable;

import androidx.navigation.NavArgs;

public final class BottomSheetMotiveTypeArgs implements NavArgs {
    public final GalleryImageId galleryImageId;

    public BottomSheetMotiveTypeArgs(GalleryImageId galleryImageId) {
        this.galleryImageId = galleryImageId;
    }

    public static BottomSheetMotiveTypeArgs fromBundle(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // Sets the class loader before reading, so the stored object can be unmarshalled as a
        // GalleryImageId.
        bundle.setClassLoader(BottomSheetMotiveTypeArgs.class.getClassLoader());
        // Three failures are possible: a missing key throws IllegalArgumentException, a null value
        // throws IllegalArgumentException, and a GalleryImageId that is neither Parcelable nor
        // Serializable throws UnsupportedOperationException.
        if (bundle.containsKey("galleryImageId")) {
            Class<GalleryImageId> galleryImageId = GalleryImageId.class;
            if (Parcelable.class.isAssignableFrom(galleryImageId) || Serializable.class.isAssignableFrom(galleryImageId)) {
                GalleryImageId value = (GalleryImageId) bundle.get("galleryImageId");
                if (value != null) {
                    return new BottomSheetMotiveTypeArgs(value);
                }
                throw new IllegalArgumentException("Argument \"galleryImageId\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(GalleryImageId.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        } else {
            throw new IllegalArgumentException("Required argument \"galleryImageId\" is missing and does not have an android:defaultValue");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BottomSheetMotiveTypeArgs)) {
            return false;
        }
        BottomSheetMotiveTypeArgs bottomSheetMotiveTypeArgs = (BottomSheetMotiveTypeArgs) obj;
        return Intrinsics.areEqual(this.galleryImageId, bottomSheetMotiveTypeArgs.galleryImageId);
    }

    @Override
    public int hashCode() {
        // Needs a non-null galleryImageId, which fromBundle always supplies; a null passed to the
        // constructor makes this throw NullPointerException.
        return this.galleryImageId.hashCode();
    }

    @Override
    public String toString() {
        return "FragmentBottomSheetMotiveTypeArgs(galleryImageId=" + this.galleryImageId + ")";
    }
}
