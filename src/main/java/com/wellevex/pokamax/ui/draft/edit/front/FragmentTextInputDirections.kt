/*
 * Builds the navigation action from the text input to font styling, carrying the text mode under
 * the key "mode".
 */
package com.wellevex.pokamax.ui.draft.edit.front

import android.os.Bundle
import androidx.navigation.NavDirections
import com.wellevex.pokamax.R
import java.io.Serializable

public class FragmentTextInputDirections private constructor() {
  private data class ActionFragmentTextInputToFontSelectionSheet(
    public val mode: MODE,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_fragmentTextInput_to_fragmentFontStyling

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // mode is stored as Serializable, and the cast throws if MODE is not Serializable.
        result.putSerializable("mode", this.mode as Serializable)
        return result
      }
  }

  public companion object {
    public fun actionFragmentTextInputToFontSelectionSheet(mode: MODE): NavDirections =
        ActionFragmentTextInputToFontSelectionSheet(mode)
  }
}
