/*
 * Wraps a function that returns a ViewModelStoreOwner as a function object, calling it again on
 * every invocation.
 */
package com.wellevex.pokamax.ui.home.profile.settings.contacts.addcontact

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Produces the [ViewModelStoreOwner] returned by [parentFragment].
 */
class OwnerProducer(private val parentFragment: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = parentFragment()
}
