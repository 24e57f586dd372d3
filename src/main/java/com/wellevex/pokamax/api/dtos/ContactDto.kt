/*
 * Contact record read through ContactDtoJsonAdapter: birthday, company, title and state may be
 * null or absent, and every other property is required.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class ContactDto(
    val id: Int,
    val birthday: LocalDate?,
    val company: String?,
    val title: String?,
    val firstname: String,
    val lastname: String,
    val street: String,
    val zip: String,
    val city: String,
    val state: String?,
    val country_id: Int,
    val country: String,
    val location_url: String,
)
