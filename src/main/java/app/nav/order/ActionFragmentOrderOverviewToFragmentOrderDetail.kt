/*
 * Builds the navigation directions from the order overview to the order detail screen. The order
 * id is packed into a Bundle under the key "orderId", as Parcelable or Serializable depending on
 * which interface OrderId implements.
 */
package app.nav.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.OrderId
import java.io.Serializable

data class ActionFragmentOrderOverviewToFragmentOrderDetail(
  val orderId: OrderId
) : NavDirections {

  override val actionId: Int = R.id.action_fragmentOrderOverview_to_fragmentOrderDetail
  @Suppress("UNCHECKED_CAST")
  override val arguments: Bundle get() {
    val bundle = Bundle()
    // Parcelable is checked before Serializable, so a type implementing both is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(OrderId::class.java)) {
      this.orderId.also { bundle.putParcelable("orderId", it as Parcelable) }
    } else if (java.io.Serializable::class.java.isAssignableFrom(OrderId::class.java)) {
      this.orderId.also {bundle.putSerializable("orderId", it as Serializable) }
    } else {
      throw UnsupportedOperationException(OrderId::class.java.name +
               " must implement Parcelable or Serializable or must be an Enum.")
    }
    return bundle
  }
}
