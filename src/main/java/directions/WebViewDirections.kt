/*
 * Navigation directions that carry one WebViewArgs under the key "data". Each read of arguments
 * builds a new Bundle, storing it as Parcelable or Serializable depending on a runtime type check.
 */
package directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.web.WebViewArgs
import java.io.Serializable

// Directions to the web view (FragmentWebView reads its argument "data"), from home: the refill page
public data class WebViewDirections(
  public val args: WebViewArgs,
) : NavDirections {
  public override val actionId: Int = R.id.action_fragmentHome_to_fragmentWebView

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a class implementing both interfaces is parcelled.
      if (Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
        result.putParcelable("data", this.args as Parcelable)
      } else if (java.io.Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
        result.putSerializable("data", this.args as Serializable)
      } else {
        // The throw happens when arguments is read, not when the directions are constructed.
        throw UnsupportedOperationException(WebViewArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
