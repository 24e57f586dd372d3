/*
 * Builds the navigation directions from the order detail screen to the front-page editor. Each
 * read of arguments packs card type, optional image data, orientation flag, layout type and
 * optional draft id into a fresh Bundle under keys named after the properties. For each
 * non-primitive property, whether it is stored as Parcelable or Serializable depends on which
 * interface its class implements. The two nullable properties are written even when null, so the
 * key is present with a null value.
 */
package app.nav.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import java.io.Serializable

data class ActionFragmentOrderDetailToFragmentEditFrontpage(
  val cardType: Draft.CardType,
  val galleryData: ImageData?,
  val imageIsPortrait: Boolean,
  val layoutType: LayoutType,
  val draftId: DraftId? = null
) : NavDirections {

  /**
   * Unlike arguments, this id is read once when the object is built and stored, rather than on
   * each access.
   */
  override val actionId: Int = R.id.action_fragmentOrderDetail_to_fragmentEditFrontpage
  @Suppress("UNCHECKED_CAST")
  override val arguments: Bundle get() {
    val bundle = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Draft.CardType::class.java)) {
      this.cardType.also { bundle.putParcelable("cardType", it as Parcelable) }
    } else if (java.io.Serializable::class.java.isAssignableFrom(Draft.CardType::class.java)) {
      this.cardType.also {bundle.putSerializable("cardType", it as Serializable) }
    } else {
      throw UnsupportedOperationException(Draft.CardType::class.java.name +
               " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The safe cast as? lets a null galleryData through, so the key is stored with a null value
    // instead of being left out or throwing.
    if (Parcelable::class.java.isAssignableFrom(ImageData::class.java)) {
      this.galleryData.also { bundle.putParcelable("galleryData", it as? Parcelable) }
    } else if (java.io.Serializable::class.java.isAssignableFrom(ImageData::class.java)) {
      this.galleryData.also {bundle.putSerializable("galleryData", it as? Serializable) }
    } else {
      throw UnsupportedOperationException(ImageData::class.java.name +
               " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The Boolean is a primitive, so it is put directly and needs no interface check.
    bundle.putBoolean("imageIsPortrait", this.imageIsPortrait)
    if (Parcelable::class.java.isAssignableFrom(LayoutType::class.java)) {
      this.layoutType.also { bundle.putParcelable("layoutType", it as Parcelable) }
    } else if (java.io.Serializable::class.java.isAssignableFrom(LayoutType::class.java)) {
      this.layoutType.also {bundle.putSerializable("layoutType", it as Serializable) }
    } else {
      throw UnsupportedOperationException(LayoutType::class.java.name +
               " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The default value null for draftId reaches the Bundle the same way as a null galleryData,
    // through the safe cast.
    if (Parcelable::class.java.isAssignableFrom(DraftId::class.java)) {
      this.draftId.also { bundle.putParcelable("draftId", it as? Parcelable) }
    } else if (java.io.Serializable::class.java.isAssignableFrom(DraftId::class.java)) {
      this.draftId.also {bundle.putSerializable("draftId", it as? Serializable) }
    } else {
      throw UnsupportedOperationException(DraftId::class.java.name +
               " must implement Parcelable or Serializable or must be an Enum.")
    }
    // If any of the class checks fails, the exception is thrown before this point and no Bundle is
    // returned.
    return bundle
  }
}
