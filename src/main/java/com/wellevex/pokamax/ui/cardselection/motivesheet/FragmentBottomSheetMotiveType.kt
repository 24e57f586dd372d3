/*
 * Bottom sheet where the user picks a card type for the chosen motive. It inflates its own layout,
 * and the viewBinding delegate binds that root through BindingFunction. The close button dismisses
 * the sheet. The other two buttons each launch a coroutine that asks the view model to open the
 * editor with one card type.
 */
package com.wellevex.pokamax.ui.cardselection.motivesheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseBottomSheetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.wellevex.pokamax.R
import kotlinx.coroutines.launch

class FragmentBottomSheetMotiveType : BaseBottomSheetFragment(){
   private val ui by viewBinding(BindingFunction)
   val viewModel: VmBottomSheetMotive by viewModels()

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      return inflater.inflate(R.layout.fragment_bottom_sheet_motive_type, container, false)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      ui.closeButton.setOnClickListener{ dismiss() }
      // The fragment's lifecycleScope is used rather than the view's, so the download runs until
      // the fragment itself is destroyed.
      ui.greetingCardButton.setOnClickListener { lifecycleScope.launch(block = OpenGreetingsEditor(this)) }
      ui.postCardButton.setOnClickListener { lifecycleScope.launch(block = OpenNormalEditor(this)) }
   }

}
