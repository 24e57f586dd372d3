/*
 * Holds a token endpoint's success body; refresh_token alone may be absent or null.
 */
package de.galdabex.oauth.api

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OAuthSuccessResponse(
    val token_type: String,
    val access_token: String,
    val refresh_token: String?,
    val expires_in: Long,
)
