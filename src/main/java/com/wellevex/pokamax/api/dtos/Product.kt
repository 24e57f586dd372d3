/*
 * Product id with its sides, keyed by string.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Product(
    val id: Int,
    val sides: Map<String, Side>
)
