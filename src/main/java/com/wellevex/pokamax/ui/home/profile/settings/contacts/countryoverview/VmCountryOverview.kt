/*
 * Holds the search query and exposes the country list filtered by it. Each new query value re-runs
 * the combine lambda against the single list read from contactRepo.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.countryoverview

import androidx.lifecycle.ViewModel
import com.wellevex.pokamax.data.Country
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.repo.ContactRepo

class VmCountryOverview(
    contactRepo: ContactRepo
) : ViewModel() {

    val query = MutableStateFlow("")

    // The list is only filtered once the query is longer than three characters
    val countries = flowOf(contactRepo.countries).combine(query) { countries: List<Country>, query ->
        if (query.length > 3 && query.isNotBlank())
            // The match ignores case, so the query "germ" keeps "Germany".
            countries.filter { it.name.contains(query, true) }
        else countries
    }

}
