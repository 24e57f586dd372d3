package de.galdabex.oauth

import de.galdabex.oauth.objects.OAuth
import de.galdabex.oauth.objects.OAuthError

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import arrow.core.Either

/**
 * Sends every callback of the client's listener into this channel and
 * unregisters the listener once the channel is closed.
 */
internal suspend fun ProducerScope<Either<OAuthError, OAuth>>.sendOAuthResults(client: OAuthClient) {
    val listener = object : OAuthClient.OAuthListener {
        override fun onError(error: OAuthError) {
            trySend(Either.Left(error))
        }

        override fun onAuthenticated(oauth: OAuth) {
            trySend(Either.Right(oauth))
        }

        override fun onRefreshed(oauth: OAuth) {
            trySend(Either.Right(oauth))
        }
    }
    client.listeners.add(listener)
    awaitClose {
        client.listeners.remove(listener)
    }
}
