package com.wellevex.pokamax.ui.home.profile.register

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body started by the register button; submits the registration
 * through the fragment's view model.
 */
class RegisterSubmitter(private val fragment: FragmentRegister) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument goes unused; register() is called directly from this coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.register()
    }
}
