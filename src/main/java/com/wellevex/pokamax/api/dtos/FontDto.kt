/*
 * Describes one downloadable font from server JSON; the snake_case property names match the JSON
 * keys, so Moshi's generated adapter needs no renaming.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class FontDto(
    val id: Int,
    val name: String,
    val size_correction_factor: Double,
    val thumb_url: String,
    val download_url: String,
    val format: String,
    val mime_type: String,
    val created_at: OffsetDateTime,
    val updated_at: OffsetDateTime
)
