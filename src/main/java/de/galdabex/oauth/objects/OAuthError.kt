/*
 * Models an OAuth error as a reason plus an optional description and URI. The nested Reason enum
 * maps each wire error code to one entry.
 */
package de.galdabex.oauth.objects

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OAuthError(
    val reason: Reason,
    val description: String?,
    val uri: String?
) {
    enum class Reason(val rawName: String) {
        InvalidRequest("invalid_request"),
        InvalidClient("invalid_client"),
        InvalidGrant("invalid_grant"),
        InvalidScope("invalid_scope"),
        UnauthorizedClient("unauthorized_client"),
        UnsupportedGrantType("unsupported_grant_type"),
        UnauthorizedByUser("internal_unauthorized_by_user");

        companion object {
            @Suppress("EnumEntries")
            private val types: Array<Reason> by lazy {
                Reason.values()
            }

            /**
             * Matches the exact, case-sensitive rawName, not the entry name. For example
             * "invalid_grant" gives InvalidGrant, while "InvalidGrant" throws
             * IllegalArgumentException.
             */
            fun fromString(string: String): Reason {
                return types.firstOrNull {
                    it.rawName == string
                } ?: throw IllegalArgumentException("Unknown error reason $string")
            }
        }
    }
}
