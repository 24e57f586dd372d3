/*
 * User profile fields as exchanged in JSON; only human_id, email, name, locale and recruiting_url
 * may be null.
 */
package com.wellevex.pokamax.api.dtos

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileDto(
    val id: Int,
    val human_id: String?,
    val email: String?,
    val name: String?,
    val credits: Int,
    val locale: String?,
    val mode: String,
    val avatar_url: String,
    val active: Boolean,
    val recruiting_url: String?,
    val is_recruitable: Boolean
)
