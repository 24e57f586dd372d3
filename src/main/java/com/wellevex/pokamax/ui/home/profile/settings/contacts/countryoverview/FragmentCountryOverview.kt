/*
 * Shows a searchable list of countries and returns the chosen one to the previous screen. Text
 * typed into the input field is written into the view model's query, and the filtered country list
 * the view model emits is collected and shown as Groupie items in the recycler. Tapping an item
 * stores its country under the "Country" key of the previous back stack entry's saved state and
 * then goes back.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.countryoverview

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.OnItemClickListener
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevex.pokamax.R
import com.wellevex.pokamax.databinding.FragmentCountryOverviewBinding
import base.BaseFragment
import common.CountryItem
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.collectFlow
import extensions.findNavControllerSafe

class FragmentCountryOverview : BaseFragment(R.layout.fragment_country_overview) {

    private val viewModel by viewModels<VmCountryOverview>()
    private val binding by viewBinding(FragmentCountryOverviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.inputLayout.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query, which leaves the list unfiltered.
                viewModel.query.value = s?.toString() ?: ""
            }
        })

        binding.toolbar.setOnBackListener {
            activity?.onBackPressed()
        }

        // Groupie's update diffs each new item list against the one already shown, so only changed
        // rows are redrawn.
        val adapter = GroupieAdapter()
        with(binding.recycler) {
            addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL))
            this.adapter = adapter
        }

        collectFlow(viewModel.countries) {
            adapter.update(it.map { CountryItem(it) })
        }

        adapter.setOnItemClickListener(OnItemClickListener { item, _ ->
            when (item) {
                is CountryItem -> {

                    // Hand the selected country back to the previous screen
                    findNavControllerSafe {
                        val country = item.country

                        // The previous screen has to read the "Country" key from its own saved
                        // state handle. If there is no previous entry, nothing is stored, but the
                        // back press still happens.
                        previousBackStackEntry?.savedStateHandle?.set("Country", country)
                    }.also { activity?.onBackPressed() }

                }
                else -> Unit
            }
        })
    }

}
