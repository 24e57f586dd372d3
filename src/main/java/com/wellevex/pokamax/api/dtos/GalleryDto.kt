package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleryDto(
    val id: Int,
    val name: String,
    val thumb_url: String,
    val preferred: Boolean
) {
    // Hash and text list the fields in JSON order, not in constructor order
    override fun hashCode(): Int {
        // All four fields feed the hash, so it stays consistent with the generated equals, which
        // compares all four.
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + preferred.hashCode()
        result = result * 31 + thumb_url.hashCode()
        return result
    }

    override fun toString(): String =
        "GalleryDto(id=$id, name=$name, preferred=$preferred, thumb_url=$thumb_url)"
}
