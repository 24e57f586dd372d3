package de.galdabex.oauth

import de.galdabex.oauth.objects.OAuth
import de.galdabex.oauth.objects.OAuthError

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import result.AuthResult

/**
 * Sends every callback of the client's listener into this channel and
 * unregisters the listener once the channel is closed.
 */
internal suspend fun ProducerScope<AuthResult<OAuthError, OAuth>>.sendOAuthResults(client: OAuthClient) {
    // Every result arrives as a listener callback on the client's thread, so each is forwarded
    // into the channel from there.
    val listener = object : OAuthClient.OAuthListener {
        override fun onError(error: OAuthError) {
            // trySend never suspends: if the channel is closed or full, this result is dropped
            // instead of blocking the client.
            trySend(AuthResult.Failure(error))
        }

        override fun onAuthenticated(oauth: OAuth) {
            trySend(AuthResult.Success(oauth))
        }

        // A refresh is emitted as Success, the same as a first login.
        override fun onRefreshed(oauth: OAuth) {
            trySend(AuthResult.Success(oauth))
        }
    }
    client.listeners.add(listener)
    // Suspends until the channel closes or the scope is cancelled, then detaches the listener.
    awaitClose {
        client.listeners.remove(listener)
    }
}
