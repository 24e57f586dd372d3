/*
 * Refreshes the token through the authenticator's client and stores the result in result.element.
 */
package de.galdabex.oauth

import kotlin.jvm.internal.Ref

internal suspend fun retryWithAuth(authenticator: Authenticator, result: Ref.ObjectRef<TokenResult>) {
    result.element = authenticator.oAuthClient.refreshAuth()
}
