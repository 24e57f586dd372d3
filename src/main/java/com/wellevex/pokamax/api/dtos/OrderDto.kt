package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Some information about a specific order.
 */
@JsonClass(generateAdapter = true)
data class OrderDto(val id: Int, val origin: String, val product_id: Int, val payment: String, val cards_count: Int, val thumb_url: String, val created_at: OffsetDateTime, val updated_at: OffsetDateTime) {
}
