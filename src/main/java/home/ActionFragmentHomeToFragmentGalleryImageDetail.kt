/*
 * Navigation directions for the action from the home fragment to the gallery image detail screen,
 * carrying one GalleryImageId under the "galleryImageId" key. Each read of arguments builds a new
 * Bundle and chooses Parcelable or Serializable storage from the declared class.
 */
package home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.GalleryImageId
import java.io.Serializable

public data class ActionFragmentHomeToFragmentGalleryImageDetail(
  public val galleryImageId: GalleryImageId,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_fragmentHome_to_fragmentGalleryImageDetail

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(GalleryImageId::class.java)) {
        result.putParcelable("galleryImageId", this.galleryImageId as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(GalleryImageId::class.java)) {
        result.putSerializable("galleryImageId", this.galleryImageId as Serializable)
      } else {
        // The test is on the class, not the value, so an unsupported type throws on every read of
        // arguments and never when the object is built.
        throw UnsupportedOperationException(GalleryImageId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
