package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * Some information about a specific type of product.
 */
@JsonClass(generateAdapter = true)
data class PaperDto(val id: Int, val name: String, val products: List<Product>, val index: Int, val created_at: OffsetDateTime, val updated_at: OffsetDateTime)
