/*
 * Wraps a draft's content under a single "draft" key for JSON upload.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraftUploadDto(
        val draft: DraftContent
)
