/*
 * Describes one navigation step from the motive type bottom sheet to the front page editor,
 * carrying the chosen card type, an optional gallery image, an orientation flag and a layout type.
 * Navigation code reads actionId to pick the action and arguments to get the data to hand over.
 * Each read of arguments builds a new Bundle under fixed string keys, which the destination must
 * read back by the same names. Equality, hashing and the printed form cover the four constructor
 * values plus draftId.
 */
package app.motive

import android.os.Bundle
import android.os.Parcelable
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft.CardType
import com.wellevex.pokamax.data.DraftId
import com.wellevex.pokamax.ui.cardselection.motivesheet.ImageData
import com.wellevex.pokamax.ui.draft.edit.LayoutType
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Navigation action from the motive type bottom sheet to the front page editor,
 * carrying its arguments as a [Bundle].
 */
data class ActionBottomSheetMotiveTypeToEditFrontpage (
    public val cardType: CardType,
    public val galleryData: ImageData?,
    public val imageIsPortrait: Boolean,
    public val layoutType: LayoutType
) : NavDirections {
    /**
     * Declared in the body rather than the constructor, so no caller can set it; it stays null and
     * is always written to the bundle as a null value under "draftId".
     */
    public val draftId: DraftId? = null

    /**
     * Resource id of the action in the navigation graph; the graph, not this class, decides the
     * destination.
     */
    override public val actionId: Int = R.id.action_fragmentBottomSheetMotiveType_to_fragmentEditFrontpage

    override public val arguments: Bundle get() {
        val result = Bundle()
        // Each value's type is checked at runtime with Parcelable tried first, then Serializable,
        // which every Java enum implements. A type with neither throws
        // UnsupportedOperationException only when arguments is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(CardType::class.java)) {
            result.putParcelable("cardType", this.cardType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CardType::class.java)) {
            result.putSerializable("cardType", this.cardType as Serializable)
        } else {
            throw UnsupportedOperationException(CardType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(ImageData::class.java)) {
            // The nullable cast lets a null galleryData through, so it is stored as null under its
            // key.
            result.putParcelable("galleryData", this.galleryData as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ImageData::class.java)) {
            result.putSerializable("galleryData", this.galleryData as Serializable?)
        } else {
            throw UnsupportedOperationException(ImageData::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A primitive Boolean needs no type check.
        result.putBoolean("imageIsPortrait", this.imageIsPortrait)
        if (Parcelable::class.java.isAssignableFrom(LayoutType::class.java)) {
            result.putParcelable("layoutType", this.layoutType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LayoutType::class.java)) {
            result.putSerializable("layoutType", this.layoutType as Serializable)
        } else {
            throw UnsupportedOperationException(LayoutType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(DraftId::class.java)) {
            result.putParcelable("draftId", this.draftId as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DraftId::class.java)) {
            result.putSerializable("draftId", this.draftId as Serializable?)
        } else {
            throw UnsupportedOperationException(DraftId::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so an instance of any subclass is never equal to this one.
        if (other == null || other::class != this::class) return false

        other as ActionBottomSheetMotiveTypeToEditFrontpage

        if (cardType != other.cardType) return false
        if (galleryData != other.galleryData) return false
        if (imageIsPortrait != other.imageIsPortrait) return false
        if (layoutType != other.layoutType) return false
        if (draftId != other.draftId) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = cardType.hashCode()
        // Null values add 0, so with cardType hash h, no gallery image and imageIsPortrait true,
        // the first three steps give 31 * (31 * h + 0) + 1231.
        result = 31 * result + (galleryData?.hashCode() ?: 0)
        result = 31 * result + imageIsPortrait.hashCode()
        result = 31 * result + layoutType.hashCode()
        result = 31 * result + (draftId?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all five values, with draftId always shown as null.
     */
    public override fun toString(): String =
        "ActionFragmentBottomSheetMotiveTypeToFragmentEditFrontpage(cardType=$cardType, " +
                "galleryData=$galleryData, imageIsPortrait=$imageIsPortrait, " +
                "layoutType=$layoutType, draftId=$draftId)"
}
