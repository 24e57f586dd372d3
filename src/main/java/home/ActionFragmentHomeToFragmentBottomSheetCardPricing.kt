/*
 * Directions from home to the card pricing sheet, carrying BottomSheetContent under
 * "bottomSheetContent", the key FragmentBottomSheetCardPricingArgs.fromBundle reads back.
 */
package home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.home.BottomSheetContent
import java.io.Serializable

public data class ActionFragmentHomeToFragmentBottomSheetCardPricing(
  public val bottomSheetContent: BottomSheetContent,
) : NavDirections {
  public override val actionId: Int =
      R.id.action_fragmentHome_to_fragmentBottomSheetCardPricing

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable, matching fromBundle, which reads the value with
      // getParcelable.
      if (Parcelable::class.java.isAssignableFrom(BottomSheetContent::class.java)) {
        result.putParcelable("bottomSheetContent", this.bottomSheetContent as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(BottomSheetContent::class.java)) {
        result.putSerializable("bottomSheetContent", this.bottomSheetContent as Serializable)
      } else {
        // Thrown when arguments is read if BottomSheetContent is neither Parcelable nor
        // Serializable.
        throw UnsupportedOperationException(BottomSheetContent::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
