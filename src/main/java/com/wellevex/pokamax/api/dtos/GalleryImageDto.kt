package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

/** Information about a gallery image */
@JsonClass(generateAdapter = true)
data class GalleryImageDto(val id: Int, val locale: String?, val text: String?, val thumb_url: String)
