/*
 * Returns the view-model store of the lazily resolved back-stack entry, so view models are scoped
 * to that entry.
 */
package com.wellevex.pokamax.ui.draft.edit.front

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class ViewModelStoreProvider(

    private val owner: Lazy<NavBackStackEntry>

) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {

        return owner.value.viewModelStore
    }

}
