/*
 * Supplies ViewModel CreationExtras: when invoked it reads the lazy owner and takes its default
 * extras, or CreationExtras.Empty if the owner has no default factory.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
