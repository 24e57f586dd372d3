package de.galdabex.oauth

import de.galdabex.oauth.objects.OAuth
import de.galdabex.oauth.objects.OAuthError

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import q2.a_2

/**
 * Sends every callback of the client's listener into this channel and
 * unregisters the listener once the channel is closed.
 */
internal suspend fun ProducerScope<a_2<OAuthError, OAuth>>.sendOAuthResults(client: OAuthClient) {
    val listener = object : OAuthClient.OAuthListener {
        override fun onError(error: OAuthError) {
            trySend(a_2.a_3(error))
        }

        override fun onSuccess(oauth: OAuth) {
            trySend(a_2.b_2(oauth))
        }

        override fun onRefreshed(oauth: OAuth) {
            trySend(a_2.b_2(oauth))
        }
    }
    client.listeners.add(listener)
    awaitClose {
        client.listeners.remove(listener)
    }
}
