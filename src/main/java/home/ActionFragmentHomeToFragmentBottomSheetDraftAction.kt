/*
 * Navigation directions for the action from the home fragment to the draft action bottom sheet,
 * carrying a single DraftData. A NavController reading these directions uses actionId to choose
 * the action and arguments as the destination's Bundle, which is rebuilt on every read.
 */
package home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.home.cardgallery.actionsheet.DraftData
import java.io.Serializable

public data class ActionFragmentHomeToFragmentBottomSheetDraftAction(
  public val `data`: DraftData,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_fragmentHome_to_fragmentBottomSheetDraftAction

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tested first, so a type implementing both interfaces is stored as a
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(DraftData::class.java)) {
        result.putParcelable("data", this.data as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(DraftData::class.java)) {
        result.putSerializable("data", this.data as Serializable)
      } else {
        throw UnsupportedOperationException(DraftData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
