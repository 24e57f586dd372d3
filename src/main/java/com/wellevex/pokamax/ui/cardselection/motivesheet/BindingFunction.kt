/*
 * Adapts an inflated view into its bottom-sheet view binding, as a function object for the
 * viewBinding delegate.
 */
package com.wellevex.pokamax.ui.cardselection.motivesheet

import android.view.View
import com.wellevex.pokamax.databinding.FragmentBottomSheetMotiveTypeBinding

object BindingFunction: (View) -> FragmentBottomSheetMotiveTypeBinding{
   override fun invoke(view: View): FragmentBottomSheetMotiveTypeBinding {
      return FragmentBottomSheetMotiveTypeBinding.bind(view)
   }
}
