/*
 * Holds a client-side OAuth token set: the token type, the access and refresh tokens, and an
 * absolute expiry timestamp, serialized through Moshi.
 */
package de.galdabex.oauth.objects

import androidx.annotation.Keep

import java.time.OffsetDateTime

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OAuth(
    val tokenType: TokenType,
    val accessToken: String,
    val refreshToken: String,
    val expiryDate: OffsetDateTime
) {
    enum class TokenType {
        Bearer
    }
}
