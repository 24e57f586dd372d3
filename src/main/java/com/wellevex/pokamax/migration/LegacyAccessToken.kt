/*
 * Holds an access token, refresh token, token type and two expiry values as JSON-mappable data.
 */
package com.wellevex.pokamax.migration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class LegacyAccessToken(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresAt: Long,
    val expiresIn: Long
)
