/*
 * Shows the contacts list in a Groupie adapter, rebuilt on each emission of the view model's
 * contacts flow. A header sits above a non-empty list, and a single placeholder text item stands
 * in for an empty one. Pull-to-refresh launches RefreshContactsJob, which asks the view model to
 * reload. The spinner is cleared when the flow emits, when an error arrives, or when the job ends.
 * The add button and each contact row open the same screen, with a null id or that contact's id.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentContactsOverviewBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import base.BaseFragment
import ui.contacts.ContactItem
import ui.contacts.HeaderItem
import ui.contacts.ActionToAddContactArgs
import decorations.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.findNavControllerSafe
import extensions.collectErrors
import common.TextItem
import kotlinx.coroutines.launch
import app.model.Contact

class FragmentContactsOverview : BaseFragment(R.layout.fragment_contacts_overview) {

    val ui by viewBinding(FragmentContactsOverviewBinding::bind)
    val viewModel by viewModels<VmContactOverview>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local binding shadows the delegated ui property; the handlers below use it, while
        // RefreshContactsJob reads the fragment's ui property.
        val ui = FragmentContactsOverviewBinding.bind(view)
        val adapter = GroupieAdapter()
        // Built once, so every empty emission hands the adapter the same placeholder item.
        val noContactsItem = TextItem(R.string.no_contacts)
        ui.recycler.apply {
            this.adapter = adapter
            // Index 0 puts this spacing ahead of any other decoration on the recycler.
            addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin), 0)
        }
        ui.swipeLayout.setOnRefreshListener {
            // Launching in the view lifecycle scope cancels the reload if the view is destroyed
            // mid-refresh.
            viewLifecycleOwner.lifecycleScope.launch(block = RefreshContactsJob(this))
        }
        ui.addContactButton.setOnClickListener {
            findNavControllerSafe(AddContactNavigator)
        }
        ui.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }
        collectFlow(viewModel.contacts) { contacts: List<Contact> ->
            ui.swipeLayout.apply { if (isRefreshing) isRefreshing = false }
            val items = mutableListOf<Item<*>>()
            // The header is only shown above a non-empty list
            if (contacts.isNotEmpty()) items += HeaderItem(-1L)
            // Each row captures its own contact and navigates with its contactId; the click
            // argument is ignored.
            items += contacts.map { contact -> ContactItem(contact) { _ -> findNavControllerSafe { navigate(ActionToAddContactArgs(contact.contactId)) } } }
            // Two contacts give [header, row, row]; zero contacts give an empty list, replaced
            // here by the placeholder alone.
            adapter.update(items.ifEmpty { listOf(noContactsItem) })
        }
        // A failed reload reports here, so clearing the spinner keeps it from spinning after an
        // error.
        collectErrors(viewModel.errorNotifier) { errorMessage: String ->
            ui.swipeLayout.apply { if (isRefreshing) isRefreshing = false }
            Snackbars.show(ui.root, errorMessage)
        }
    }
}
