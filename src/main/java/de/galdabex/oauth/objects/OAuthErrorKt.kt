@file:JvmName("OAuthErrorKt")

package de.galdabex.oauth.objects

import de.galdabex.oauth.api.OAuthErrorResponse

/**
 * Converts the [OAuthErrorResponse] received by the API into an [OAuthError] which is
 * helpful to use on the client side.
 * Will throw an [IllegalArgumentException] if the reason is not valid.
 */
fun OAuthErrorResponse.toOAuthError(): OAuthError {
    // error must equal one of the rawName strings exactly; anything else throws from fromString.
    return OAuthError(
        reason = OAuthError.Reason.fromString(error),
        description = error_description,
        uri = error_uri
    )
}
