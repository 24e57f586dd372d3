package com.wellevex.pokamax.ui.home.profile.settings.contacts.overview

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentContactsOverviewBinding
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import base.BaseFragment
import common.ContactItem
import common.ContactsHeaderItem
import decorations.SpacingItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import forms.Snackbars
import extensions.collectFlow
import extensions.findNavControllerSafe
import extensions.collectErrors
import items.EmptyStateItem
import kotlinx.coroutines.launch
import app.model.Contact

class FragmentContactsOverview : BaseFragment(R.layout.fragment_contacts_overview) {

    val ui by viewBinding(FragmentContactsOverviewBinding::bind)
    val viewModel by viewModels<VmContactOverview>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = GroupAdapter<GroupieViewHolder>()
        val section = Section()
        val noContactsItem = EmptyStateItem(R.string.no_contacts)
        section.setPlaceholder(noContactsItem)
        adapter.add(section)
        ui.recycler.apply {
            this.adapter = adapter
            addItemDecoration(SpacingItemDecoration(R.dimen.activity_margin), 0)
        }
        ui.swipeLayout.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch(block = RefreshContactsJob(this))
        }
        ui.addContactButton.setOnClickListener {
            findNavControllerSafe(AddContactNavigator)
        }
        ui.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }
        collectFlow(this, viewModel.contacts) { contacts: List<Contact> ->
            ui.swipeLayout.apply { if (isRefreshing) isRefreshing = false }
            val items = mutableListOf<Group>()
            // The header is only shown above a non-empty list
            if (contacts.isNotEmpty()) items += ContactsHeaderItem(-1L)
            items += contacts.map { contact -> ContactItem(contact) { _ -> navigateSafe(this, ContactDetailAction(contact)) } }
            section.update(items)
        }
        observeEvents(this, viewModel.errorNotifier) { errorMessage: String ->
            ui.swipeLayout.apply { if (isRefreshing) isRefreshing = false }
            SnackbarUtil.show(ui.root, errorMessage)
        }
    }
}
