/*
 * One draft recipient: an id, a shipping date and a map of rendered sides. All three are required.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class DraftAddressee(
    val id: String,
    val ship_at: LocalDate,
    val rendered_sides: Map<String, String>,
)
