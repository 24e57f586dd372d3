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
import databinding.FragmentRecipientSelectionBinding
import extensions.collectFlow
import itemdecoration.MarginItemDecoration
import recipientlist.RecipientAdapter
import base.BaseFragment
import recipientselection.RecipientItem
import by.kirich1409.viewbindingdelegate.viewBinding

class FragmentRecipientSelection : BaseFragment(R.layout.fragment_recipient_selection) {

    private val ui by viewBinding(FragmentRecipientSelectionBinding::bind)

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
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = RecipientAdapter()

        ui.toolbar.setOnBackListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        ui.recycler.adapter = adapter
        ui.recycler.itemAnimator = null
        ui.recycler.addItemDecoration(MarginItemDecoration(R.dimen.activity_margin))

        val handler: (ContactId) -> Unit = { contactId ->
            viewModel.recipientProvider.select(contactId)
        }

        collectFlow(viewModel.recipientProvider.contacts) { list ->
            ui.continueButton.isEnabled = list.any { it.isSelected }
            val items = list.map { RecipientItem(it, handler) }
            adapter.submitList(items)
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
                R.id.fragmentAddRecipient
            )
        }

    }
}
