package layout

import com.wellevex.pokamax.ui.draft.edit.LayoutType

/** An entry of the layout chooser (FragmentLayout): one [LayoutType]. */
data class LayoutItem(val layoutType: LayoutType)
