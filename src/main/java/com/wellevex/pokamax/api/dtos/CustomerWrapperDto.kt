/*
 * Envelope that carries one required ProfileDto under the "customer" key.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerWrapperDto(
    val customer: ProfileDto,
)
