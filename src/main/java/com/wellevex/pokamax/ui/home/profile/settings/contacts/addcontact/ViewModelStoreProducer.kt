/*
 * Supplies the ViewModelStore of the lazily resolved owner; the owner is read only when invoked,
 * not at construction.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
