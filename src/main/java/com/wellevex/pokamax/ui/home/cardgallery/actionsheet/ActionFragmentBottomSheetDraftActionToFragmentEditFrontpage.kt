/*
 * Navigation action from the draft action sheet to the front page editor, carrying the keys the
 * editor's view model reads. cardType and layoutType are required, galleryData and draftId default
 * to null, and imageIsPortrait defaults to false. Without a draftId, the editor loads no draft.
 */
package com.wellevex.pokamax.ui.home.cardgallery.actionsheet

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import java.io.Serializable

public data class ActionFragmentBottomSheetDraftActionToFragmentEditFrontpage(
  public val cardType: Draft.CardType,
  public val galleryData: ImageData? = null,
  public val imageIsPortrait: Boolean = false,
  public val layoutType: LayoutType,
  public val draftId: DraftId? = null,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_fragmentBottomSheetDraftAction_to_fragmentEditFrontpage

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Each argument chooses its Bundle method by its declared class, not by its value.
      // Parcelable is tried first, then Serializable, and a class that is neither throws
      // UnsupportedOperationException when arguments is read.
      if (Parcelable::class.java.isAssignableFrom(Draft.CardType::class.java)) {
        result.putParcelable("cardType", this.cardType as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(Draft.CardType::class.java)) {
        result.putSerializable("cardType", this.cardType as Serializable)
      } else {
        throw UnsupportedOperationException(Draft.CardType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(ImageData::class.java)) {
        // The check is on the class, so a null galleryData still goes through putParcelable or
        // putSerializable and is stored as a null value under its key.
        result.putParcelable("galleryData", this.galleryData as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(ImageData::class.java)) {
        result.putSerializable("galleryData", this.galleryData as Serializable?)
      } else {
        throw UnsupportedOperationException(ImageData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("imageIsPortrait", this.imageIsPortrait)
      if (Parcelable::class.java.isAssignableFrom(LayoutType::class.java)) {
        result.putParcelable("layoutType", this.layoutType as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(LayoutType::class.java)) {
        result.putSerializable("layoutType", this.layoutType as Serializable)
      } else {
        throw UnsupportedOperationException(LayoutType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(DraftId::class.java)) {
        // A null draftId is stored under its key in the same way as a null galleryData.
        result.putParcelable("draftId", this.draftId as Parcelable?)
      } else if (java.io.Serializable::class.java.isAssignableFrom(DraftId::class.java)) {
        result.putSerializable("draftId", this.draftId as Serializable?)
      } else {
        throw UnsupportedOperationException(DraftId::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
