/*
 * Recipient id and name; addressee_id is optional and defaults to null.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecipientDto(
    val id: Int,
    val addressee_id: Int? = null,
    val recipient_name: String
)
