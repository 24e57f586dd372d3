/*
 * Returns the creation extras of the back-stack entry, resolving that Lazy entry on first access.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class CreationExtrasProvider(

    private val owner: Lazy<NavBackStackEntry>

) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {

        return owner.value.defaultViewModelCreationExtras
    }

}
