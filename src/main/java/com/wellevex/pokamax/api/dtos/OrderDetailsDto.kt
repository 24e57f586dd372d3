/*
 * Carries an order id, an optional payment URL and a required card list.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailsDto(val id: Int, val payment_url: String? = null, val cards: List<RecipientDto>) {
}
