/*
 * Navigation directions for the action from the home fragment to the layout screen, passing the
 * chosen Draft.CardType as "cardType" in a Bundle built on each read of arguments.
 */
package home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.Draft
import java.io.Serializable

public data class ActionFragmentHomeToFragmentLayout(
  public val cardType: Draft.CardType,
) : NavDirections {
  public override val actionId: Int = R.id.action_fragmentHome_to_fragmentLayout

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Draft.CardType::class.java)) {
        result.putParcelable("cardType", this.cardType as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(Draft.CardType::class.java)) {
        result.putSerializable("cardType", this.cardType as Serializable)
      } else {
        throw UnsupportedOperationException(Draft.CardType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
