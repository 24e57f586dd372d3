/*
 * Holds the paging fields decoded from JSON; next_page and previous_page are the only ones allowed
 * to be null.
 */
package com.wellevex.pokamax.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationHeaderDto(
    val total: Int,
    val total_pages: Int,
    val first_page: Boolean,
    val last_page: Boolean,
    val current_page: Int,
    val next_page: Int?,
    val previous_page: Int?,
    val out_of_bounds: Boolean,
    val offset: Int
)
