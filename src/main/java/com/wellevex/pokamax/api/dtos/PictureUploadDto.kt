/*
 * Uploaded picture record: numeric id, creation time, and thumbnail and full image URLs.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class PictureUploadDto(
    val id: Long,
    val created_at: OffsetDateTime,
    val thumb_url: String,
    val image_url: String
)
