/*
 * Builds the navigation directions from the gallery image detail screen to the motive-type bottom
 * sheet, carrying the image id as the one argument, which is written into a Bundle under the key
 * "galleryImageId".
 */
package app.gallery.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.GalleryImageId
import java.io.Serializable

data class ActionFragmentGalleryImageDetailToFragmentBottomSheetMotiveType(
  val galleryImageId: GalleryImageId
) : NavDirections {

  override val actionId: Int get() = R.id.action_fragmentGalleryImageDetail_to_fragmentBottomSheetMotiveType
  
  override val arguments: Bundle get() {
    val bundle = Bundle()
    // The branch is picked by checking at run time which interface GalleryImageId implements, with
    // Parcelable tried first; if it implements neither, reading arguments throws, while
    // constructing the object does not.
    if (Parcelable::class.java.isAssignableFrom(GalleryImageId::class.java)) {
      this.galleryImageId.also { bundle.putParcelable("galleryImageId", it as Parcelable) }
    } else if (java.io.Serializable::class.java.isAssignableFrom(GalleryImageId::class.java)) {
      this.galleryImageId.also {bundle.putSerializable("galleryImageId", it as Serializable) }
    } else {
      throw UnsupportedOperationException(GalleryImageId::class.java.name +
               " must implement Parcelable or Serializable or must be an Enum.")
    }
    return bundle
  }
}
