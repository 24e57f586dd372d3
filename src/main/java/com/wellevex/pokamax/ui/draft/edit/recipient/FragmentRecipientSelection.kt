/*
 * Lets the user pick card recipients, using the card editor view model owned by the front page's
 * back stack entry. The recipient provider's flow fills a Groupie list. Tapping a row sends its
 * contact id back to the provider, and the provider's next emission redraws the list and sets
 * whether continue is enabled.
 */
package com.wellevex.pokamax.ui.draft.edit.recipient

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.wellevex.pokamax.R
import com.wellevex.pokamax.data.ContactId
import com.wellevex.pokamax.ui.draft.edit.VmCardEditor
import com.wellevex.pokamax.databinding.FragmentRecipientSelectionBinding
import extensions.collectFlow
import decorations.SpacingItemDecoration
import com.xwray.groupie.GroupieAdapter
import base.BaseFragment
import recipientselection.RecipientItem
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentRecipientSelection : BaseFragment(R.layout.fragment_recipient_selection) {

    private val ui by viewBinding(FragmentRecipientSelectionBinding::bind)

    // The editor view model is shared with the other edit screens through the edit graph's back stack entry.
    private val backStackEntry by lazy {
        // Resolved only on first use; getBackStackEntry throws if the front page destination is
        // not on the back stack, so this screen must be reached from inside that graph.
        findNavController().getBackStackEntry(R.id.fragmentEditFrontpage)
    }
    private val viewModel by createViewModelLazy(
        VmCardEditor::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory)
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the binding delegate may still hold the previous view's binding when the view is made again (back from the text input or the add-contact screen)
        val ui = FragmentRecipientSelectionBinding.bind(view)

        val adapter = GroupieAdapter()

        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        ui.recycler.adapter = adapter
        // With no item animator, rows changed by a toggle redraw at once instead of animating on
        // every update.
        ui.recycler.itemAnimator = null
        ui.recycler.addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin))

        // One handler is shared by all rows. It only toggles the contact in the provider, and the
        // new selection comes back through the recipients flow below.
        val handler: (ContactId) -> Unit = { contactId ->
            viewModel.recipientProvider.toggleContact(contactId)
        }

        collectFlow(viewModel.recipientProvider.recipients) { list ->
            ui.continueButton.isEnabled = list.any { it.isSelected }
            val items = list.map { RecipientItem(it, handler) }
            adapter.update(items)
        }

        ui.continueButton.setOnClickListener {
            val bundle = bundleOf("isEdit" to true)
            findNavController().navigate(
                R.id.fragmentConfirmation,
                args = bundle,
                navOptions = null
            )
        }
        ui.addButton.setOnClickListener {
            findNavController().navigate(
                R.id.hilt_FragmentAddContact
            )
        }

    }
}
