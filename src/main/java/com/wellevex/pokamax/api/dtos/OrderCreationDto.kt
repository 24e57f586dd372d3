/*
 * Holds an optional price and currency, either of which may be null.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderCreationDto(val price: Double?, val currency: String?) {
}
