/*
 * Runs as a suspend lambda in a coroutine scope, so the splash button handler can launch guest
 * registration directly.
 */
package com.wellevex.pokamax.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import com.wellevex.pokamax.R
import de.galdabex.oauth.objects.OAuth
import kotlinx.coroutines.CoroutineScope
import result.AuthResult

/**
 * Registers the device as guest and opens the home screen on success.
 */
class OAuthCheck(private val splash: FragmentSplash) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A non-success result does nothing, so the user stays on the splash screen.
        val result = splash.viewModel.registerGuest()
        if (result is AuthResult.Success<*>) {
            result.value as OAuth

            splash.viewModel.navEmitter.emit(ActionOnlyNavDirections(R.id.action_fragmentSplash_to_fragmentHome))
        }
    }
}
