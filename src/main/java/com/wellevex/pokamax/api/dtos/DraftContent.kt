/*
 * Draft payload that combines picture, font colour, font, paper and product identifiers with a
 * list of DraftAddressee recipients, each carrying its own ship date.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DraftContent(
    val picture_id: String,
    val font_color: String,
    val font_id: String,
    val paper_id: String,
    val product_id: String,
    val addressees: List<DraftAddressee>,
)
