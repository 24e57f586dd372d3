/*
 * Supplies a Hilt view-model factory built from the host activity plus the default factory of the
 * lazily resolved back-stack entry, resolved only when invoke runs.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class ActivityViewModelProvider(

    private val fragment: Fragment,
    private val owner: Lazy<NavBackStackEntry>

) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {

        return HiltViewModelFactory(

            fragment.requireActivity(),
            owner.value.defaultViewModelProviderFactory
        )
    }

}
