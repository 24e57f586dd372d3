package com.wellevex.pokamax.ui.home.profile.settings.contacts.overview

import kotlinx.coroutines.CoroutineScope

// Reloads the contacts and stops the refresh indicator afterwards
class RefreshContactsJob(val fragment: FragmentContactsOverview) : suspend (CoroutineScope) -> Unit {
    /**
     * The indicator is cleared once loading returns, whether it succeeded or failed.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.loadContacts()
        fragment.ui.swipeLayout.isRefreshing = false
    }
}
