/*
 * Shows the order's confirmation from the card editor's shared view model. The selected
 * recipients' names and the shipping date stay in sync by collecting their flows, and a tap on the
 * date opens the shipping date screen. The order button runs the view model's order inside
 * disableDuringAction, together with a back callback. Failures go to the view model's error
 * reporter, whose errors are shown as snackbars.
 */
package com.wellevex.pokamax.ui.draft.edit.confirmation

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.forms.disableDuringAction
import base.BaseFragment
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentConfirmationBinding
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.ui.draft.edit.front.ActivityViewModelProvider
import com.wellevex.pokamax.ui.draft.edit.front.CreationExtrasProvider
import com.wellevex.pokamax.ui.draft.edit.front.NavControllerProvider
import com.wellevex.pokamax.ui.draft.edit.front.ViewModelStoreProvider
import extensions.collectErrors
import extensions.collectFlow
import forms.Snackbars
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import result.AuthResult

/**
 * The order's confirmation, after the recipients (argument isEdit): the selected recipients, the shipping date (a tap
 * opens FragmentShippingDate) and the order button, which orders the card and opens its payment page.
 */
class FragmentConfirmation : BaseFragment(R.layout.fragment_confirmation) {

    /**
     * The same lazy value is handed to the store, creation extras and factory providers. It is
     * evaluated at most once, on first use.
     */
    val viewModel: VmCardEditor by lazy(NavControllerProvider(this)).let {
        createViewModelLazy(VmCardEditor::class, ViewModelStoreProvider(it), CreationExtrasProvider(it), ActivityViewModelProvider(this, it))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = FragmentConfirmationBinding.bind(view)
        ui.toolbar.setOnBackListener { activity?.onBackPressedDispatcher?.onBackPressed() }

        // Only selected contacts are listed, with one full name per line. With none selected, the
        // text is empty.
        collectFlow(viewModel.recipientProvider.recipients) { contacts ->
            ui.recipients.text = contacts.filter { it.isSelected }.joinToString("\n") { it.contact.fullName }
        }
        collectFlow(viewModel.dateHolder.date) { date ->
            ui.shippingDate.text = getString(R.string.confirmation_shipping_date, DateTimeFormatter.ofPattern("dd/MM/yyyy").format(date))
        }
        ui.shippingDate.setOnClickListener { findNavController().navigate(R.id.fragmentShippingDate) }

        // Registered disabled, with an empty body and tied to the view's lifecycle, so it does
        // nothing until enabled. Once enabled, it would consume back presses, because its body
        // ignores them.
        val onBackPressed = activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, enabled = false) {}
        ui.orderButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                it.disableDuringAction(onBackPressed) {
                    val result = viewModel.order()
                    // On success, order() has already emitted the navigation to the payment page,
                    // so only a failure is handled here.
                    if (result is AuthResult.Failure) viewModel.errorReporter.report(result.error)
                }
            }
        }
        collectErrors(viewModel.errorReporter) { Snackbars.show(requireView(), it) }
    }
}
