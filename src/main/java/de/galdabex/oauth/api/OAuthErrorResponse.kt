/*
 * Holds the fields of an OAuth error body; only error is required.
 */
package de.galdabex.oauth.api

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OAuthErrorResponse(
    val error: String,
    val error_description: String?,
    val error_uri: String?,
)
