@file:JvmName("OAuthKt")

package de.galdabex.oauth.objects

import de.galdabex.oauth.api.OAuthSuccessResponse

import java.time.OffsetDateTime
import java.util.concurrent.TimeUnit

/**
 * Converts the [OAuthSuccessResponse] received by the API into an [OAuth] which is
 * helpful to use on the client side.
 * Will throw an [IllegalStateException] if the parameters are not valid.
 */
fun OAuthSuccessResponse.toOAuth(timeScale: TimeUnit): OAuth {
    // The first token must carry a refresh token; updateWithResponse instead falls back to the
    // stored one.
    if (refresh_token.isNullOrEmpty()) {
        throw IllegalStateException("refresh_token must not be null or empty")
    }

    if (access_token.isEmpty()) {
        throw IllegalStateException("access_token must not be empty")
    }

    // Expiry is counted from the local clock at call time, e.g. expires_in 3600 with SECONDS gives
    // 3,600,000,000,000 ns, one hour after now.
    return OAuth(
        tokenType = OAuth.TokenType.Bearer,
        accessToken = access_token,
        refreshToken = refresh_token,
        expiryDate = OffsetDateTime.now().plusNanos(
            // convert to nanoseconds
            TimeUnit.NANOSECONDS.convert(expires_in, timeScale)
        )
    )
}

/**
 * OAuth can only be updated with another instance of [OAuthSuccessResponse] containing a new
 * access token. The refresh token may also be returned; this is determined from the nullable
 * [OAuthSuccessResponse.refresh_token]:
 * - if it is null, the previous refresh token is used
 * - if it is not null, the refreshToken in the [OAuth] will be updated.
 */
fun OAuth.updateWithResponse(response: OAuthSuccessResponse, timeScale: TimeUnit): OAuth {
    if (response.access_token.isEmpty()) {
        throw IllegalStateException("access_token must not be empty")
    }

    return this.copy(
        tokenType = OAuth.TokenType.Bearer,
        refreshToken = if (response.refresh_token == null) {
            // Only null keeps the old token; an empty string is not null and replaces it, although
            // toOAuth rejects empty.
            this.refreshToken
        } else {
            response.refresh_token
        },
        accessToken = response.access_token,
        expiryDate = OffsetDateTime.now()
            .plusNanos(
                // convert to nanoseconds
                TimeUnit.NANOSECONDS.convert(response.expires_in, timeScale)
            )
    )
}
