/*
 * Models the JSON reply for a saved draft, carrying its id and payment link.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DraftResponseDto(
    val id: Long,
    val payment_url: String,
    val created_at: OffsetDateTime,
    val updated_at: OffsetDateTime
)
