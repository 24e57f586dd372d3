/*
 * Lets the user pick either the next possible shipping date or a custom one, kept in the date
 * holder of the card editor view model shared through the front page's back stack entry. Flows
 * from that holder drive the radio buttons and the date field. A date picker preset from the
 * holder writes the picked date back through onDateSet.
 */
package com.wellevex.pokamax.ui.draft.edit.shippingdate

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import carddraft.ShippingDateHolder.ShippingDateState.CUSTOM_DATE
import carddraft.ShippingDateHolder.ShippingDateState.NEXT_POSSIBLE
import com.wellevex.pokamax.R
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.databinding.FragmentShippingDateBinding
import extensions.collectFlow
import base.BaseFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class FragmentShippingDate : BaseFragment(R.layout.fragment_shipping_date),
    DatePickerDialog.OnDateSetListener {

    private val ui by viewBinding(FragmentShippingDateBinding::bind)

    // The editor view model is shared with the other edit screens through the edit graph's back stack entry.
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.fragmentEditFrontpage)
    }
    private val viewModel by createViewModelLazy(
        VmCardEditor::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory)
        }
    )

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        val state = viewModel.dateHolder.dateState
        // DatePicker months are zero-based.
        val normalizedMonth = month + 1
        // For example, a picker month of 0 becomes 1, January, in the LocalDate.
        val date = LocalDate.of(year, normalizedMonth, day)
        state.value = date
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        collectFlow(viewModel.dateHolder.option) { option ->
            ui.inputShippingDate.isVisible = option == CUSTOM_DATE
            ui.buttonNext.isChecked = option == NEXT_POSSIBLE
            ui.buttonChoose.isChecked = option == CUSTOM_DATE
        }
        collectFlow(viewModel.dateHolder.date) { date ->
            ui.inputShippingDate.editText?.setText(DateTimeFormatter.ofPattern("dd/MM/yyyy").format(date))
        }

        ui.optionChoose.setOnClickListener {
            viewModel.dateHolder.option.value = CUSTOM_DATE
        }
        ui.optionNext.setOnClickListener {
            viewModel.dateHolder.option.value = NEXT_POSSIBLE
        }
        // Tapping the input layout only selects custom date; the picker opens only from its edit
        // text below.
        ui.inputShippingDate.setOnClickListener {
            viewModel.dateHolder.option.value = CUSTOM_DATE
        }
        ui.inputShippingDate.editText?.setOnClickListener {
            viewModel.dateHolder.option.value = CUSTOM_DATE
            val picked = viewModel.dateHolder.dateState.value
            // LocalDate months run 1 to 12 and the picker's run 0 to 11, so the current month is
            // shifted down by one, the reverse of onDateSet.
            DatePickerDialog(requireContext(), this, picked.year, picked.monthValue - 1, picked.dayOfMonth).show()
        }
        ui.continueButton.setOnClickListener {
            // Continue just goes back, since the choices already live in the shared view model and
            // nothing needs to be passed on.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

}
