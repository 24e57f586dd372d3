/*
 * Describes one navigation step that carries a gallery identifier. Reading arguments builds a new
 * Bundle each time and stores the identifier under the key "galleryId", picking the Parcelable or
 * Serializable write from a runtime check of the identifier's class.
 */
package app.gallery.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.GalleryId
import java.io.Serializable

class GalleryOverviewToGalleryAction(
    val galleryId: GalleryId
) : NavDirections {

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a type that implements both interfaces is written as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(GalleryId::class.java)) {
                result.putParcelable("galleryId", this.galleryId as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(GalleryId::class.java)) {
                result.putSerializable("galleryId", this.galleryId as Serializable)
            } else {
                // Reading arguments throws here rather than returning a Bundle that lacks the
                // identifier.
                throw UnsupportedOperationException(
                    GalleryId::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

    override val actionId: Int
        get() = R.id.action_fragmentGalleryOverview_to_fragmentGallery

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is GalleryOverviewToGalleryAction) return false

        if (galleryId != other.galleryId) return false

        return true
    }

    /**
     * Hashing only the identifier matches equals, so two actions with equal identifiers hash
     * alike.
     */
    override fun hashCode(): Int {
        return galleryId.hashCode()
    }

    override fun toString(): String {
        return "ActionFragmentGalleryOverviewToFragmentGallery(galleryId=$galleryId)"
    }
}
