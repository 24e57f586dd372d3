/*
 * Retrofit declarations of the contact endpoints under apis/app/v1/contacts: list, fetch one,
 * create, update and delete. Each is a suspend call marked @RequiredAuth that returns the raw
 * Response, so callers must check the status themselves.
 */
package com.wellevex.pokamax.api

import com.wellevex.pokamax.api.dtos.ContactDto
import de.galdabex.oauth.RequiredAuth
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The customer's address book.
 */
interface ContactsApi {

    @RequiredAuth
    @GET("apis/app/v1/contacts")
    suspend fun loadAll(): Response<List<ContactDto>>

    @RequiredAuth
    @GET("apis/app/v1/contacts/{id}")
    suspend fun getSingle(@Path("id") contactId: Int): Response<ContactDto>

    @RequiredAuth
    @POST("apis/app/v1/contacts")
    suspend fun save(@Body contact: ContactDto): Response<ContactDto>

    @RequiredAuth
    @PUT("apis/app/v1/contacts/{id}")
    suspend fun update(@Path("id") contactId: Int, @Body contact: ContactDto): Response<ContactDto>

    /**
     * No body is parsed into a value, so only the status tells success.
     */
    @RequiredAuth
    @DELETE("apis/app/v1/contacts/{id}")
    suspend fun delete(@Path("id") contactId: Int): Response<Unit>
}
